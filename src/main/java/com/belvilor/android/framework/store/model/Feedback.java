package com.belvilor.android.framework.store.model;

import com.google.gson.annotations.Expose;

/**
 * A user feedback record, stored until sent.
 */
public class Feedback {

	@Expose
	public String info;
	@Expose
	public int feedbackType;
	@Expose
	public String pageSource;

	public Feedback() {
	}
}
