/*
 * Gson response model for a video list with ads, recommended topics, videos, a second video list
 * named data, a cursor and a playlist. getAds filters the parsed ads against the apps installed on
 * the device.
 */
package com.belvilor.android.vertical_food.content;

import com.google.gson.annotations.Expose;
import com.belvilor.android.framework.lib.data.DataContent;
import com.belvilor.android.framework.store.model.Ad;
import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.store.model.ScanVideo;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.vertical_food.WaquApplication;

import java.util.ArrayList;

import unnamed.PackageUtil;

public class VideosContent extends DataContent {

	@Expose
	private ArrayList<Ad> ads;
	
	/**
	 * Private and read through getRecomTopics, which returns this same list object.
	 */
	@Expose
	private ArrayList<Topic> recomm_topics;
	
	@Expose
	public ArrayList<ScanVideo> videos;
	
	@Expose
	public String last_pos;
	
	@Expose
	public ArrayList<Topic> topics;
	
	@Expose
	public ArrayList<ScanVideo> data;
	
	@Expose
	public PlayList playlist;

	public ArrayList<Topic> getRecomTopics() {
		return recomm_topics;
	}
	
	/**
	 * Returns null when no ads were parsed. Otherwise it returns a new list, in the original
	 * order, of only the ads whose derived package PackageUtil.isInstalled does not report as
	 * installed.
	 */
	public ArrayList<Ad> getAds() {
		if (ads == null) {
			return null;
		}

		ArrayList<Ad> validAds = new ArrayList<Ad>();
		Ad mAd = null;
		// The size is read once before the loop; ads is not changed while it runs.
		for (int i = 0, count = ads.size(); i < count; i++) {
			mAd = ads.get(i);
			// Ad target package is the fixed prefix plus the app field, e.g. app "food" gives
			// "com.belvilor.android.food".
			String packageName = "com.belvilor.android." + mAd.app;
			if (!PackageUtil.isInstalled(WaquApplication.getInstance(), packageName)) {
				validAds.add(mAd);
			}
		}
		return validAds;
	}
}
