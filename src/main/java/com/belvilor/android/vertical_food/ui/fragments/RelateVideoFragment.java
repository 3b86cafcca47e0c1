/*
 * Shows the related-videos list on the play screen inside one ScrollOverListView. A sticky view, a
 * playlist header for the activity's current video and a "相关视频" title sit above a
 * MixedVideoCardAdapter. The root view is built once, on the first onCreateView, and reused after
 * that. Every load goes through RelateVideosRequest with an integer type: 2 for the first build,
 * refresh, reload and error retry, and 3 for load-more. refreshData resets the header and list
 * when the activity changes video. A tapped Video is either handed to VideoPlayManager or played
 * in place through PlayActivity. The static accessors let code holding a fragment reference read
 * or set its private fields.
 */
package com.belvilor.android.vertical_food.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.vertical_food.R;
import com.belvilor.android.vertical_food.content.BaiduAdConfigContent;
import com.belvilor.android.vertical_food.content.VideosContent;
import com.belvilor.android.vertical_food.ui.MainTabActivity;
import com.belvilor.android.vertical_food.ui.PlayActivity;
import com.belvilor.android.vertical_food.ui.extendviews.LoadStatusView;
import com.belvilor.android.vertical_food.ui.extendviews.PlayStickyView;
import com.belvilor.android.vertical_food.ui.widget.ScrollOverListView;

import unnamed.ContentItemBuilder;
import unnamed.LoadErrorListener;
import unnamed.MixedVideoCardAdapter;
import unnamed.PlayHeaderHelper;
import unnamed.PullDownListener;
import unnamed.RelatePromoClickListener;
import unnamed.RelateVideosRequest;
import unnamed.VideoPlayManager;

/**
 * 视频播放页-相关播单
 */
public class RelateVideoFragment extends BasePlayFragment implements AdapterView.OnItemClickListener, PullDownListener, LoadErrorListener {

    /**
     * Set by casting the host in onAttach. Almost every method dereferences it, so the fragment
     * must be attached to a PlayActivity before views are built or callbacks arrive.
     */
    private PlayActivity playActivity;


    private ScrollOverListView listView;
    public MixedVideoCardAdapter relateAdapter;
    private LoadStatusView loadStatusView;

    private ImageView adView;

    private PlayStickyView stickyView;
    private PlayHeaderHelper headerHelper;
    public TextView titleView;
    /**
     * Read from the "rseq" argument in onCreate; onFragmentShow logs a page start only when it is
     * positive.
     */
    public long referSeq;

    /**
     * 列表数据
     */
    private VideosContent videosContent;

    /**
     * Static setter that returns the value it stores, so a caller can assign and use it in one
     * expression.
     */
    public static VideosContent setVideosContent(RelateVideoFragment fragment, VideosContent videosContent) {
        fragment.videosContent = videosContent;
        return videosContent;
    }

    public static PlayActivity getPlayActivity(RelateVideoFragment fragment) {
        return fragment.playActivity;
    }

    public static ScrollOverListView getListView(RelateVideoFragment fragment) {
        return fragment.listView;
    }

    public static VideosContent getVideosContent(RelateVideoFragment fragment) {
        return fragment.videosContent;
    }

    public static PlayHeaderHelper getHeaderHelper(RelateVideoFragment fragment) {
        return fragment.headerHelper;
    }

    /**
     * First asks headerHelper for the entry matching the activity's video. If there is none, it
     * falls back to the adapter list and checks index 0, then index 1 only. Example: [X, videoA,
     * videoB] with X not a Video returns videoA; [X, Y, videoA] returns null.
     */
    @Override
    public Video getCurrentVideo() {

        Video video = null;


        if (headerHelper != null) {
            video = headerHelper.findVideo(playActivity.getVideo());
        }

        if (video == null) {

            if (relateAdapter != null && !CommonUtil.isEmpty(relateAdapter.getList())) {
                Object object = relateAdapter.getList().get(0);
                if (object instanceof Video) {
                    video = (Video) object;
                } else if (relateAdapter.getList().size() > 1) {
                    object = relateAdapter.getList().get(1);
                    if (object instanceof Video) {
                        video = (Video) object;
                    }
                }
            }
        }

        return video;
    }

    /**
     * Packs rseq, source and extra_video into the arguments; of these, onCreate reads only rseq.
     */
    public static RelateVideoFragment newInstance(Video video, long rseq, String source) {
        RelateVideoFragment fragment = new RelateVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("rseq", rseq);
        bundle.putString("source", source);
        bundle.putSerializable("extra_video", video);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity is not a PlayActivity.
        this.playActivity = (PlayActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.referSeq = getArguments().getLong("rseq");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView outlives view recreation, so building the views, wiring listeners and the first
        // load run only once per fragment instance.
        if (rootView == null) {
            initViews();
            initListeners();
            loadVideos(2);
        }

        // A View can have only one parent, so the kept root is detached from its previous
        // container before it is returned to be attached again.
        ViewGroup viewGroup = (ViewGroup) rootView.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(rootView);
        }

        return rootView;
    }

    private void initViews() {
        // Inflated with a null parent, so no container's layout params are applied to the root.
        rootView = View.inflate(playActivity, R.layout.layer_relate_video, null);
        loadStatusView = (LoadStatusView) rootView.findViewById(R.id.lsv_context);
        listView = (ScrollOverListView) rootView.findViewById(R.id.home_list);


        // The "pplays" key passed here is the same page key used for the ad config lookup and as
        // the source in playVideo.
        relateAdapter = new MixedVideoCardAdapter(playActivity, "pplays", this);

        adView = (ImageView) rootView.findViewById(R.id.iv_ad);
        // Ad image visibility is decided once, at build time; later changes to
        // MainTabActivity.isShowAd are not picked up here.
        if (MainTabActivity.isShowAd()) {
            adView.setVisibility(View.VISIBLE);
        } else {
            adView.setVisibility(View.GONE);
        }

        // Headers are added in order: sticky view, playlist header, then title. onItemClick
        // subtracts getHeaderViewsCount, so adapter indexes stay correct whatever the header
        // count.
        stickyView = new PlayStickyView(playActivity);
        stickyView.setVideo(playActivity.getVideo());
        listView.addHeaderView(stickyView);

        headerHelper = PlayHeaderHelper.create(playActivity, this.playActivity.getVideo(), this.playActivity.getPlayList());

        // 头先添加内容
        headerHelper.bindVideo(this.playActivity.getVideo());

        listView.addHeaderView(headerHelper.getHeaderView());


        titleView = createTitleView();
        titleView.setText("相关视频");
        // The title starts hidden, and refreshData hides it again before every reload.
        titleView.setVisibility(View.GONE);
        listView.addHeaderView(titleView);

        listView.setAdapter(relateAdapter);

        listView.setShowHeader();
    }

    private void initListeners() {
        listView.setOnItemClickListener(this);
        listView.setOnPullDownListener(this);
        loadStatusView.setLoadErrorListener(this);
        adView.setOnClickListener(new RelatePromoClickListener(this));
    }

    /**
     * Refreshes the sticky view from its own state; the offset argument does not feed into the
     * call.
     */
    public void updateSticky(int offset) {
        stickyView.update();
    }

    public void setLoadStatus(int status, String tip) {
        loadStatusView.setStatus(status, tip);
    }

    /**
     * 加载推荐的视频
     */
    private void loadVideos(int type) {
        // The request gets this fragment and the load type, and parses the response as
        // VideosContent.
        new RelateVideosRequest(this, type, null).start(VideosContent.class);
    }

    /**
     * 百度广告配置数据有变化时直接刷新页面
     *
     */
    public void onAdConfigChanged() {
        // The adapter is notified only when views exist, a "pplays" page config is found and its
        // style has a non-empty ad list.
        if (rootView != null && relateAdapter != null) {
            BaiduAdConfigContent.Page page = ContentItemBuilder.getInstance().getPage("pplays");
            if (page != null && !CommonUtil.isEmpty(ContentItemBuilder.getInstance().getAds(page.styleId))) {
                relateAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // With three header views, list position 3 maps to adapter index 0. Taps on headers
            // give a negative index and are ignored, as are positions past the end of the list,
            // such as a footer.
            int pos = position - listView.getHeaderViewsCount();
            if (pos < 0 || pos >= relateAdapter.getList().size()) {
                return;
            }
            Object object = relateAdapter.getList().get(pos);
            if (object instanceof Video) {
                Video video = (Video) object;
                // If canPlay is false, playback is handed to VideoPlayManager with the activity's
                // refer and "ldwc". Otherwise the activity's source is reset, it leaves full
                // screen and it plays the video in place with its adapter index.
                if (!VideoPlayManager.getInstance().canPlay(playActivity, video)) {
                    VideoPlayManager.getInstance().play(playActivity, video, true, playActivity.getRefer(),
                            9, video.title, "ldwc");
                } else {
                    playActivity.setSource("");
                    playActivity.playerView.setFullScreen(false);
                    playActivity.playVideo(video, pos, "pplays");
                }
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // Steps in order: point the sticky view at the new video, then rebind the header if the
        // playlist changed or just update it. After that, hide the title, empty the adapter, hide
        // the footer and reload with type 2.
        stickyView.setVideo(playActivity.getVideo());
        if (headerHelper.isPlayListChanged(this.playActivity.getVideo(), this.playActivity.getPlayList())) {
            headerHelper.getHeaderView().clear();
            headerHelper.bindVideo(this.playActivity.getVideo());
        } else {
            headerHelper.updateVideo(this.playActivity.getVideo());
        }
        titleView.setVisibility(View.GONE);
        relateAdapter.clear();
        relateAdapter.notifyDataSetChanged();
        listView.setHideFooter();
        loadVideos(2);
    }

    /**
     * Delegates to headerHelper, so it works only after initViews has run.
     */
    public PlayList getPlayList() {
        return headerHelper.getPlayList();
    }

    /**
     * The null check lets this be called before views were ever built.
     */
    public void releaseHeader() {
        if (headerHelper != null) {
            headerHelper.release();
        }
    }

    public void showLoadedStatus() {
        // Sets status 3 with the page key "pplays".
        setLoadStatus(3, "pplays");
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the header for the current video, then reloads the list from
        // scratch with type 2.
        headerHelper.reloadVideo(playActivity.getVideo());
        loadVideos(2);
    }

    @Override
    public void onLoadMore() {
        // Load-more appends the next page with type 3.
        loadVideos(3);
    }

    @Override
    public void onReload() {
        // Reload and the load-error action do the same thing: rebind the header to the activity's
        // video, then reload the list with type 2.
        headerHelper.bindVideo(playActivity.getVideo());
        loadVideos(2);
    }

    @Override
    public void onLoadErrorAction() {
        headerHelper.bindVideo(playActivity.getVideo());
        loadVideos(2);
    }

    @Override
    public void onFragmentShow() {
        // Page-start analytics are sent only when a positive rseq came in the arguments.
        if (referSeq > 0L) {
            Analytics.getInstance().onPageStart("refer:pplays", "rseq:" + referSeq);
        }
    }
}
