/*
 * Topic response model plus static helpers. The helpers build Topic objects for the fixed
 * pseudo-topic cids "1" to "6" and check that a Topic has a cid and a name. The exposed fields
 * hold a title, child ids and topics, playlists grouped by key, and a cursor.
 */
package com.belvilor.android.vertical_food.content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belvilor.android.framework.lib.data.DataContent;
import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.StringUtil;

import java.util.List;
import java.util.Map;

public class TopicContent extends DataContent {

	/**
	 * Fixed cids for pseudo-topics; getTopicByType pairs each one with the matching *_NAME below.
	 */
	public final static String ALL_TOPIC_CID = "1";
	public final static String LIKE_TOPIC_CID = "2";
	public final static String RECOMM_TOPIC_CID = "3";
	public final static String ADD_TOPIC_CID = "4";
	public final static String MYSELF_TOPIC_CID = "5";
	public final static String SUB_TOPIC_CID = "6";

	public final static String ALL_TOPIC_NAME = "全部";
	public final static String LIKE_TOPIC_NAME = "喜欢";
	public final static String RECOMM_TOPIC_NAME = "推荐";
	public final static String ADD_TOPIC_NAME = "添加";
	public final static String MYSELF_TOPIC_NAME = "我的";
	public final static String SUB_TOPIC_NAME = "精选";

	public final static String ACTION_SAVE_TOPIC = "action_save_topic";
	public final static String ACTION_CHANGE_TOPIC = "action_change_topic";
	public final static String ACTION_DELETE_TOPIC = "action_delete_topic";

	/**
	 * Matches cid against the constants and gives any unmatched cid the "all" name, keeping the
	 * cid passed in. So "5" gives name 我的 with cid "5", and "9" gives 全部 with cid "9". A null cid
	 * throws a NullPointerException at the first equals call.
	 */
	public static Topic getTopicByType(String cid) {
		// These literals equal the *_NAME constants, so a renamed constant must also be changed
		// here.
		String name = "全部";
		if (cid.equals(LIKE_TOPIC_CID)) {
			name = "喜欢";
		} else if (cid.equals(RECOMM_TOPIC_CID)) {
			name = "推荐";
		} else if (cid.equals(ADD_TOPIC_CID)) {
			name = "添加";
		} else if (cid.equals(MYSELF_TOPIC_CID)) {
			name = "我的";
		} else if (cid.equals(SUB_TOPIC_CID)) {
			name = "精选";
		}
		
		Topic topic = new Topic();
		topic.name = name;
		topic.cid = cid;
		return topic;
	}

	/**
	 * Only "2" and "4" are matched: "2" gets ALL_TOPIC_NAME and "4" gets 热门, and each keeps its
	 * own cid. Any other cid returns a new Topic with name and cid never set. A null cid throws a
	 * NullPointerException.
	 */
	public static Topic getRecommendTopicByType(String cid) {
		Topic topic = new Topic();
		if (cid.equals(LIKE_TOPIC_CID)) {
			topic.name = ALL_TOPIC_NAME;
			topic.cid = LIKE_TOPIC_CID;
		} else if (cid.equals(ADD_TOPIC_CID)) {
			topic.name = "热门";
			topic.cid = ADD_TOPIC_CID;
		}
		return topic;
	}

	/**
	 * True when topic is null or StringUtil.isNull flags its cid or its name.
	 */
	public static boolean isInValidTopic(Topic topic) {
		return topic == null || StringUtil.isNull(topic.cid) || StringUtil.isNull(topic.name);
	}

	@Expose
	public String title;
	
	@Expose
	public List<String> children;
	
	@Expose
	public List<Topic> topics;
	
	@Expose
	@SerializedName("transQudan")
	public Map<String, List<PlayList>> tranPlaylists;
	
	@Expose
	public List<Topic> childrenTopics;
	
	@Expose
	public String last_pos;
}
