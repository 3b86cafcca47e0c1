/*
 * View holder for a title-only video row. It finds the title and duration views and gives the root
 * view LinearLayout params whose width is the item width and whose height wraps its content.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvilor.android.vertical_food.R;

/**
 * video title
 */
public class VideoTitleHolder extends BaseViewHolder {

    public TextView titleView;

    public TextView durationView;

    public VideoTitleHolder(Context context, View view) {
        super(context, view);
    }

    @Override
    protected void initView(View view) {
        titleView = (TextView) view.findViewById(R.id.tv_video_title);
        durationView = (TextView) view.findViewById(R.id.tv_video_duration);
        // New params replace any the root view had, so only the width set below and the wrapped
        // height apply.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.width = getItemWidth();
        view.setLayoutParams(lp);
    }
}
