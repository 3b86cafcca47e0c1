/*
 * When run, hides the floating topic bar of the user recommend activity by setting it to GONE,
 * which also removes it from layout.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.vertical_food.ui.UserRecommendActivity;

public class RecommendHideTask implements Runnable {
	final UserRecommendActivity activity;

	@Override
	public void run() {
		activity.floatingTopicBar.setVisibility(View.GONE);
	}

	public RecommendHideTask(UserRecommendActivity activity) {
		this.activity = activity;
	}
}
