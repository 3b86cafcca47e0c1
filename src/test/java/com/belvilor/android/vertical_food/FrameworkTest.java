package com.belvilor.android.vertical_food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.lib.RequestService;
import com.belvilor.android.framework.parser.VideoResolu;
import com.belvilor.android.framework.parser.VideoUrlAuther;
import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.HisVideoDao;
import com.belvilor.android.framework.store.dao.TopicDao;
import com.belvilor.android.framework.store.model.HisVideo;
import com.belvilor.android.framework.store.model.ScanVideo;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.JsonUtil;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_food.components.EventFlushService;
import com.belvilor.android.vertical_food.content.PlaylistVideosContent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import unnamed.TopicSaver;

/** The event flush and the framework rules under every job: URL rewriting, parsing, DAOs and play URLs. */
public class FrameworkTest extends AppTestSupport {

	private static final String EVENTS = "/v4/analytics/events.json";

	/**
	 * Event flush: the app starts EventFlushService and has an hourly alarm run it again; online it posts the events
	 * with the daily "uaod" and sends the pull broadcast.
	 */
	@Test
	public void eventFlushPostsEventsOnline() {
		Application app = RuntimeEnvironment.getApplication();
		// The app's start has already started the service. Its intent is reused for each run
		// below.
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(EventFlushService.class.getName(), started.getComponent().getClassName());
		PrefsUtil.saveCommonIntPrefs("sp_p_h_o_d", 0);
		Analytics.getInstance().event("adcli", "refer:phome");

		// handleIntent runs the service's work on the test thread. The assertions right after rely
		// on the post being done when it returns.
		Robolectric.buildIntentService(EventFlushService.class, started).handleIntent();

		List<Map<String, String>> posts = server.requests(EVENTS);
		assertEquals(1, posts.size());
		// "uaod" goes out in the same post as the recorded event.
		assertTrue(posts.get(0).get("events").contains("\"name\":\"uaod\""));
		assertTrue(posts.get(0).get("events").contains("\"params\":[\"refer:phome\"]"));
		assertTrue(shadowOf(app).getBroadcastIntents().stream()
				.anyMatch(i -> "com.belvilor.android.vertical.WaquPullReceiver".equals(i.getAction())));
		// Sent events are gone and "uaod" is done for today: the next run posts nothing.
		Robolectric.buildIntentService(EventFlushService.class, started).handleIntent();
		// Still one post: the second run found nothing to send.
		assertEquals(1, server.requests(EVENTS).size());

		// An event recorded in use goes out with the run that the app's hourly alarm starts.
		Analytics.getInstance().event("adcli", "refer:later");
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		// Peeking leaves the alarm scheduled. fireAlarm then sends its PendingIntent, which starts
		// the service again.
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(AlarmManager.INTERVAL_HOUR, alarm.getIntervalMs());
		alarms.fireAlarm(alarm);
		// The intent started by the alarm is taken and run.
		Robolectric.buildIntentService(EventFlushService.class, shadowOf(app).getNextStartedService()).handleIntent();
		assertEquals(2, server.requests(EVENTS).size());
		assertTrue(server.requests(EVENTS).get(1).get("events").contains("\"params\":[\"refer:later\"]"));
	}

	/** Event flush offline: nothing is posted or broadcast; the events wait. */
	@Test
	public void eventFlushSendsNothingOffline() {
		Application app = RuntimeEnvironment.getApplication();
		// -1 removes the active network.
		network(-1);
		PrefsUtil.saveCommonIntPrefs("sp_p_h_o_d", 0);
		Analytics.getInstance().event("adcli", "refer:offline");

		Robolectric.buildIntentService(EventFlushService.class, new Intent(app, EventFlushService.class)).handleIntent();

		assertTrue(server.requests(EVENTS).isEmpty());
		assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
		// The offline event is still queued for a later run.
		assertTrue(Analytics.getInstance().getEvents().stream().anyMatch(e -> e.params.contains("refer:offline")));
	}

	/** Set, server_url takes the place of a URL's scheme, host and port; unset, URLs go out as written. */
	@Test
	public void requestsGoToServerUrl() {
		String url = "https://api.weixin.qq.com:443/sns/oauth2/access_token?a=b";
		assertEquals(server.baseUrl() + "/sns/oauth2/access_token?a=b", RequestService.rewrite(url));
		// An empty server_url counts as unset.
		PrefsUtil.saveCommonStringPrefs("server_url", "");
		assertEquals(url, RequestService.rewrite(url));
	}

	/** Gson fills only @Expose fields: the local fields of a content class stay unset. */
	@Test
	public void parsingReadsExposedFieldsOnly() {
		PlaylistVideosContent c = JsonUtil.fromJson("{\"last_pos\":10,\"loadType\":3,\"needLocate\":true,"
				+ "\"videos\":[{\"wid\":\"v01\",\"cid\":\"101\",\"qudan\":{\"id\":\"q1\",\"total\":4}}]}", PlaylistVideosContent.class);
		assertEquals(10, c.last_pos);
		// loadType and needLocate in the JSON are not @Expose, so they keep 0 and false.
		assertEquals(0, c.loadType);
		assertFalse(c.needLocate);
		assertEquals("101", c.videos.get(0).cid);
		// The nested qudan object is read back through getPlayList.
		assertEquals(4, c.videos.get(0).getPlayList().total);
	}

	/** Saved topics keep their like state and are broadcast; watch history loads back by wid, the last watched first. */
	@Test
	public void daoRoundTrip() {
		TopicDao topics = DaoManager.getDao(TopicDao.class);
		// The topic is liked before the save, so the test shows that saving does not clear the
		// flag.
		topics.setLiked("101", true);
		TopicSaver.save(Arrays.asList(topic("101", "Home Cooking"), topic("102", "Baking")), true);
		assertEquals("Home Cooking", topics.getForEq(Topic.class, "cid", "101").name);
		assertTrue(topics.liked("101"));
		// 102 was never liked, and saving does not set the flag.
		assertFalse(topics.liked("102"));
		// The save is this test's first broadcast, hence get(0).
		Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals("action_save_topic", sent.getAction());
		assertEquals(1, sent.getIntExtra("change_topic", 0));

		HisVideoDao history = DaoManager.getDao(HisVideoDao.class);
		ScanVideo video = new ScanVideo("v01");
		video.cid = "101";
		HisVideo first = new HisVideo(video);
		first.msec = 5000;
		// Update times 2 and 1 make v01 the newest, so getAll lists it first.
		first.setUpdateTime(2);
		history.save(first);
		HisVideo second = new HisVideo(new ScanVideo("v02"));
		second.setUpdateTime(1);
		history.save(second);
		assertEquals(5000, history.load("v01").msec);
		// getTopic finds the saved topic through the video's cid 101.
		assertEquals("Home Cooking", history.load("v01").getTopic().name);
		assertEquals("v01", history.getAll().get(0).wid);
		history.delete("v01");
		assertNull(history.load("v01"));
	}

	/** Play URL candidates by index; past the last candidate there is none. */
	@Test
	public void playUrlCandidates() {
		VideoUrlAuther auther = new VideoUrlAuther();
		VideoResolu resolu = new VideoResolu("v01", "normal");
		auther.parse(new ScanVideo("v01"), resolu, true);
		assertTrue(resolu.playUrl.url.startsWith(server.baseUrl()));
		// Index 9 is past the last candidate, so parse leaves playUrl null.
		resolu.index = 9;
		auther.parse(new ScanVideo("v01"), resolu, true);
		assertNull(resolu.playUrl);
	}

	private static Topic topic(String cid, String name) {
		Topic t = new Topic();
		t.cid = cid;
		t.name = name;
		return t;
	}
}
