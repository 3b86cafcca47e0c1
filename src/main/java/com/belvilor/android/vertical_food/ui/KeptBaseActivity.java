package com.belvilor.android.vertical_food.ui;

import com.belvilor.android.framework.store.model.Video;
import java.util.List;

// SKELETON
public class KeptBaseActivity extends BaseActivity {
    public void onSelectionChanged() { }
    public boolean editMode;
    public List<Video> selectedVideos;
}
