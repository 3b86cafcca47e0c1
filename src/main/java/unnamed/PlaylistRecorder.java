package unnamed;


// SKELETON
public class PlaylistRecorder {
    public static void recordAlbum(String a0, String a1) { }
    public static void recordPlaylist(String a0, String a1) { }
}
