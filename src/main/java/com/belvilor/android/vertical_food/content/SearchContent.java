/*
 * Gson response model for search results: cards, topics, topic tab ids, spelling corrections, a
 * cursor and an int total. getFilterTopicList turns the tab ids into Topic objects through
 * TopicDao.
 */
package com.belvilor.android.vertical_food.content;

import com.google.gson.annotations.Expose;
import com.belvilor.android.framework.lib.data.DataContent;
import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.TopicDao;
import com.belvilor.android.framework.store.model.Ad;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchContent extends DataContent {
	
	@Expose
	private ArrayList<Ad> ads;
	
	@Expose
	public List<CardContent.Card> sr;
	@Expose
	public ArrayList<Topic> topics;
	@Expose
	public ArrayList<String> topictabs;
	
	@Expose
	public ArrayList<String> corrects;
	
	@Expose
	public String last_pos;
	
	@Expose
	public int total;

	/**
	 * If CommonUtil.isEmpty flags topictabs, this returns topics unchanged, which may be null.
	 * Otherwise it builds a new list in tab order. For example, tabs ["7","9"] with only cid "7"
	 * stored give a one-element list.
	 */
	public List<Topic> getFilterTopicList() {
		if (CommonUtil.isEmpty(topictabs)) {
			return topics;
		}

		List<Topic> topicList = new ArrayList<Topic>();
		int size = topictabs.size();
		for (int i = 0; i < size; i++) {
			// Each tab is looked up by matching its value against the "cid" column, and tabs with
			// no stored topic are dropped.
			Topic topic = DaoManager.getDao(TopicDao.class).getForEq(Topic.class, "cid", topictabs.get(i));
			if (topic != null) {
				topicList.add(topic);
			}
		}
		
		return topicList;
	}
}
