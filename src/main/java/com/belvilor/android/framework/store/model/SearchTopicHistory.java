package com.belvilor.android.framework.store.model;

import com.google.gson.annotations.Expose;

/**
 * A searched topic keyword.
 */
public class SearchTopicHistory {

	@Expose
	public String keyword;

	public SearchTopicHistory(String keyword) {
		this.keyword = keyword;
	}
}
