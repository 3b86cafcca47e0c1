package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.vertical_food.R;
import com.belvilor.android.vertical_food.ui.BaseActivity;

/**
 * The download action of a video card: has LocalVideoManager keep the video in local files.
 */
public class VideoActionTask {

	private final Context context;
	private final int position;
	private Video video;
	private String ref;

	public VideoActionTask(Context context, int position) {
		this.context = context;
		this.position = position;
	}

	/** The page the card is on; the refer already names it, so it is not kept. */
	public void setSource(BaseActivity source) {
	}

	public void setVideo(Video video) {
		this.video = video;
	}

	public void setRef(String ref) {
		this.ref = ref;
	}

	/**
	 * Starts the download, or says the video is local already.
	 */
	public void execute() {
		LocalVideoManager manager = LocalVideoManager.getInstance();
		// A video that is already local only gets a toast, and no second task is added.
		if (manager.isLocal(context, video)) {
			CommonUtil.showToast(context, R.string.user_download_exists, Toast.LENGTH_SHORT);
			return;
		}
		// autoPlay is false, so the file is only fetched, not played. position fills the int slot
		// that VideoPlayManager.play fills with its type.
		manager.addTask(context, video, false, ref, position, context.getString(R.string.app_name), "ldwd");
		CommonUtil.showToast(context, R.string.user_download_start, Toast.LENGTH_SHORT);
	}
}
