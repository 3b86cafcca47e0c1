/*
 * Delayed task, posted after a mode 1 playlist page load, that asks the detail activity to load
 * more when its list view reports it can.
 */
package unnamed;

import com.belvilor.android.vertical_food.ui.PlayListDetailActivity;

class PlaylistScrollRunnable implements Runnable {
    final PlaylistVideosPageRequest request;

    PlaylistScrollRunnable(PlaylistVideosPageRequest request) {
        this.request=request;
    }

    @Override
    public void run() {
        if (PlayListDetailActivity.getListView(request.activity).canLoadMore()) {
            request.activity.loadMore();
        }
    }
}
