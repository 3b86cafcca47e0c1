/*
 * Checks RelateVideoFragment under PlayActivity in two flows. In the first, the related list is
 * loaded through vrv.json for the playing wid, and a tap on one of its rows replaces the video in
 * the same activity, after which the list is loaded again for the new wid. In the second,
 * PlayActivity.start opens a video by id within a playlist: the header strip lists the playlist,
 * scrolls the playing entry to its left edge, and a tap on the next entry plays it.
 */
package com.belvilor.android.vertical_food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.ListView;

import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.vertical_food.ui.PlayActivity;
import com.belvilor.android.vertical_food.ui.fragments.RelateVideoFragment;
import com.belvilor.android.vertical_food.ui.widget.HorizontalListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The related videos and the playlist header under the player, and playback's play by id. */
public class RelateVideoTest extends AppTestSupport {

	private static RelateVideoFragment related(PlayActivity activity) {
		// The fragment sits in the frame_relate_video container of the activity.
		return (RelateVideoFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_relate_video);
	}

	@Test
	public void relatedVideosLoadAndATapPlaysInPlace() {
		PlayActivity activity = openPlayer(video("v01")).get();
		RelateVideoFragment fragment = related(activity);
		await("related videos", () -> fragment.relateAdapter.getCount() > 0);
		assertEquals("v01", lastRequest("/v4/video/vrv.json").get("wid"));
		Video tapped = (Video) fragment.relateAdapter.getList().get(0);
		assertNotEquals("v01", tapped.wid);

		ListView list = fragment.getView().findViewById(R.id.home_list);
		// Adding the header count maps the click onto the adapter's first entry, which is the one
		// read as tapped.
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		untilPlaying(activity);
		assertEquals(tapped.wid, activity.getVideo().wid);
		assertEquals(tapped.wid, lastRequest("/v4/video/playUrl.json").get("wid"));
		// The related list reloads for the new wid, so the last vrv.json request ends up carrying
		// it.
		await("the list to follow the new video", () -> tapped.wid.equals(lastRequest("/v4/video/vrv.json").get("wid")));
	}

	@Test
	public void openedByIdInAPlaylistShowsItAndATapPlaysFromIt() {
		Application app = RuntimeEnvironment.getApplication();
		// Started from the application context with wid, playlist id and source, so the intent is
		// read from the application's shadow.
		PlayActivity.start(app, "v03", "q1", "push");
		PlayActivity activity = Robolectric.buildActivity(PlayActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
		untilPlaying(activity);
		// getVideoInfo.json is sent with the playlist id, q1.
		assertEquals("q1", lastRequest("/v4/video/getVideoInfo.json").get("qdid"));
		assertEquals("v03", activity.getVideo().wid);

		HorizontalListView header = related(activity).getView().findViewById(R.id.hlv_play_header);
		await("the playlist", () -> header.getChildCount() > 0);
		assertEquals("q1", lastRequest("/v4/qudan/videos.json").get("qdid"));
		// The playing video, v03, sits at index 2 of the header list, after the two entries before
		// it in q1.
		assertEquals(activity.getVideo().wid, ((Video) header.listAdapter.getList().get(2)).wid);
		// The strip must have scrolled by exactly the left offset of child 2, so that the playing
		// entry starts at the left edge.
		await("the playing video at the header's left edge", () -> header.getScrollX() > 0 && header.getScrollX() == header.getChildAt(2).getLeft());
		// Child 3 is the entry after the playing one, v04.
		View fourth = header.getChildAt(3);
		fourth.performClick();
		untilPlaying(activity);
		assertEquals("v04", activity.getVideo().wid);
	}
}
