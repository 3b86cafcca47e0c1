package com.belvilor.android.framework.store.model;

import com.google.gson.annotations.Expose;

/**
 * The signed-in user as the login answers it.
 */
public class UserInfo {

	/** Profile to use now. */
	@Expose
	public String profile;
	/** Profile the user had last time. */
	@Expose
	public String last_profile;
}
