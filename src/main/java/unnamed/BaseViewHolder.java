package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvilor.android.framework.utils.ScreenUtil;

/**
 * Item of a horizontal list; subclasses find and size their views in initView, which this
 * constructor calls.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

	protected Context context;

	public BaseViewHolder(Context context, View view) {
		super(view);
		this.context = context;
		// This runs before a subclass's field initializers and constructor body, so initView sees
		// only context set.
		initView(view);
	}

	protected abstract void initView(View view);

	/** Items are 2/5 of the upright screen width, so two and a half show at once. */
	protected int getItemWidth() {
		// On a screen 1080 px wide an item is 432 px.
		return ScreenUtil.getRtScreenWidth(context) * 2 / 5;
	}
}
