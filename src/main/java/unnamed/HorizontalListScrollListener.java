/*
 * Fires paging callbacks on a HorizontalListView when its RecyclerView comes to rest at either
 * end. onScrolled writes each step's dx into the view's shared lastDx field. onScrollStateChanged
 * reads that field once scrolling goes idle and decides whether to ask the view's loadListener for
 * the previous page or for more.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.vertical_food.ui.widget.HorizontalListView;

public class HorizontalListScrollListener extends RecyclerView.OnScrollListener{
	
	final HorizontalListView listView;
	
	public HorizontalListScrollListener(HorizontalListView listView){
		this.listView = listView;
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		try{
			if (newState == RecyclerView.SCROLL_STATE_IDLE) {
				// A negative last dx asks for the previous page only when the first visible child
				// is at adapter position 0.
				if(listView.lastDx < 0 ){//scrolled towards the start
					if(recyclerView.getChildViewHolder(recyclerView.getChildAt(0)).getPosition() ==0 && listView.loadListener != null){
						listView.loadListener.loadPrevious();
					}
				}else if(listView.lastDx > 0){ //scrolled towards the end
					// For example, with 12 items in the adapter list, a last visible child at
					// position 11 triggers loadMore.
					if(recyclerView.getChildViewHolder(recyclerView.getChildAt(recyclerView.getChildCount()-1)).getPosition() == (listView.listAdapter.getList().size()-1) && listView.loadListener != null){
						listView.loadListener.loadMore();
					}
				}else{
					// When the last dx is 0, both ends are checked and the start wins. If all
					// items fit on screen, with the first at 0 and the last at size-1, only
					// loadPrevious fires.
					View firstView = recyclerView.getChildAt(0);
					View lastView = recyclerView.getChildAt(recyclerView.getChildCount()-1);
					int firstPos = recyclerView.getChildViewHolder(firstView).getPosition();
					int lastPos = recyclerView.getChildViewHolder(lastView).getPosition();
					if(listView.loadListener != null){
						if(firstPos == 0){
							listView.loadListener.loadPrevious();
						}else if(lastPos == (listView.listAdapter.getList().size()-1)){
							listView.loadListener.loadMore();
						}
					}
				}
			}
		}catch (Exception e){
			// Any exception from these lookups is only logged, so it does not propagate out of the
			// scroll callback.
			LogUtil.e(e);
		}
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		// This is overwritten on every scroll step, so only the direction of the final step counts
		// at idle.
		listView.lastDx = dx;
	}
}
