package unnamed;


// SKELETON
public class po {
    public static void c() { }
}
