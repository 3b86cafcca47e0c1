package unnamed;

import android.content.Context;

// SKELETON
public class ClientInfo {
    public ClientInfo(Context a0) {}
}
