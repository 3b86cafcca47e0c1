/*
 * Shows a row of suggested search words after a title, on a white background, and stays hidden
 * until setKeys gets a non-empty list. Each word gets its own click listener, built from this view
 * and the word's TextView. The wrapper made in setOnRecommonKeyClickListener hands a tapped key on
 * to the listener's onSearchKeyClick. Calling setKeys again replaces the whole row.
 */
package com.belvilor.android.vertical_food.ui.extendviews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.vertical_food.R;

import java.util.List;

import unnamed.RecommonKeyClickListener;
import unnamed.SearchKeyClickListener;

/**
 * Recommended keywords ("did you mean") shown as tappable words; hidden while it has none.
 */
public class SearchRecommonKeyView extends FrameLayout {

    /**
     * The frame's only child: a horizontal row holding the title first and then one TextView per
     * key.
     */
    private LinearLayout keyLayout;

    /**
     * Null until setOnRecommonKeyClickListener is called.
     */
    private OnKeyClickListener keyClickListener;

    /**
     * Lets classes outside this one reach the wrapper listener; it returns null before a listener
     * has been set.
     */
    public static SearchRecommonKeyView.OnKeyClickListener getKeyClickListener(SearchRecommonKeyView view) {
        return view.keyClickListener;
    }

    public SearchRecommonKeyView(Context context) {
        super(context);
        init();
    }

    public SearchRecommonKeyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setBackgroundColor(Color.WHITE);
        keyLayout = new LinearLayout(getContext());
        keyLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(keyLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Hidden from the start, so the empty strip takes no space before the first setKeys call.
        setVisibility(View.GONE);
    }

    /** Taps on a key are passed on to listener. */
    public void setOnRecommonKeyClickListener(final RecommonKeyClickListener listener) {
        // Each call replaces the previous wrapper, so only the latest listener receives taps.
        keyClickListener = new OnKeyClickListener() {
            @Override
            public void onKeyClick(String key) {
                listener.onSearchKeyClick(key);
            }
        };
    }

    /** Shows a title and one tappable word per key; an empty list hides the view. */
    public void setKeys(List<String> keys) {
        // Clearing first makes repeated calls replace the words instead of appending to them, and
        // leaves the row empty when the view is hidden.
        keyLayout.removeAllViews();
        if (CommonUtil.isEmpty(keys)) {
            setVisibility(View.GONE);
            return;
        }
        // 8 dp converted to pixels; for example, at density 2.0 this gives 16 px.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        TextView title = new TextView(getContext());
        title.setText(R.string.search_recommon_key_title);
        // The title has no right padding, so the gap to the first word comes only from that word's
        // left padding.
        title.setPadding(padding, padding, 0, padding);
        keyLayout.addView(title);
        for (String key : keys) {
            TextView keyView = new TextView(getContext());
            keyView.setText(key);
            keyView.setTextColor(getResources().getColor(R.color.blue_normal));
            keyView.setPadding(padding, padding, padding, padding);
            keyView.setOnClickListener(new SearchKeyClickListener(this, keyView));
            keyLayout.addView(keyView);
        }
        setVisibility(View.VISIBLE);
    }

    /**
     * Receives the tapped key.
     */
    public static interface OnKeyClickListener {
        public abstract void onKeyClick(String key);
    }
}
