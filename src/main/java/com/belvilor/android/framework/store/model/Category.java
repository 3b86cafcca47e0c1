/*
 * A data holder with no behaviour, and each of its fields carries Gson's @Expose mark.
 */
package com.belvilor.android.framework.store.model;

import com.google.gson.annotations.Expose;

/**
 * A user category.
 */
public class Category {

	@Expose
	public String cid;
	@Expose
	public int fav;
	@Expose
	public String name;
	@Expose
	public boolean isEditable;
	@Expose
	public int init_line;
}
