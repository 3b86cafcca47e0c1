/*
 * Holds a horizontal strip of topic names used as a filter. setTopics builds one TextView per
 * topic, selectItem marks one of them, and getSelectedTopic reads the marked one back. A tap goes
 * to the RecommendItemCallback only when one is set and it reports not editable. A tap never
 * changes the selection itself: the caller chooses through selectItem, and setTopics clears it.
 * Horizontal scrolls go to the ScrollChangedListener so that a twin strip can follow.
 */
package com.belvilor.android.vertical_food.ui.extendviews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.vertical_food.R;

import java.util.List;

import unnamed.RecommendItemCallback;
import unnamed.ScrollChangedListener;

/**
 * A strip of topic names that filters a list; one item is selected at a time.
 */
public class FilterTopicHeaderView extends FrameLayout {

    public FilterTopicHeaderView.TopicBar topicView;

    /**
     * The horizontally scrolling view, kept in step with a twin header.
     */
    public View scrollView;

    public FilterTopicHeaderView(Context context) {
        super(context);
        init();
    }

    public FilterTopicHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setBackgroundColor(Color.WHITE);
        topicView = new TopicBar(getContext());
        // The same object as topicView, so scrolling scrollView scrolls the strip itself.
        scrollView = topicView;
        addView(topicView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void hideTopics() {
        // Only the strip is hidden and the header's own visibility is left as it is, whereas
        // showTopics sets both.
        topicView.setVisibility(View.GONE);
    }

    /** Shows the header and its strip. */
    public void showTopics() {
        setVisibility(View.VISIBLE);
        topicView.setVisibility(View.VISIBLE);
    }

    public void setTopics(List<Topic> topics) {
        topicView.setTopics(topics);
    }

    /** The selected topic, or null when there is none. */
    public Topic getSelectedTopic() {
        return topicView.getSelectedTopic();
    }

    /**
     * The scrolling row of topic names.
     */
    public static class TopicBar extends HorizontalScrollView {
        private final LinearLayout itemLayout;
        private List<Topic> topics;
        /**
         * -1 means no selection; getSelectedTopic returns null for it, and each setTopics call
         * resets it.
         */
        private int selectedIndex = -1;
        private RecommendItemCallback itemClickListener;
        private ScrollChangedListener scrollListener;

        public TopicBar(Context context) {
            super(context);
            setHorizontalScrollBarEnabled(false);
            itemLayout = new LinearLayout(context);
            itemLayout.setOrientation(LinearLayout.HORIZONTAL);
            addView(itemLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        public void setOnItemClickListener(RecommendItemCallback listener) {
            this.itemClickListener = listener;
        }

        public void setOnHScrollListener(ScrollChangedListener listener) {
            this.scrollListener = listener;
        }

        /** One text item per topic; nothing is selected until selectItem. */
        public void setTopics(List<Topic> topics) {
            this.topics = topics;
            selectedIndex = -1;
            itemLayout.removeAllViews();
            // 12 dp in pixels for this screen's density, with half of that as vertical padding;
            // for example, at density 2.0 the padding is 24 px on the sides and 12 px above and
            // below.
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            // topics must not be null, since size() is called on it directly.
            for (int i = 0; i < topics.size(); i++) {
                // Copied to a final local so that each click listener reports its own index.
                final int position = i;
                TextView item = new TextView(getContext());
                item.setText(topics.get(i).name);
                item.setGravity(Gravity.CENTER);
                item.setPadding(padding, padding / 2, padding, padding / 2);
                item.setTextColor(Color.DKGRAY);
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null && !itemClickListener.isEditable()) {
                            itemClickListener.onItemClick(v, position);
                        }
                    }
                });
                itemLayout.addView(item);
            }
        }

        /** Marks the item at position selected and the others not. */
        public void selectItem(int position) {
            // position should index the current topics, because getSelectedTopic passes it
            // straight to get(); the loop marks that item and unmarks every other one.
            selectedIndex = position;
            for (int i = 0; i < itemLayout.getChildCount(); i++) {
                TextView item = (TextView) itemLayout.getChildAt(i);
                item.setSelected(i == position);
                item.setTextColor(i == position ? getResources().getColor(R.color.blue_normal) : Color.DKGRAY);
            }
        }

        public Topic getSelectedTopic() {
            return selectedIndex < 0 ? null : topics.get(selectedIndex);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            // Runs the view's own scroll handling first, then passes the new offsets to the
            // listener so that a twin strip can follow.
            super.onScrollChanged(l, t, oldl, oldt);
            if (scrollListener != null) {
                scrollListener.onScrollChanged(this, l, t);
            }
        }
    }
}
