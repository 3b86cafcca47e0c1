/*
 * Gson response model that carries only an ad url.
 */
package com.belvilor.android.vertical_food.content;

import com.google.gson.annotations.Expose;
import com.belvilor.android.framework.lib.data.DataContent;

public class PlayAdContent extends DataContent {

	@Expose
	public String url;
}
