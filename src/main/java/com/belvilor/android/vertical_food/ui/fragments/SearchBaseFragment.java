/*
 * Base class for the search result tabs. Subclasses create the list, status view, topic headers,
 * adapter and recommended-key view in createView, and supply loadData and getPageSource.
 * onCreateView builds the root only once, then binds listeners and calls loadData(2). The base
 * handles pull-down paging, ad config refresh, topic display and feedback for an empty search.
 * Feedback is limited in two ways: a per-type prefs key blocks a second submit for the same
 * keyword, and isFeedbackSubmitting blocks a submit while one is under way.
 */
package com.belvilor.android.vertical_food.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.FeedbackDao;
import com.belvilor.android.framework.store.model.Feedback;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_food.content.BaiduAdConfigContent;
import com.belvilor.android.vertical_food.content.SearchContent;
import com.belvilor.android.vertical_food.content.TopicContent;
import com.belvilor.android.vertical_food.ui.SearchResultActivity;
import com.belvilor.android.vertical_food.ui.extendviews.FilterTopicHeaderView;
import com.belvilor.android.vertical_food.ui.extendviews.LoadStatusView;
import com.belvilor.android.vertical_food.ui.extendviews.SearchRecommonKeyView;
import com.belvilor.android.vertical_food.ui.widget.QuickReturnListView;

import java.util.List;

import unnamed.ContentItemBuilder;
import unnamed.FeedbackCallback;
import unnamed.FeedbackSender;
import unnamed.LoadErrorListener;
import unnamed.PullDownListener;
import unnamed.RecommendItemCallback;
import unnamed.RecommonKeyClickListener;
import unnamed.SearchActionListener;
import unnamed.SearchItemClickListener;
import unnamed.SearchHScrollListener;
import unnamed.SearchNotifyRunnable;
import unnamed.SearchResultAdapter;
import unnamed.TopicHeaderPostRunnable;

public abstract class SearchBaseFragment extends BaseAdFragment
        implements PullDownListener,
        SearchActionListener, LoadErrorListener, RecommonKeyClickListener {

    public SearchResultActivity searchActivity;
    /**
     * Created at field initialisation and shared by both topic views, so item clicks from either
     * header go to the same SearchItemClickListener.
     */
    private RecommendItemCallback itemClickListener = new SearchItemClickListener(this);

    public static final int LOAD_TYPE_MORE = 3;

    public static final int LOAD_TYPE_FILTER = 4;

    /**
     * 是否正在提交反馈
     */
    public boolean isFeedbackSubmitting;

    public QuickReturnListView listView;

    public FilterTopicHeaderView videoTopicHeaderView;

    public FilterTopicHeaderView playlistTopicHeaderView;

    public LoadStatusView loadStatusView;

    public SearchContent searchContent;

    public SearchResultAdapter resultAdapter;

    public SearchRecommonKeyView recommonKeyView;

    /**
     * 上次加载数据类型
     */
    public int loadType = LOAD_TYPE_MORE;

    /**
     * onRefresh sets this to 5 before calling loadData(2); it is not read in this class.
     */
    public int pendingLoadType;

    public String searchWord;

    /**
     * Chooses the branch in refreshAdData: notify the existing list, or clear it and reload.
     */
    public boolean isRefreshing;

    public void setRefreshing(boolean isRefreshing) {
        this.isRefreshing = isRefreshing;
    }


    @Override
    public void onAttach(Activity activity) {
        // searchActivity is assigned before super.onAttach runs, and the cast throws if the host
        // is not a SearchResultActivity.
        this.searchActivity = (SearchResultActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Same keep-and-reuse pattern as the play screen: build, bind and first load happen only
        // when there is no rootView yet.
        if (rootView == null) {
            createView(inflater);
            bindListeners();
            loadData(2);
        }
        ViewGroup viewGroup = (ViewGroup) rootView.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(rootView);
        }

        return rootView;
    }

    protected abstract void createView(LayoutInflater inflater);

    /**
     * Needs listView and both topic headers to be non-null after createView; only recommonKeyView
     * is optional.
     */
    private void bindListeners() {
        listView.setOnPullDownListener(this);
        loadStatusView.setLoadErrorListener(this);
        videoTopicHeaderView.topicView.setOnItemClickListener(itemClickListener);
        playlistTopicHeaderView.topicView.setOnItemClickListener(itemClickListener);
        videoTopicHeaderView.topicView.setOnHScrollListener(new SearchHScrollListener(this));
        playlistTopicHeaderView.topicView.setOnHScrollListener(new SearchHScrollListener(this));
        if (null != recommonKeyView) {
            recommonKeyView.setOnRecommonKeyClickListener(this);
        }
    }

    public abstract void loadData(final int loadType);

    @Override
    public void refreshAdData() {
        if (rootView != null) {
            if (!isRefreshing) { // 通知广告为改变
                BaiduAdConfigContent.Page page = ContentItemBuilder.getInstance().getPage("psresult");
                if (page != null && resultAdapter != null && !CommonUtil.isEmpty(ContentItemBuilder.getInstance().getAds(page.styleId))) {
                    rootView.postDelayed(new SearchNotifyRunnable(this), 150L);
                }
            } else {
                if (resultAdapter != null) {
                    resultAdapter.clear();
                    resultAdapter.notifyDataSetChanged();
                }
                this.loadData(2);
            }
        }
    }

    public abstract String getPageSource();

    @Override
    public void onRefresh() {
        // Records pending type 5, reloads with type 2 and scrolls the video topic strip back to
        // its start.
        pendingLoadType = 5;
        this.loadData(2);
        videoTopicHeaderView.topicView.smoothScrollTo(0, 0);
    }

    @Override
    public void onLoadMore() {
        // Load-more requires existing items. With no searchContent it just ends the spinner.
        // Otherwise it needs last_pos other than "-1" and at least 10 items: 12 items with
        // last_pos "20" load more, while 8 items do nothing.
        if (resultAdapter != null && resultAdapter.getCount() > 0) {
            if (null == searchContent) {
                listView.loadMoreComplete();
            } else if (!"-1".equals(searchContent.last_pos) && resultAdapter.getCount() >= 10) {
                listView.setShowFooter();
                this.loadData(LOAD_TYPE_MORE);
            }
        }
    }

    @Override
    public void onReload() {
        loadData(loadType);
    }

    @Override
    public void onLoadErrorAction() {
        // Home and video tabs submit type 3; every other subclass submits type 4.
        if (this instanceof SearchHomeFragment || this instanceof SearchVideoFragment) {
            submitFeedback(3);
        } else {
            submitFeedback(4);
        }
    }

    public void setTopics(List<Topic> topics) {
        // An empty or null list hides the video header. Otherwise a type "1" topic is inserted at
        // index 0 of the caller's list, and both headers share that list with item 0 selected.
        if (CommonUtil.isEmpty(topics)) {
            videoTopicHeaderView.setVisibility(View.GONE);
            videoTopicHeaderView.hideTopics();
        } else {
            topics.add(0, TopicContent.getTopicByType("1"));
            videoTopicHeaderView.showTopics();
            videoTopicHeaderView.setTopics(topics);
            videoTopicHeaderView.topicView.selectItem(0);
            playlistTopicHeaderView.setTopics(topics);
            playlistTopicHeaderView.topicView.selectItem(0);
            playlistTopicHeaderView.post(new TopicHeaderPostRunnable(this));

            // Joins each topic cid with a trailing "~": cids 10 and 20 after the inserted topic X
            // give "X~10~20~".
            StringBuilder cids = new StringBuilder();
            for (Topic topic : topics) {
                cids.append(topic.cid).append("~");
            }

            Analytics.getInstance().event("ldc", "cids:" + cids.toString(),
                    "refer:" + getPageSource(),
                    "rseq:" + searchActivity.getReferSeq());

            Analytics.getInstance().event("chipps",
                    "refer:" + getPageSource(), "pos:0",
                    "rseq:" + searchActivity.getReferSeq());
        }
    }

    /**
     * 点击item
     */
    @Override
    public void onSearchKeyClick(String word) {
        if (searchActivity != null && !searchActivity.isFinishing()) {
            searchActivity.search(word, 6);
        }
    }


    /**
     * 提交反馈, 根据页面分类
     *
     * @param type 反馈类型
     */
    public void submitFeedback(int type) {
        // Without an activity or a non-empty keyword there is nothing to submit, so nothing is
        // stored or sent.
        if (searchActivity == null || StringUtil.isNull(searchActivity.getKeyword())) {
            return;
        }

        // 3 视频 4 趣单
        if (type == 3) {
            // Prefs hold only the latest keyword per type. Searching A, then B, then A again
            // allows A to be submitted a second time; repeating A straight away is refused with a
            // toast.
            String video = PrefsUtil.getCommonStringPrefs("key_video", "");
            if (!StringUtil.isNull(video) && video.equals(searchActivity.getKeyword())) {
                CommonUtil.showToast(searchActivity, "\u5df2\u7ecf\u4e3a\u60a8\u63d0\u4ea4\u53cd\u9988!", Toast.LENGTH_SHORT);
                return;
            } else if (isFeedbackSubmitting) {
                CommonUtil.showToast(searchActivity, "\u6b63\u5728\u63d0\u4ea4\u53cd\u9988\uff0c\u8bf7\u7a0d\u540e!", Toast.LENGTH_SHORT);
                return;
            } else {
                PrefsUtil.saveCommonStringPrefs("key_video", searchActivity.getKeyword());
            }
        } else {
            String playList = PrefsUtil.getCommonStringPrefs("key_playlist", "");
            if (!StringUtil.isNull(playList) && playList.equals(searchActivity.getKeyword())) {
                CommonUtil.showToast(searchActivity, "\u5df2\u7ecf\u4e3a\u60a8\u63d0\u4ea4\u53cd\u9988!", Toast.LENGTH_SHORT);
                return;
            } else if (isFeedbackSubmitting) {
                CommonUtil.showToast(searchActivity, "\u6b63\u5728\u63d0\u4ea4\u53cd\u9988\uff0c\u8bf7\u7a0d\u540e!", Toast.LENGTH_SHORT);
                return;
            } else {
                PrefsUtil.saveCommonStringPrefs("key_playlist", searchActivity.getKeyword());
            }
        }
        // The flag is set before saving and sending; nothing in this class clears it.
        isFeedbackSubmitting = true;

        Feedback feedback = new Feedback();
        feedback.info = searchActivity.getKeyword();
        feedback.feedbackType = type;
        feedback.pageSource = getPageSource();
        // The feedback is saved through FeedbackDao first, and FeedbackSender is then asked to
        // send with a callback bound to this fragment.
        DaoManager.getDao(FeedbackDao.class).save(feedback);

        FeedbackSender feedbackSender = FeedbackSender.getInstance();
        feedbackSender.setCallback(new FeedbackCallback(this));
        feedbackSender.send();


        // The thank-you toast is shown as soon as the send is requested, not when the send
        // completes.
        CommonUtil.showToast(searchActivity, "\u591a\u8c22\u60a8\u7684\u53cd\u9988!", Toast.LENGTH_SHORT);
    }

    /**
     * Does nothing on layouts without a recommended-key view.
     */
    protected void showCorrects(List<String> searchKeyValues) {
        if (null != recommonKeyView) {
            recommonKeyView.setKeys(searchKeyValues);
        }
    }
}
