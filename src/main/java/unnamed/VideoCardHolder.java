/*
 * View holder for a video card that looks up its thumbnail, title, duration and container views
 * and sizes them from the holder's item width.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvilor.android.vertical_food.R;

/**
 * card for video
 */
public class VideoCardHolder extends BaseViewHolder {

    public ImageView thumbnailView;

    public TextView titleView;

    public TextView durationView;

    public RelativeLayout layoutView;

    public VideoCardHolder(Context context, View view) {
        super(context, view);

    }

    @Override
    protected void initView(View view) {
        thumbnailView = (ImageView) view.findViewById(R.id.video_list_thumbnail);
        titleView = (TextView) view.findViewById(R.id.tv_video_title);
        durationView = (TextView) view.findViewById(R.id.tv_duration);
        layoutView = (RelativeLayout) view.findViewById(R.id.layout_video_view);
        layoutView.getLayoutParams().width = getItemWidth();
        // The container height keeps a 375:240 ratio to the width; multiplying before the integer
        // division keeps precision, e.g. width 300 gives 300*240/375 = 192 px.
        layoutView.getLayoutParams().height = getItemWidth() * 240 /375;
        // The root view gets new LinearLayout params with only the width fixed, replacing whatever
        // params it had.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.width = getItemWidth();
        view.setLayoutParams(lp);
    }
}
