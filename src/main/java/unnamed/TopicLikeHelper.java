package unnamed;

import com.belvilor.android.framework.store.model.Topic;

// SKELETON
public class TopicLikeHelper {
    public static void likeTopic(Topic a0, boolean a1, boolean a2, Object a3, String a4, String a5, boolean a6) { }
    public static void unlikeTopic(Topic a0, boolean a1, boolean a2, Object a3, String a4, String a5) { }
}
