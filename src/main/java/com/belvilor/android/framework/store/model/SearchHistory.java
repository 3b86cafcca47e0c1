package com.belvilor.android.framework.store.model;

import com.google.gson.annotations.Expose;

/**
 * A searched keyword.
 */
public class SearchHistory {

	@Expose
	public String keyword;

	public SearchHistory(String keyword) {
		this.keyword = keyword;
	}
}
