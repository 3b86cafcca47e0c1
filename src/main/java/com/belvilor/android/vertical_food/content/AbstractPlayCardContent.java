/*
 * Shared base for playlist card content that adds a load type and a locate flag to DataContent.
 */
package com.belvilor.android.vertical_food.content;

import com.belvilor.android.framework.lib.data.DataContent;

/**
 * 播放列表卡片通用类
 */
public abstract class AbstractPlayCardContent extends DataContent {
	public int loadType;
	public boolean needLocate;
}
