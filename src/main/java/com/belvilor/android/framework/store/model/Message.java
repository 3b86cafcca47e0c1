package com.belvilor.android.framework.store.model;

import com.google.gson.annotations.Expose;

/**
 * A message that opens a web page.
 */
public class Message {

	/**
	 * The web page the message opens.
	 */
	@Expose
	public String url;
}
