/*
 * Imitates the support library's RecyclerView as one horizontal row that holds a view for every
 * item. Unlike the library, it takes no layout manager, recycles no views and re-creates every
 * holder on each notifyDataSetChanged.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the support library's RecyclerView (android.support.v7.widget), which no reachable
 * repository serves: a horizontal list only, holding a view for every item (no recycling, no layout
 * manager). It scrolls by drags and scrollBy, and tells its scroll listeners the scrolled distance
 * and when the scroll is idle again.
 */
public class RecyclerView extends ViewGroup {

	public static final int SCROLL_STATE_IDLE = 0;
	public static final int SCROLL_STATE_DRAGGING = 1;

	private Adapter adapter;
	private final List<OnScrollListener> scrollListeners = new ArrayList<OnScrollListener>();
	private final List<ViewHolder> holders = new ArrayList<ViewHolder>();
	private float lastTouchX;
	/** The item to scroll to at the next layout, as scrollToPosition asked; -1: none. */
	private int pendingPosition = -1;

	public RecyclerView(Context context) {
		super(context);
	}

	public RecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(Adapter adapter) {
		this.adapter = adapter;
		adapter.recyclerView = this;
		rebuild();
	}

	public void addOnScrollListener(OnScrollListener listener) {
		scrollListeners.add(listener);
	}

	public ViewHolder getChildViewHolder(View child) {
		for (ViewHolder holder : holders) {
			if (holder.itemView == child) {
				return holder;
			}
		}
		return null;
	}

	/**
	 * Scrolls so that the item at position starts at the left edge (as far as the content allows),
	 * once the items are laid out.
	 */
	public void scrollToPosition(int position) {
		if (position >= 0 && position < getChildCount()) {
			pendingPosition = position;
			requestLayout();
		}
	}

	@Override
	public void scrollBy(int x, int y) {
		int dx = clamp(getScrollX() + x) - getScrollX();
		super.scrollBy(dx, 0);
		for (OnScrollListener l : new ArrayList<OnScrollListener>(scrollListeners)) {
			l.onScrolled(this, dx, 0);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchX = event.getX();
			dispatchScrollState(SCROLL_STATE_DRAGGING);
			return true;
		case MotionEvent.ACTION_MOVE:
			scrollBy((int) (lastTouchX - event.getX()), 0);
			lastTouchX = event.getX();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// The library may first report a settling state after a fling; here lifting the finger
			// goes straight to idle, and there is no settling state.
			dispatchScrollState(SCROLL_STATE_IDLE);
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}

	private void dispatchScrollState(int state) {
		for (OnScrollListener l : new ArrayList<OnScrollListener>(scrollListeners)) {
			l.onScrollStateChanged(this, state);
		}
	}

	private int clamp(int x) {
		int contentWidth = getChildCount() == 0 ? 0 : getChildAt(getChildCount() - 1).getRight();
		return Math.max(0, Math.min(x, contentWidth - getWidth()));
	}

	private void rebuild() {
		removeAllViews();
		holders.clear();
		if (adapter == null) {
			return;
		}
		for (int i = 0; i < adapter.getItemCount(); i++) {
			ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(i));
			holder.position = i;
			adapter.onBindViewHolder(holder, i);
			holders.add(holder);
			addView(holder.itemView);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = 0;
		int width = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams lp = child.getLayoutParams();
			int w = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			int h = lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			child.measure(w, h);
			width += child.getMeasuredWidth();
			height = Math.max(height, child.getMeasuredHeight());
		}
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int x = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
		scrollTo(clamp(pendingPosition >= 0 && pendingPosition < getChildCount() ? getChildAt(pendingPosition).getLeft() : getScrollX()), 0);
		pendingPosition = -1;
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	/** Makes the item views of a RecyclerView and binds items to them. */
	public static abstract class Adapter<VH extends ViewHolder> {
		RecyclerView recyclerView;

		public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

		public abstract void onBindViewHolder(VH holder, int position);

		public abstract int getItemCount();

		public int getItemViewType(int position) {
			return 0;
		}

		public final void notifyDataSetChanged() {
			if (recyclerView != null) {
				recyclerView.rebuild();
			}
		}
	}

	public static abstract class OnScrollListener {
		public OnScrollListener() {
		}

		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		}

		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		}
	}

	public static abstract class ViewHolder {
		public final View itemView;
		int position = -1;

		public ViewHolder(View itemView) {
			this.itemView = itemView;
		}

		public final int getPosition() {
			return position;
		}
	}
}
