package unnamed;

import com.belvilor.android.framework.store.model.Topic;
import java.util.List;

// SKELETON
public class TopicSaver {
    public static void save(List<Topic> a0, boolean a1) { }
    public static void saveTopics(List<Topic> a0, boolean a1) { }
}
