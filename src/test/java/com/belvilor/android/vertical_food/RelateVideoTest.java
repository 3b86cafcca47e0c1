package com.belvilor.android.vertical_food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;

import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.vertical_food.ui.PlayActivity;
import com.belvilor.android.vertical_food.ui.fragments.RelateVideoFragment;
import com.belvilor.android.vertical_food.ui.widget.HorizontalListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import standin.server.ApiServer;

/** J4: the related videos and the playlist header under the player. */
@RunWith(RobolectricTestRunner.class)
public class RelateVideoTest {
	private ApiServer server;

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startServer();
		PlayTest.network(ConnectivityManager.TYPE_WIFI);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private static RelateVideoFragment related(PlayActivity activity) {
		return (RelateVideoFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_relate_video);
	}

	private String last(String path, String key) {
		List<Map<String, String>> requests = server.requests(path);
		return requests.get(requests.size() - 1).get(key);
	}

	@Test
	public void relatedVideosLoadAndATapPlaysInPlace() {
		PlayActivity activity = PlayTest.open(PlayTest.video("v01")).get();
		RelateVideoFragment fragment = related(activity);
		AppTestSupport.await("related videos", () -> fragment.relateAdapter.getCount() > 0);
		assertEquals("v01", last("/v4/video/vrv.json", "wid"));
		Video tapped = (Video) fragment.relateAdapter.getList().get(0);
		assertNotEquals("v01", tapped.wid);

		ListView list = (ListView) fragment.getView().findViewById(R.id.home_list);
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		PlayTest.untilPlaying(activity);
		assertEquals(tapped.wid, activity.getVideo().wid);
		assertEquals(tapped.wid, last("/v4/video/playUrl.json", "wid"));
		assertEquals("the list follows the new video", tapped.wid, last("/v4/video/vrv.json", "wid"));
	}

	@Test
	public void openedByIdInAPlaylistShowsItAndATapPlaysFromIt() {
		Application app = RuntimeEnvironment.getApplication();
		PlayActivity.start(app, "v03", "q1", "push");
		PlayActivity activity = Robolectric.buildActivity(PlayActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
		PlayTest.untilPlaying(activity);
		assertEquals("q1", last("/v4/video/getVideoInfo.json", "qdid"));
		assertEquals("v03", activity.getVideo().wid);

		HorizontalListView header = (HorizontalListView) related(activity).getView().findViewById(R.id.hlv_play_header);
		AppTestSupport.await("the playlist", () -> header.getChildCount() > 0);
		assertEquals("q1", last("/v4/qudan/videos.json", "qdid"));
		assertEquals(activity.getVideo().wid, ((Video) header.listAdapter.getList().get(2)).wid);
		View fourth = header.getChildAt(3);
		fourth.performClick();
		PlayTest.untilPlaying(activity);
		assertEquals("v04", activity.getVideo().wid);
	}
}
