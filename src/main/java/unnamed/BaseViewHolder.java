package unnamed;

import android.content.Context;
import android.view.View;

// SKELETON
public abstract class BaseViewHolder {
    public BaseViewHolder(Context a0, View a1) {}
    protected abstract void initView(View a0);
    protected int getItemWidth() { return 0; }
}
