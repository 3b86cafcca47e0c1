package com.belvilor.android.vertical_food.content;

import com.google.gson.annotations.Expose;
import com.belvilor.android.framework.lib.data.DataContent;
import com.belvilor.android.framework.store.model.Topic;

import java.util.List;

/**
 * 专辑分组数据
 */
public class CardContent extends DataContent {
	/**
	 * 播单卡片
	 */
	public static final String CARD_TYPE_PLAYLIST = "q";
	/**
	 * 视频卡片
	 */
	public static final String CARD_TYPE_VIDEO = "v";
	/**
	 * 热门视频卡片
	 */
	public static final String CARD_TYPE_KVC = "kvc";
	/**
	 * 学习中视频
	 */
	public static final String CARD_TYPE_S_TOPIC = "s_topic";
	/**
	 * 热门频道卡片
	 */
	public static final String CARD_TYPE_TRC = "trc";
    /**
     * 每日频道推荐卡片。
     */
    public static final String CARD_TYPE_DAY = "day";
	/**
	 * 专辑卡
	 */
	public static final String CARD_TYPE_PL_ALBUM = "qzmix";
	/**
	 * 播单相关卡片
	 */
	public static final String CARD_TYPE_MPLC = "mplc";

	/**
	 * 频道行动卡片
	 */
	public static final String CARD_TYPE_PTC = "ptc";
	/**
	 * 广告类型卡片
	 */
	public static final String CARD_TYPE_AD = "ad";
	/**
	 * 百度原生广告类型卡片
	 */
	public static final String CARD_TYPE_BAI_DU_NATIVE_AD = "bdad";
	/**
	 * 每日播单推荐卡片
	 */
	public static final String CARD_TYPE_DAY_PL = "pl-byday";
	
	/**
	 * 单张图片广告卡片
	 */
	public static final String CARD_TYPE_SINGLE_PIC_AD = "tbad-single";
	/**
	 * 多张图片广告卡片
	 */
	public static final String CARD_TYPE_MORE_PIC_AD = "tbad-multi";
	/**
	 * 最近上次追到的节目
	 */
	public static final String CARD_TYPE_ZVC = "zvc";

	/**
	 * Each card's ct field is compared against the CARD_TYPE constants above.
	 */
	@Expose
	public List<CardContent$Card> cards;// 卡片信息

	@Expose
	public List<Topic> topics;// 对应频道
	/**
	 * Passed back to the server to fetch the next page.
	 */
	@Expose
	public String last_pos;// 最后一页的POS
}
