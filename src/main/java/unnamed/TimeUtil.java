package unnamed;


// SKELETON
public class TimeUtil {
    public static String formatTime(String a0) { return null; }
}
