package unnamed;

import java.util.Map;

// SKELETON
public class UrlBuilder {
    public static String build(Map<String, String> a0, String a1) { return null; }
    public static String buildUrl(Map<String, String> a0, String a1) { return null; }
    public static String append(Map<String, String> a0, String a1) { return null; }
}
