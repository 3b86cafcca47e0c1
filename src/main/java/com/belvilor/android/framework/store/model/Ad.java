package com.belvilor.android.framework.store.model;

import com.google.gson.annotations.Expose;

/**
 * An app ad; dropped when the app it names is installed.
 */
public class Ad {

	/**
	 * Name of the app whose installation drops this ad.
	 */
	@Expose
	public String app;
}
