package com.belvilor.android.vertical_food.content;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.TopicDao;
import com.belvilor.android.framework.store.model.KeepVideo;
import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.store.model.ScanVideo;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.store.model.ZeromVideo;
import com.belvilor.android.framework.utils.CommonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A single feed card; which fields are filled depends on ct.
 */
public class CardContent$Card {
    @Expose
    public Topic topic;// 所属频道
    @Expose
    public String title;// 组名称
    @Expose
    public String ct;// 卡片内容类型
    @Expose
    public ArrayList<ScanVideo> videos;// 卡片包含的视频
    @Expose
    public ArrayList<CardContent$TopicCtag> topics;// 卡片包含的相关频道
    /**
     * The JSON key is "qudan".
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
    public CardContent$Advert advert;// 广告
    @Expose
    public ArrayList<CardContent$PlAlbumCard> infos;// 推荐卡片类型
    @Expose
    public ArrayList<CardContent$Group> groups;// 相关播单组
    @Expose
    public int ad_type;// 广告类型
    @Expose
    public CardContent$DealAdvert ad;// 淘宝广告
    @Expose
    public List<String> subtopic;// 频道标签

    /**
     * Not exposed, so these lists are filled locally and never parsed.
     */
    public List<KeepVideo> kVideos;
    public List<ZeromVideo> zVideos;

    private Topic cardTopic;
    private List<Topic> cardTopics;

    /**
     * The first lookup is cached; later calls return it even if a different cid is passed, unless
     * that lookup returned null. An empty cid always returns null.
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

    public void setCardTopics(List<Topic> cardTopics) {
        this.cardTopics = cardTopics;
    }

    public List<Topic> getCardTopics() {
        return cardTopics;
    }

    /**
     * This is cached: once cardTopics holds entries, it is returned whatever tcs is passed. Any
     * cid that has no stored topic is dropped, so the result may be shorter than tcs.
     */
    public List<Topic> getCardTopicsByTc(List<CardContent$TopicCtag> tcs) {
        if (CommonUtil.isEmpty(tcs)) {
            // The shared empty list is immutable; callers must not add to it.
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
                        // This writes the card's ctag onto the Topic object returned by the DAO.
                        dTopic.ctag = tcs.get(i).ctag;
                        cardTopics.add(dTopic);
                    }
                }
                return cardTopics;
            }
        }
    }

    /**
     * Same as getCardTopicsByTc but always queries again and replaces the cached cardTopics.
     */
    public List<Topic> getCardTopicsByTcOnTime(List<CardContent$TopicCtag> tcs) {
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
