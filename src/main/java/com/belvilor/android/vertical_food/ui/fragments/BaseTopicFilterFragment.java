package com.belvilor.android.vertical_food.ui.fragments;

import android.app.Activity;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.TopicDao;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.vertical_food.content.TopicContent;
import com.belvilor.android.vertical_food.ui.BaseActivity;
import com.belvilor.android.vertical_food.ui.extendviews.FilterTopicHeaderView;
import com.belvilor.android.vertical_food.ui.extendviews.TopicView;
import com.belvilor.android.vertical_food.ui.widget.QuickReturnListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.HideFilterPanelRunnable;
import unnamed.HideFilterRunnable;
import unnamed.RecommendItemCallback;
import unnamed.TopicChangeReceiver;
import unnamed.TopicFilterScrollSync;

/**
 * A list filtered by one of the saved topics: an inline filter strip heads the list, a floating copy
 * covers the top once it scrolled away (both scroll in step), and the chosen topic shows in a
 * TopicView under the strip. Topic broadcasts refresh the strips.
 */
public class BaseTopicFilterFragment extends Fragment implements RecommendItemCallback {
	public FilterTopicHeaderView filterHeader;
	public FilterTopicHeaderView floatFilterHeader;
	/** The chosen topic, or null. */
	public Topic topic;
	protected TopicView topicView;
	protected List<Topic> topics = new ArrayList<Topic>();
	private TopicChangeReceiver topicReceiver;

	public static Activity getHostActivity(BaseTopicFilterFragment fragment) {
		return fragment.getActivity();
	}

	/** Adds the filter headers to the list and the floating strip to frame, then shows the saved topics. */
	protected void initFilter(QuickReturnListView listView, ViewGroup frame) {
		// Call only while attached: getActivity must be non-null and, for the receiver below, a
		// BaseActivity.
		Activity activity = getActivity();
		filterHeader = new FilterTopicHeaderView(activity);
		floatFilterHeader = new FilterTopicHeaderView(activity);
		topicView = new TopicView(activity);
		// Hidden until showTopic has a topic to show.
		topicView.setVisibility(View.GONE);
		// Header order matters: the strip comes first, then the topic view under it.
		listView.addHeaderView(filterHeader);
		listView.addHeaderView(topicView);
		// Added to frame, not the list, so it stays on top while the list scrolls.
		frame.addView(floatFilterHeader, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// The list switches between the inline strip and its floating copy once the strip scrolls
		// away.
		listView.setCoverLayView(filterHeader, floatFilterHeader);
		// One sync is shared by both strips so a horizontal scroll in either moves the other.
		TopicFilterScrollSync sync = new TopicFilterScrollSync(this);
		for (FilterTopicHeaderView header : new FilterTopicHeaderView[]{filterHeader, floatFilterHeader}) {
			header.topicView.setOnItemClickListener(this);
			header.topicView.setOnHScrollListener(sync);
		}
		topicReceiver = new TopicChangeReceiver(this, null);
		IntentFilter filter = new IntentFilter(TopicContent.ACTION_SAVE_TOPIC);
		filter.addAction(TopicContent.ACTION_CHANGE_TOPIC);
		filter.addAction(TopicContent.ACTION_DELETE_TOPIC);
		((BaseActivity) activity).registerAppReceiver(topicReceiver, filter);
		// Runs last, after both strips, the topic view and their listeners exist.
		refreshTopics(this);
	}

	@Override
	public void onDestroyView() {
		if (topicReceiver != null) {
			// getActivity must still be non-null here, which holds while the view is being
			// destroyed.
			getActivity().unregisterReceiver(topicReceiver);
			topicReceiver = null;
		}
		super.onDestroyView();
	}

	/**
	 * Shows the saved topics in both strips and keeps the chosen topic when it is still there (else
	 * chooses the first); the floating strip is hidden.
	 */
	public static void refreshTopics(BaseTopicFilterFragment fragment) {
		// A fresh list, so the chosen topic is matched by cid, not by object identity.
		fragment.topics = DaoManager.getDao(TopicDao.class).getAll();
		fragment.filterHeader.setTopics(fragment.topics);
		fragment.floatFilterHeader.setTopics(fragment.topics);
		// Posted so the floating strip is hidden after it lays out the new topics.
		fragment.floatFilterHeader.post(new HideFilterPanelRunnable(fragment));
		int index = -1;
		// Never runs when no topic is chosen; if several entries share a cid, the last one wins.
		for (int i = 0; i < fragment.topics.size() && fragment.topic != null; i++) {
			if (fragment.topic.cid.equals(fragment.topics.get(i).cid)) {
				index = i;
			}
		}
		// A kept topic is only redrawn, not reloaded. With no saved topics, topic and topicView
		// stay as they were.
		if (index >= 0) {
			fragment.showTopic(index);
		} else if (!fragment.topics.isEmpty()) {
			fragment.chooseTopic(0);
		}
	}

	/** Marks topic index chosen in both strips and shows it in the topic view. */
	private void showTopic(int index) {
		filterHeader.topicView.selectItem(index);
		floatFilterHeader.topicView.selectItem(index);
		// Throws if index is outside the current topics list.
		topic = topics.get(index);
		topicView.setTopic(topic);
		topicView.setVisibility(View.VISIBLE);
	}

	private void chooseTopic(int index) {
		showTopic(index);
		onTopicChosen();
	}

	/** The chosen topic changed; subclasses load its content. */
	protected void onTopicChosen() {
	}

	@Override
	public void onItemClick(View view, int position) {
		chooseTopic(position);
		// Posted so the floating strip hides after the click is handled.
		floatFilterHeader.post(new HideFilterRunnable(this));
	}

	@Override
	public boolean isEditable() {
		return false;
	}
}
