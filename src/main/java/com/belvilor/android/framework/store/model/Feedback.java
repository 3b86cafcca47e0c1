package com.belvilor.android.framework.store.model;

/**
 * A user feedback record, stored until sent.
 */
public class Feedback {

	public String info;
	public int feedbackType;
	public String pageSource;
}
