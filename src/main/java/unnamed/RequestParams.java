package unnamed;

import java.util.Map;

// SKELETON
public class RequestParams {
    public RequestParams() {}
    public void put(String a0, String a1) { }
    public void put(String a0, int a1) { }
    public Map<String, String> getParams() { return null; }
    public Map<String, String> build() { return null; }
    public Map<String, String> create() { return null; }
}
