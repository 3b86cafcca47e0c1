/*
 * Stored by SearchHistoryDao as JSON, with keyword as its whole row key.
 */
package com.belvilor.android.framework.store.model;

/**
 * A searched keyword.
 */
public class SearchHistory {

	public String keyword;

	public SearchHistory(String keyword) {
		this.keyword = keyword;
	}
}
