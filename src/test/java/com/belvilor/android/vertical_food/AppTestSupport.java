package com.belvilor.android.vertical_food;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_food.player.PlayPreAd;
import com.belvilor.android.vertical_food.ui.PlayActivity;
import com.belvilor.android.vertical_food.ui.TopicHomeActivity;
import com.belvilor.android.vertical_food.ui.extendviews.ExtendVideoView;
import com.belvilor.android.vertical_food.ui.widget.PlayView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.server.ApiServer;

/**
 * Shared test plumbing: each test runs on Wi-Fi against the API server stand-in, pointed at by the
 * server_url preference; a wait that lets Volley's network threads answer into the main looper; the
 * ways a user reaches the player and a topic's home.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
	protected ApiServer server;

	@Before
	public void startServerOnWifi() throws Exception {
		// Each test gets a fresh server, and stopServer stops it afterwards.
		server = startServer();
		network(ConnectivityManager.TYPE_WIFI);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Starts the server stand-in and points the app at it. */
	public static ApiServer startServer() throws Exception {
		ApiServer server = ApiServer.start();
		// This must be set before any request. RequestService.rewrite swaps every URL's scheme,
		// host and port for this base.
		PrefsUtil.saveCommonStringPrefs("server_url", server.baseUrl());
		return server;
	}

	/** Runs the main looper until the condition holds; fails after ten seconds. */
	public static void await(String what, BooleanSupplier condition) {
		// 200 rounds with a 50 ms sleep make about ten seconds. The sleep gives Volley's threads
		// time to answer, and idle then delivers their results.
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			// The condition is checked after each idle, so results already posted count on the
			// first round.
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("timed out waiting for " + what);
	}

	/** Runs the main looper's clock on by the seconds. */
	static void idle(int seconds) {
		// Unlike await, this moves the looper clock, so delayed posts come due and run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/** Makes a connected network of the type the active one; -1: none. */
	static void network(int type) {
		// Any negative type gives null, meaning no active network.
		NetworkInfo info = type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
	}

	/** The parameters of the last request the server got on the path. */
	protected Map<String, String> lastRequest(String path) {
		List<Map<String, String>> requests = server.requests(path);
		// This throws when the path received no request.
		return requests.get(requests.size() - 1);
	}

	/** A video of topic 101 (as the data set has v01-v09), titled by its wid. */
	static Video video(String wid) {
		Video v = new Video();
		v.wid = wid;
		v.title = wid;
		// cid 101 ties the video to topic 101 in the test data.
		v.cid = "101";
		return v;
	}

	/** Opens the player on the video as a card does. */
	static ActivityController<PlayActivity> openPlayer(Video video) {
		// start only records the intent. The activity is then built from that recorded intent.
		PlayActivity.start(RuntimeEnvironment.getApplication(), video, 0, "phome");
		return Robolectric.buildActivity(PlayActivity.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
	}

	/** Waits for the condition, running the clock on through the pre-roll ad while it shows. */
	static void afterPreRoll(PlayActivity activity, String what, BooleanSupplier condition) {
		PlayPreAd ad = activity.findViewById(R.id.ppad_view);
		await(what, () -> {
			// The ad ends only as the clock runs, so the clock moves one second per round while it
			// shows.
			if (ad.isShowing()) {
				idle(1);
			}
			return condition.getAsBoolean();
		});
	}

	/** Waits until the player plays and no longer buffers. */
	static void untilPlaying(PlayActivity activity) {
		ExtendVideoView player = activity.playerView.getVideoView();
		afterPreRoll(activity, "playing", () -> player.isPlaying() && !player.isBuffering());
	}

	/** The media URL the player was given. */
	static String lastMedia(PlayActivity activity) {
		return PlayView.getResolu(activity.playerView).playUrl.url;
	}

	/** Opens the home of the topic as a card does and waits for its first cards. */
	static TopicHomeActivity openTopic(String cid) {
		Topic topic = new Topic();
		topic.cid = cid;
		TopicHomeActivity.start(RuntimeEnvironment.getApplication(), topic, "phome");
		TopicHomeActivity a = Robolectric.buildActivity(TopicHomeActivity.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
		// Returns only once the adapter has cards, so callers can use them at once.
		await("the topic's cards", () -> TopicHomeActivity.getAdapter(a).getCount() > 0);
		return a;
	}

	/** Scrolls the list to its footer, which asks for more. */
	static void scrollToEnd(ListView list) {
		// The idle lets the selection lay out before the scroll of one list height brings the
		// footer into view.
		list.setSelection(list.getCount() - 2);
		shadowOf(Looper.getMainLooper()).idle();
		list.scrollListBy(list.getHeight());
	}

	/** The first TextView under root showing the text, or null. */
	static View findText(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		// The search is depth first, so the first match in child order wins.
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View found = findText(((ViewGroup) root).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
