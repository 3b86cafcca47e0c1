package com.belvilor.android.framework.analytics;

import android.support.v4.util.ArrayMap;

import com.belvilor.android.framework.lib.RequestService;
import com.belvilor.android.framework.utils.DateUtil;
import com.belvilor.android.framework.utils.JsonUtil;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ClientInfo;

/**
 * Usage events, kept in memory until flush() posts them to the server.
 */
public class Analytics {

	static final String URL = "http://api.example/v4/analytics/events.json";

	/** One event: its name, "key:value" params and time in ms. */
	public static class Event {
		@Expose
		public String name;
		@Expose
		public List<String> params;
		@Expose
		public long time;

		Event(String name, String[] params) {
			this.name = name;
			// Copied into a list of its own, so later changes to the varargs array don't reach the
			// queued event.
			this.params = new ArrayList<String>(Arrays.asList(params));
			this.time = System.currentTimeMillis();
		}
	}

	private static final Analytics INSTANCE = new Analytics();

	private final List<Event> events = new ArrayList<Event>();
	private ClientInfo clientInfo;

	public static Analytics getInstance() {
		return INSTANCE;
	}

	/** Queues an event with "key:value" params. */
	public void event(String name, String... params) {
		synchronized (events) {
			events.add(new Event(name, params));
		}
	}

	/** Queues a page start ("ps") with "key:value" params. */
	public void onPageStart(String... params) {
		event("ps", params);
	}

	/** The queued events. */
	public List<Event> getEvents() {
		synchronized (events) {
			// A copy, so callers can iterate it while other threads keep queuing.
			return new ArrayList<Event>(events);
		}
	}

	/**
	 * Posts the queued events (form field events, a JSON array; client, the client info) and drops
	 * them once the server took them; a sent "uaod" marks today in event_user_action_of_day.
	 * Blocking: call it off the main thread.
	 */
	public void flush() {
		List<Event> sent = getEvents();
		if (sent.isEmpty()) {
			return;
		}
		ArrayMap<String, String> params = new ArrayMap<String, String>();
		params.put("events", JsonUtil.toJson(sent));
		params.put("client", JsonUtil.toJson(clientInfo));
		// A failed post (null body) keeps every event queued for the next flush.
		if (RequestService.getInstance().postSync(URL, params) != null) {
			synchronized (events) {
				// Event has no equals, so this removes exactly the objects that were sent; events
				// queued during the post stay.
				events.removeAll(sent);
			}
			// The daily event went out: not again today.
			for (Event e : sent) {
				if ("uaod".equals(e.name)) {
					PrefsUtil.saveCommonStringPrefs("event_user_action_of_day", DateUtil.getYearConcatDay());
				}
			}
		}
	}

	public ClientInfo getClientInfo() {
		return clientInfo;
	}

	public void setClientInfo(ClientInfo clientInfo) {
		this.clientInfo = clientInfo;
	}
}
