/*
 * Gson model of service settings: feature flags, card sizes, a play index timeout and a pull hour.
 */
package com.belvilor.android.vertical_food.content;

import com.google.gson.annotations.Expose;
import com.belvilor.android.framework.lib.data.DataContent;

public class ServiceConfigContent extends DataContent {

	/**
	 * The class has an implicit no-arg constructor, so this starts as true and stays true when the
	 * key is missing. The other flags default to false and the ints to 0.
	 */
	@Expose
	public boolean ad_enable = true;

	@Expose
	public boolean select_profile;

	@Expose
	public boolean downloadble;

	@Expose
	public boolean ignore_search;

	@Expose
	public int card_zvideo_size;

	@Expose
	public int card_htopic_size;

	@Expose
	public int card_mvideo_size;

	@Expose
	public int card_mplaylist_size;

	@Expose
	public int play_index_timeout;

	@Expose
	public int pull_hour;
}
