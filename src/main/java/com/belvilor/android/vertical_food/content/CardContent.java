/*
 * Gson model for a feed page of cards, with the page's topics and last_pos. The CARD_TYPE_*
 * strings list the values a card's ct can carry. Card maps the card JSON and adds lookups that
 * turn topic ids into Topic rows from TopicDao, caching the results in the card. getCardTopic
 * caches one topic, getCardTopicsByTc fills cardTopics once, getCardTopicsByTcOnTime always
 * rebuilds it, and setCardTopics replaces it. The nested Advert, DealAdvert, Group, PlAlbumCard
 * and TopicCtag types map sub-objects, and each keeps an unexposed outer reference.
 */
package com.belvilor.android.vertical_food.content;

import java.util.Collections;
import java.util.ArrayList;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.store.model.ZeromVideo;
import com.belvilor.android.framework.store.model.ScanVideo;
import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.store.model.KeepVideo;
import com.belvilor.android.framework.store.dao.TopicDao;
import com.belvilor.android.framework.store.dao.DaoManager;
import com.google.gson.annotations.SerializedName;
import android.text.TextUtils;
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

	@Expose
	public List<Card> cards;// 卡片信息

	@Expose
	public List<Topic> topics;// 对应频道
	@Expose
	public String last_pos;// 最后一页的POS

    public static class Advert {
        @Expose
        public String id;
        @Expose
        public String img;
        @Expose
        public String desc;
        @Expose
        public String link;
        final CardContent outer;

        public Advert(CardContent content) {
            outer = content;
        }
    }

    public static class Card {
        @Expose
        public Topic topic;// 所属频道
        @Expose
        public String title;// 组名称
        @Expose
        public String ct;// 卡片内容类型
        @Expose
        public ArrayList<ScanVideo> videos;// 卡片包含的视频
        @Expose
        public ArrayList<TopicCtag> topics;// 卡片包含的相关频道
        /**
         * This field is read from the JSON key "qudan", not "playlist".
         */
        @SerializedName("qudan")
        @Expose
        public PlayList playlist;// 卡片包含的可追播单
        @Expose
        public String date;// 卡片日期
        @Expose
        public List<PlayList> playlists;// 卡片包含的可追播单
        @Expose
        public ScanVideo video;//对应的学习中的视频
        @Expose
        public Advert advert;// 广告
        @Expose
        public ArrayList<PlAlbumCard> infos;// 推荐卡片类型
        @Expose
        public ArrayList<Group> groups;// 相关播单组
        @Expose
        public int ad_type;// 广告类型
        @Expose
        public DealAdvert ad;// 淘宝广告
        @Expose
        public List<String> subtopic;// 频道标签

        public List<KeepVideo> kVideos;
        public List<ZeromVideo> zVideos;

        /**
         * These are per-card caches filled by the lookups below; neither is exposed.
         */
        private Topic cardTopic;
        private List<Topic> cardTopics;

        /**
         * Returns null for a null or empty cid. Otherwise the first non-null lookup is cached and
         * returned on later calls whatever cid they pass: getCardTopic("5") followed by
         * getCardTopic("9") returns topic 5 both times. A lookup that finds nothing leaves the
         * cache null, so the next call queries again.
         */
        public Topic getCardTopic(String cid) {
            if (TextUtils.isEmpty(cid)) {
                return null;
            } else {
                if (cardTopic != null) {
                    return cardTopic;
                } else {
                    cardTopic = DaoManager.getDao(TopicDao.class).getForEq(Topic.class, "cid", cid);
                    return cardTopic;
                }
            }
        }

        /**
         * Replaces the cache. Setting a non-empty list makes getCardTopicsByTc return it without
         * any lookups.
         */
        public void setCardTopics(List<Topic> cardTopics) {
            this.cardTopics = cardTopics;
        }

        public List<Topic> getCardTopics() {
            return cardTopics;
        }

        /**
         * Empty tcs yield an immutable empty list and leave the cache alone. A non-empty cache is
         * returned as it is, even for different tcs. Otherwise each cid is looked up with one
         * query; misses are skipped, and each hit gets that entry's ctag written onto the Topic.
         * For example, three tcs with one unknown cid give two topics. If every lookup misses, the
         * cache stays empty and the next call queries again.
         */
        public List<Topic> getCardTopicsByTc(List<TopicCtag> tcs) {
            if (CommonUtil.isEmpty(tcs)) {
                return Collections.emptyList();
            } else {
                if (!CommonUtil.isEmpty(cardTopics)) {
                    return cardTopics;
                } else {
                    cardTopics = new ArrayList<>(tcs.size());
                    int size = tcs.size();
                    for (int i = 0; i < size; i++) {
                        Topic dTopic = DaoManager.getDao(TopicDao.class).getForEq(Topic.class, "cid", tcs.get(i).cid);
                        if (dTopic !=null) {
                            dTopic.ctag = tcs.get(i).ctag;
                            cardTopics.add(dTopic);
                        }
                    }
                    return cardTopics;
                }
            }
        }

        /**
         * Same lookup as getCardTopicsByTc but never reads the cache. Each call with non-empty tcs
         * queries again and replaces cardTopics, which getCardTopicsByTc then returns.
         */
        public List<Topic> getCardTopicsByTcOnTime(List<TopicCtag> tcs) {
            if (CommonUtil.isEmpty(tcs)) {
                return Collections.emptyList();
            } else {
                cardTopics = new ArrayList<>(tcs.size());
                int size = tcs.size();
                for (int i = 0; i < size; i++) {
                    Topic dTopic = DaoManager.getDao(TopicDao.class).getForEq(Topic.class, "cid", tcs.get(i).cid);
                    if (dTopic !=null) {
                        dTopic.ctag = tcs.get(i).ctag;
                        cardTopics.add(dTopic);
                    }
                }
                return cardTopics;
            }
        }
    }

    //淘宝广告
    public static class DealAdvert {
        @Expose
        public String title;
        @Expose
        public String adid;
        @Expose
        public float totalFee;
        @Expose
        public float zkRate;
        @Expose
        public float zkPrice;
        @Expose
        public int totalNum;
        @Expose
        public float reservePrice;
        @Expose
        public String subTitle;
        @Expose
        public ArrayList<String> images;
        @Expose
        public String url;//跳转详情页链接
        final CardContent outer;

        public DealAdvert(CardContent content) {
            outer = content;
        }
    }

    // 相关播单组
    public static class Group {
        @Expose
        public String title;
        @Expose
        public ArrayList<ScanVideo> videos;
        @Expose
        public PlayList playlist;
        @Expose
        public ArrayList<TopicCtag> topics;
        @Expose
        public String tabid;
        final CardContent outer;

        public Group(CardContent content) {
            outer = content;
        }
    }

    //专辑卡
    public static class PlAlbumCard {

        /**
         * 对应播单信息。
         */
        @SerializedName("qudan")
        @Expose
        public PlayList playList;

        /**
         * This ct belongs to the album entry and is separate from the enclosing Card's ct.
         */
        @Expose
        public String ct;
        final CardContent outer;

        public PlAlbumCard(CardContent content) {
            outer = content;
        }
    }

    //相关频道
    public static class TopicCtag {
        /**
         * cid is the key that Card's lookups pass to TopicDao, and ctag is copied onto the matched
         * Topic.
         */
        @Expose
        public String cid;
        @Expose
        public String ctag;
        final CardContent outer;

        public TopicCtag(CardContent content) {
            outer = content;
        }
    }
}
