// Stand-in for the app's API server: its JSON endpoints, answered from the shipped data set (data.json)
// and the state one server instance keeps in memory (liked topics, subscriptions, last watched, users).
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/** The JSON endpoints of the API server stand-in. Not thread-safe: ApiServer calls it under a lock. */
class Api {
	/** An HTTP error status to answer with. */
	static class Fail extends RuntimeException {
		final int code;

		Fail(int code) {
			super("HTTP " + code);
			this.code = code;
		}
	}

	private final Gson gson = new Gson();
	private final JsonObject data;
	private final Map<String, JsonObject> topics = new LinkedHashMap<>(), videos = new LinkedHashMap<>(),
			playlists = new LinkedHashMap<>();
	private final Set<String> liked = new HashSet<>();
	/** Subscribed playlist ids, oldest first. */
	private final List<String> subscribed = new ArrayList<>();
	private final Map<String, String> lastWatch = new HashMap<>();
	/** Subscription updates {qdid, wid}, oldest first; the seq of updates.get(i) is i + 1. */
	private final List<String[]> updates = new ArrayList<>();
	/** Updates seen: the count when the updates' first page was last asked for. */
	private int seen;
	/** Users by source:thirdPartyId, and the one signed in last. */
	private final Map<String, Map<String, String>> users = new LinkedHashMap<>();
	private Map<String, String> session;
	/** WeChat access tokens issued, with their openid. */
	private final Map<String, String> weixinTokens = new HashMap<>();
	private final String base;

	Api(String base, String json) {
		this.base = base;
		data = absolute(JsonParser.parseString(json), base).getAsJsonObject();
		for (JsonElement e : data.getAsJsonArray("topics")) {
			topics.put(str(e.getAsJsonObject(), "cid"), e.getAsJsonObject());
		}
		for (JsonElement e : data.getAsJsonArray("videos")) {
			videos.put(str(e.getAsJsonObject(), "wid"), e.getAsJsonObject());
		}
		for (JsonElement e : data.getAsJsonArray("playlists")) {
			JsonObject q = e.getAsJsonObject();
			playlists.put(str(q, "id"), q);
			if (q.has("lastWatch")) {
				lastWatch.put(str(q, "id"), str(q, "lastWatch"));
			}
		}
		for (JsonElement e : data.getAsJsonArray("subscribed")) {
			subscribe(e.getAsString());
		}
	}

	/** The JSON answer to a request on path, or null when there is no such endpoint. */
	String answer(String path, Map<String, String> p) {
		Object r;
		switch (path) {
		case "/v4/recommv5/home.json": r = home(p); break;
		case "/v4/search/all.json": r = search("all", p); break;
		case "/v4/search/videos.json": r = search("videos", p); break;
		case "/v4/search/qudans.json": r = search("qudans", p); break;
		case "/v4/search/ss.json": r = suggest(p); break;
		case "/v4/search/hotquery.json": r = obj("hotquery", data.get("hotKeys")); break;
		case "/v4/video/vrv.json": r = related(p); break;
		case "/v4/video/getVideoInfo.json": r = videoInfo(p); break;
		case "/v4/video/playUrl.json": r = playUrl(p); break;
		case "/v4/qudan/videos.json": r = qudanVideos(p); break;
		case "/v4/qudan/relatedQudans.json": r = relatedQudans(p); break;
		case "/v4/qudan/subscribe.json": r = subscribe(p); break;
		case "/v4/qudan/recordWatch.json": r = obj("success", watched(arg(p, "qdid"), arg(p, "wid"))); break;
		case "/v4/topic/like.json": r = like(p, true); break;
		case "/v4/topic/unlike.json": r = like(p, false); break;
		case "/v4/user/subscribedItems2.json": r = subscribedItems(p); break;
		case "/v4/user/subscribedQudans.json": r = subscribedQudans(p); break;
		case "/v4/user/updateCount.json": r = obj("count", updates.size() - seen); break;
		case "/v4/user/login.json": r = login(p); break;
		case "/v4/user/logout.json": session = null; r = obj("success", true); break;
		case "/v4/user/recordqq.json": r = setUser(p, "qq", "qq"); break;
		case "/v4/user/updateprofile.json": r = setUser(p, "profile", "last_profile"); break;
		case "/sns/oauth2/access_token": r = weixinToken(p); break;
		case "/sns/userinfo": r = weixinUser(p); break;
		case "/v4/feedback/submit.json":
		case "/v4/analytics/events.json": r = obj("success", true); break;
		case "/v4/ad/config.json": r = data.get("adConfig"); break;
		default: return null;
		}
		return gson.toJson(r);
	}

	/** Cards of the home feed (refer "2" or none), liked topics ("3"), hot videos ("4") or one topic (its cid). */
	private Object home(Map<String, String> p) {
		String refer = arg(p, "refer");
		List<JsonObject> all = new ArrayList<>();
		if (topics.containsKey(refer)) {
			videos.values().stream().filter(v -> str(v, "cid").equals(refer)).forEach(v -> all.add(entry("v", str(v, "wid"))));
			playlists.values().stream().filter(q -> str(q, "cid").equals(refer)).forEach(q -> all.add(entry("q", str(q, "id"))));
		} else if (refer.equals("4")) {
			videos.values().stream().sorted(Comparator.comparingInt(v -> -v.get("watchCount").getAsInt()))
					.forEach(v -> all.add(entry("v", str(v, "wid"))));
		} else {
			for (JsonElement e : data.getAsJsonArray("home")) {
				if (!refer.equals("3") || liked.contains(cidOf(e.getAsJsonObject()))) {
					all.add(e.getAsJsonObject());
				}
			}
		}
		int start = num(arg(p, "start")), size = size(p);
		return withTopics(obj("cards", cards(sub(all, start, size)), "last_pos", next(all, start, size)), refer);
	}

	/** Title search over playlists ("q" cards, first) and videos ("v" cards), optionally within topic cid. */
	private Object search(String kind, Map<String, String> p) {
		String q = arg(p, "q").trim().toLowerCase(), cid = arg(p, "cid");
		List<JsonObject> hits = new ArrayList<>();
		if (!q.isEmpty() && !kind.equals("videos")) {
			playlists.values().stream().filter(x -> str(x, "name").toLowerCase().contains(q)).forEach(x -> hits.add(entry("q", str(x, "id"))));
		}
		if (!q.isEmpty() && !kind.equals("qudans")) {
			videos.values().stream().filter(x -> str(x, "title").toLowerCase().contains(q)).forEach(x -> hits.add(entry("v", str(x, "wid"))));
		}
		Set<String> tabs = new LinkedHashSet<>();
		hits.forEach(h -> tabs.add(cidOf(h)));
		if (topics.containsKey(cid)) {
			hits.removeIf(h -> !cidOf(h).equals(cid));
		}
		int start = num(arg(p, "start")), size = size(p);
		return withTopics(obj("sr", cards(sub(hits, start, size)), "topictabs", new ArrayList<>(tabs),
				"corrects", tabs.isEmpty() ? correct(q) : new ArrayList<String>(), "last_pos", next(hits, start, size),
				"total", hits.size()), tabs.toArray(new String[0]));
	}

	/** A near-miss of q: each word replaced by the closest title word (edit distance 1, or 2 from 5 letters); empty when none. */
	private List<String> correct(String q) {
		Set<String> words = new LinkedHashSet<>();
		titles().forEach(t -> words.addAll(Arrays.asList(t.toLowerCase().split("[^a-z]+"))));
		List<String> out = new ArrayList<>();
		for (String w : q.split("\\s+")) {
			String best = null;
			int bestDistance = w.length() > 4 ? 3 : 2;
			for (String t : words) {
				int d = t.isEmpty() ? bestDistance : distance(w, t);
				if (d < bestDistance) {
					bestDistance = d;
					best = t;
				}
			}
			if (best == null) {
				return new ArrayList<>();
			}
			out.add(best);
		}
		String c = String.join(" ", out);
		return q.isEmpty() || c.equals(q) ? new ArrayList<>() : new ArrayList<>(Collections.singletonList(c));
	}

	private static int distance(String a, String b) {
		int[] d = new int[b.length() + 1];
		for (int j = 0; j <= b.length(); j++) {
			d[j] = j;
		}
		for (int i = 1; i <= a.length(); i++) {
			int diag = d[0];
			d[0] = i;
			for (int j = 1; j <= b.length(); j++) {
				int up = d[j];
				d[j] = Math.min(Math.min(d[j] + 1, d[j - 1] + 1), diag + (a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1));
				diag = up;
			}
		}
		return d[b.length()];
	}

	/** Titles starting with q, then titles containing it; string arrays only. */
	private Object suggest(Map<String, String> p) {
		String q = arg(p, "q").trim().toLowerCase();
		Set<String> out = new LinkedHashSet<>();
		if (!q.isEmpty()) {
			titles().stream().filter(t -> t.toLowerCase().startsWith(q)).forEach(out::add);
			titles().stream().filter(t -> t.toLowerCase().contains(q)).forEach(out::add);
		}
		return obj("suggestion", out.stream().limit(size(p)).collect(Collectors.toList()));
	}

	/** Videos related to wid: its topic's videos first, then the rest; an empty page past the end. */
	private Object related(Map<String, String> p) {
		JsonObject v = videos.get(arg(p, "wid"));
		List<String> all = new ArrayList<>();
		if (v != null) {
			videos.values().stream().filter(x -> x != v && str(x, "cid").equals(str(v, "cid"))).forEach(x -> all.add(str(x, "wid")));
			videos.values().stream().filter(x -> !str(x, "cid").equals(str(v, "cid"))).forEach(x -> all.add(str(x, "wid")));
		}
		int start = num(arg(p, "start")), size = size(p);
		return withTopics(obj("videos", videoList(sub(all, start, size), null), "last_pos", next(all, start, size)));
	}

	/** The video of param "video" (or "wid"); with a qdid it also becomes that playlist's last watched. */
	private Object videoInfo(Map<String, String> p) {
		String wid = p.containsKey("video") ? arg(p, "video") : arg(p, "wid"), qdid = arg(p, "qdid");
		boolean in = watched(qdid, wid);
		return withTopics(obj("videos", videos.containsKey(wid) ? videoList(Collections.singletonList(wid), in ? qdid : null) : new ArrayList<>()));
	}

	/** Ordered candidate media URLs of wid at resolu ("normal" or "super"); none for an unknown wid. */
	private Object playUrl(Map<String, String> p) {
		String wid = arg(p, "wid"), resolu = arg(p, "resolu").isEmpty() ? "normal" : arg(p, "resolu");
		JsonObject media = videos.containsKey(wid) ? videos.get(wid).getAsJsonObject("media") : new JsonObject();
		return obj("wid", wid, "resolu", resolu, "resoluType", "mp4", "urls", media.has(resolu) ? media.get(resolu) : new JsonArray());
	}

	private boolean watched(String qdid, String wid) {
		boolean in = playlists.containsKey(qdid) && wids(qdid).contains(wid);
		if (in) {
			lastWatch.put(qdid, wid);
		}
		return in;
	}

	/**
	 * A page of a playlist's videos. start "" = the page holding wid, else (posByHistory=true) the last
	 * watched, else the first. start_pos = first index or -1 for 0; last_pos = next start or -1 at the end.
	 */
	private Object qudanVideos(Map<String, String> p) {
		String id = arg(p, "qdid"), last = lastWatch.getOrDefault(id, "");
		if (!playlists.containsKey(id)) {
			throw new Fail(404);
		}
		List<String> wids = wids(id);
		int size = size(p), start = num(arg(p, "start")), at = wids.indexOf(arg(p, "wid"));
		if (arg(p, "start").isEmpty()) {
			if (at < 0 && arg(p, "posByHistory").equals("true")) {
				at = wids.indexOf(last);
			}
			start = Math.max(at, 0) / size * size;
		}
		List<String> page = sub(wids, start, size);
		int end = start + page.size();
		return withTopics(obj("qudan", playlist(id), "last_watch_wid", last,
				"start_pos", page.isEmpty() || start == 0 ? -1 : start, "last_pos", page.isEmpty() || end >= wids.size() ? -1 : end,
				"videos", videoList(page, id)));
	}

	/** Other playlists, those of the same topic first. A start of "-1" (sent again on a reload) starts over. */
	private Object relatedQudans(Map<String, String> p) {
		String id = arg(p, "qdid"), cid = playlists.containsKey(id) ? str(playlists.get(id), "cid") : "";
		List<String> all = new ArrayList<>();
		playlists.keySet().stream().filter(q -> !q.equals(id) && str(playlists.get(q), "cid").equals(cid)).forEach(all::add);
		playlists.keySet().stream().filter(q -> !q.equals(id) && !str(playlists.get(q), "cid").equals(cid)).forEach(all::add);
		int start = Math.max(num(arg(p, "start")), 0), size = size(p);
		return withTopics(obj("relatedQudans", sub(all, start, size).stream().map(this::playlist).collect(Collectors.toList()),
				"last_pos", next(all, start, size), "total", String.valueOf(all.size())));
	}

	private Object subscribe(Map<String, String> p) {
		String id = arg(p, "qdid");
		if (!playlists.containsKey(id)) {
			throw new Fail(404);
		}
		subscribe(id);
		return obj("success", true, "qudan", playlist(id));
	}

	/** Subscribes to a playlist: its videos become new updates. */
	private void subscribe(String id) {
		if (!subscribed.contains(id)) {
			subscribed.add(id);
			wids(id).forEach(w -> updates.add(new String[] {id, w}));
		}
	}

	/** Topic like/unlike: the topic's qudanCount follows; recomm_topics = the topics not liked. */
	private Object like(Map<String, String> p, boolean like) {
		String cid = arg(p, "cid");
		JsonObject t = topics.get(cid);
		if (t == null) {
			throw new Fail(404);
		}
		if (like ? liked.add(cid) : liked.remove(cid)) {
			t.addProperty("qudanCount", t.get("qudanCount").getAsInt() + (like ? 1 : -1));
		}
		return obj("result", true, "recomm_topics",
				topics.keySet().stream().filter(c -> !liked.contains(c)).map(this::topic).collect(Collectors.toList()));
	}

	/** Update cards ("q": the playlist with the one new video), newest first, paged by lastSeq (seq below it). */
	private Object subscribedItems(Map<String, String> p) {
		boolean first = arg(p, "lastSeq").isEmpty();
		int seq = (first ? updates.size() + 1 : Math.min(num(arg(p, "lastSeq")), updates.size() + 1)) - 1, size = size(p);
		List<JsonObject> cards = new ArrayList<>();
		String firstSeq = seq >= 1 ? String.valueOf(seq) : "-1";
		for (; seq >= 1 && cards.size() < size; seq--) {
			String[] u = updates.get(seq - 1);
			JsonObject c = card(entry("q", u[0]));
			JsonArray vs = new JsonArray();
			vs.add(video(u[1], u[0]));
			c.add("videos", vs);
			c.add("video", vs.get(0));
			cards.add(c);
		}
		if (first) {
			seen = updates.size();
		}
		return withTopics(obj("data", cards, "firstSeq", firstSeq, "lastSeq", seq >= 1 ? String.valueOf(seq + 1) : "-1"));
	}

	/** Subscribed playlists, newest first. */
	private Object subscribedQudans(Map<String, String> p) {
		List<String> all = new ArrayList<>(subscribed);
		Collections.reverse(all);
		int start = num(arg(p, "start")), size = size(p);
		return withTopics(obj("qudans", sub(all, start, size).stream().map(this::playlist).collect(Collectors.toList()),
				"last_pos", next(all, start, size), "total", String.valueOf(all.size())));
	}

	/** Finds or creates the user of thirdPartyId + source and signs it in; last_profile is its stored profile. */
	private Object login(Map<String, String> p) {
		String id = arg(p, "thirdPartyId"), source = arg(p, "source");
		if (id.isEmpty()) {
			throw new Fail(400);
		}
		session = users.computeIfAbsent(source + ":" + id, k -> {
			Map<String, String> u = new LinkedHashMap<>();
			u.put("uid", "u" + (users.size() + 1));
			u.put("token", "tk-" + source + "-" + id);
			u.put("thirdPartyId", id);
			u.put("source", source);
			u.put("qq", "");
			u.put("last_profile", "");
			return u;
		});
		for (String k : new String[] {"nickName", "picAddress"}) {
			if (!arg(p, k).isEmpty()) {
				session.put(k, arg(p, k));
			}
		}
		return session;
	}

	/** Stores param on the user (by token or uid param, else the signed-in one); 400 without user or value. */
	private Object setUser(Map<String, String> p, String param, String field) {
		Map<String, String> user = session;
		for (Map<String, String> u : users.values()) {
			if (u.get("token").equals(p.get("token")) || u.get("uid").equals(p.get("uid"))) {
				user = u;
			}
		}
		if (user == null || arg(p, param).isEmpty()) {
			throw new Fail(400);
		}
		user.put(field, arg(p, param));
		return obj("success", true);
	}

	/** WeChat's code-for-token step: a token and openid made from the code; an error object without a code. */
	private Object weixinToken(Map<String, String> p) {
		String code = arg(p, "code");
		if (code.isEmpty()) {
			return obj("errcode", 40029, "errmsg", "invalid code");
		}
		weixinTokens.put("wxat-" + code, "wxo-" + code);
		return obj("access_token", "wxat-" + code, "expires_in", 7200, "refresh_token", "wxrt-" + code, "openid", "wxo-" + code);
	}

	/** WeChat's user info: for a token issued here, its user's openid, nickname and avatar; else an error object. */
	private Object weixinUser(Map<String, String> p) {
		String openid = weixinTokens.get(arg(p, "access_token"));
		return openid == null ? obj("errcode", 40001, "errmsg", "invalid access_token")
				: obj("openid", openid, "nickname", "微信" + openid.substring(openid.length() - 6), "headimgurl", base + "/img/icon.png");
	}

	// ---- building blocks ----

	private JsonObject topic(String cid) {
		JsonObject t = topics.get(cid).deepCopy();
		t.addProperty("liked", liked.contains(cid));
		return t;
	}

	private JsonObject video(String wid, String qdid) {
		JsonObject v = videos.get(wid).deepCopy();
		v.remove("media");
		v.addProperty("ctag", str(topics.get(str(v, "cid")), "ctag"));
		if (qdid != null) {
			v.addProperty("playlist", qdid);
		}
		return v;
	}

	private List<JsonObject> videoList(List<String> wids, String qdid) {
		return wids.stream().map(w -> video(w, qdid)).collect(Collectors.toList());
	}

	/** A playlist with total, liked (= subscribed), isPinned, its unseen update count and its first 3 videos. */
	private JsonObject playlist(String id) {
		JsonObject src = playlists.get(id), q = new JsonObject();
		for (String k : new String[] {"id", "name", "image", "cid", "type", "isPinned"}) {
			q.add(k, src.get(k));
		}
		int unseen = 0;
		for (int i = seen; i < updates.size(); i++) {
			unseen += updates.get(i)[0].equals(id) ? 1 : 0;
		}
		q.addProperty("ctag", str(topics.get(str(src, "cid")), "ctag"));
		q.addProperty("total", wids(id).size());
		q.addProperty("liked", subscribed.contains(id));
		q.addProperty("makeQudan", false);
		q.addProperty("update_count", unseen);
		q.addProperty("updateSign", unseen > 0);
		q.add("videos", gson.toJsonTree(videoList(wids(id).subList(0, Math.min(3, wids(id).size())), id)));
		return q;
	}

	private static JsonObject entry(String ct, String id) {
		JsonObject e = new JsonObject();
		e.addProperty("ct", ct);
		e.addProperty("id", id);
		return e;
	}

	/** The topic cid of a card entry ("" for an advert). */
	private String cidOf(JsonObject e) {
		String ct = str(e, "ct"), id = str(e, "id");
		return ct.equals("v") ? str(videos.get(id), "cid") : ct.equals("q") ? str(playlists.get(id), "cid") : "";
	}

	/** A card of an entry: "v" {video}, "q" {qudan, videos}, each with title, topic and topics [{cid, ctag}]; "ad" as in the data. */
	private JsonObject card(JsonObject e) {
		String ct = str(e, "ct"), cid = cidOf(e);
		if (ct.equals("ad")) {
			return e.deepCopy();
		}
		JsonObject c = new JsonObject(), item = ct.equals("v") ? video(str(e, "id"), null) : playlist(str(e, "id"));
		JsonObject tc = new JsonObject();
		tc.addProperty("cid", cid);
		tc.addProperty("ctag", str(topics.get(cid), "ctag"));
		JsonArray tcs = new JsonArray();
		tcs.add(tc);
		c.addProperty("ct", ct);
		c.addProperty("title", str(item, ct.equals("v") ? "title" : "name"));
		c.add(ct.equals("v") ? "video" : "qudan", item);
		if (ct.equals("q")) {
			c.add("videos", item.get("videos"));
		}
		c.add("topic", topic(cid));
		c.add("topics", tcs);
		return c;
	}

	private List<JsonObject> cards(List<JsonObject> entries) {
		return entries.stream().map(this::card).collect(Collectors.toList());
	}

	/** Puts topics[] covering every cid the answer holds, plus the known ones of extra. */
	private Map<String, Object> withTopics(Map<String, Object> r, String... extra) {
		Set<String> cids = new LinkedHashSet<>(Arrays.asList(extra));
		collectCids(gson.toJsonTree(r), cids);
		r.put("topics", cids.stream().filter(topics::containsKey).map(this::topic).collect(Collectors.toList()));
		return r;
	}

	private static void collectCids(JsonElement e, Set<String> cids) {
		if (e.isJsonArray()) {
			e.getAsJsonArray().forEach(x -> collectCids(x, cids));
		} else if (e.isJsonObject()) {
			for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
				if (m.getKey().equals("cid") && m.getValue().isJsonPrimitive()) {
					cids.add(m.getValue().getAsString());
				} else {
					collectCids(m.getValue(), cids);
				}
			}
		}
	}

	/** Makes the data set's relative paths (img/, media/, rp/) absolute on the server's base URL. */
	private static JsonElement absolute(JsonElement e, String base) {
		if (e.isJsonObject()) {
			e.getAsJsonObject().entrySet().forEach(m -> m.setValue(absolute(m.getValue(), base)));
		} else if (e.isJsonArray()) {
			JsonArray a = e.getAsJsonArray();
			for (int i = 0; i < a.size(); i++) {
				a.set(i, absolute(a.get(i), base));
			}
		} else if (e.isJsonPrimitive() && e.getAsString().matches("(img|media|rp)/.*")) {
			return new JsonPrimitive(base + "/" + e.getAsString());
		}
		return e;
	}

	private List<String> wids(String qdid) {
		List<String> l = new ArrayList<>();
		playlists.get(qdid).getAsJsonArray("videos").forEach(w -> l.add(w.getAsString()));
		return l;
	}

	private List<String> titles() {
		List<String> l = new ArrayList<>();
		videos.values().forEach(v -> l.add(str(v, "title")));
		playlists.values().forEach(q -> l.add(str(q, "name")));
		return l;
	}

	/** all[start, start+size); nothing for a negative start or past the end. */
	private static <T> List<T> sub(List<T> all, int start, int size) {
		int from = start < 0 ? all.size() : Math.min(start, all.size());
		return new ArrayList<>(all.subList(from, Math.min(from + size, all.size())));
	}

	/** The next start after sub(all, start, size), or "-1" at the end. */
	private static String next(List<?> all, int start, int size) {
		return start >= 0 && start + size < all.size() ? String.valueOf(start + size) : "-1";
	}

	private static Map<String, Object> obj(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}

	private static String str(JsonObject o, String k) {
		return o.has(k) ? o.get(k).getAsString() : "";
	}

	private static String arg(Map<String, String> p, String k) {
		return p.getOrDefault(k, "");
	}

	private static int num(String v) {
		try {
			return Integer.parseInt(v.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static int size(Map<String, String> p) {
		int n = num(arg(p, "size"));
		return n > 0 ? n : 10;
	}
}
