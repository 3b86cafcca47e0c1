package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

// SKELETON
public class RecyclerView extends ViewGroup {
    public RecyclerView.ViewHolder getChildViewHolder(View a0) { return null; }
    public static final int SCROLL_STATE_IDLE = 0;
    public RecyclerView(android.content.Context c) { super(c); }
    protected void onLayout(boolean a, int b, int c2, int d, int e) { }
    public RecyclerView(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
    public static abstract class OnScrollListener {
        public OnScrollListener() {}
        public void onScrollStateChanged(RecyclerView a0, int a1) { }
        public void onScrolled(RecyclerView a0, int a1, int a2) { }
    }
    public static abstract class ViewHolder {
        public final int getPosition() { return 0; }
    }
}
