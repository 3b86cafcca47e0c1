package unnamed;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.belvilor.android.vertical_food.R;
import com.belvilor.android.vertical_food.ui.PlayActivity;

/**
 * What the player view asks of the play screen: the refer, the container it sizes, orientation
 * changes and stopping.
 */
public class PlayHelper {

	protected final PlayActivity activity;

	public PlayHelper(PlayActivity activity) {
		this.activity = activity;
	}

	public String getRefer() {
		return activity.getRefer();
	}

	public View getPlayerContainer() {
		return activity.findViewById(R.id.layout_player_container);
	}

	/** Landscape gives the screen to the player; portrait shows the related videos under it. */
	public void onOrientationChanged(int orientation) {
		// Every orientation other than landscape, sensor ones included, shows the related videos.
		activity.findViewById(R.id.frame_relate_video).setVisibility(
				orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? View.GONE : View.VISIBLE);
	}

	/** Stops playback, saving its progress; exit tells that the screen is being left. */
	public void stopPlay(boolean exit) {
		activity.playerView.stopPlayback(exit);
	}
}
