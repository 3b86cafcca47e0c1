/*
 * Stored by SearchTopicHistoryDao as JSON, with keyword alone as its row key.
 */
package com.belvilor.android.framework.store.model;

/**
 * A searched topic keyword.
 */
public class SearchTopicHistory {

	public String keyword;

	public SearchTopicHistory(String keyword) {
		this.keyword = keyword;
	}
}
