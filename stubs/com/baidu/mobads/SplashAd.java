// Stand-in for the Baidu Mobads SDK's splash ad (com.baidu.mobads.SplashAd): no network and no real
// ad. It shows a placeholder in the given container, reports onAdPresent, then onAdDismissed after
// DURATION_MS; without an ad place id it reports onAdFailed.
package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A splash ad shown on construction, as the SDK's is.
 */
public class SplashAd {
    /** How long the ad stays before it is dismissed. */
    public static final long DURATION_MS = 5000;

    public SplashAd(Context context, ViewGroup parent, final SplashAdListener listener, String adPlaceId, boolean canClick) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (TextUtils.isEmpty(adPlaceId)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdFailed("no ad place id");
                }
            });
            return;
        }
        TextView placeholder = new TextView(context);
        placeholder.setText("AD " + adPlaceId);
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setBackgroundColor(Color.rgb(255, 224, 178));
        if (canClick) {
            placeholder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClick();
                }
            });
        }
        parent.addView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdPresent();
            }
        });
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onAdDismissed();
            }
        }, DURATION_MS);
    }
}
