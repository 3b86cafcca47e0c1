package unnamed;

import com.belvilor.android.framework.store.model.Advertisement;
import com.belvilor.android.vertical_food.content.BaiduAdConfigContent;
import java.util.List;

// SKELETON
public class ContentItemBuilder {
    public static ContentItemBuilder getInstance() { return null; }
    public BaiduAdConfigContent.Page getPage(String a0) { return null; }
    public List<Advertisement> getAds(int a0) { return null; }
    public List buildItems(String a0, List<?> a1, boolean a2, BaseCardAdapter a3, int a4) { return null; }
    public int getAdDuration() { return 0; }
    public boolean isAdReady() { return false; }
}
