/*
 * Background job that, while the device has a network connection, records the "uaod" analytics
 * event unless today's key is already stored, may broadcast a pull-notice intent, and then flushes
 * queued analytics. IntentService runs onHandleIntent on one worker thread, one intent at a time,
 * so these steps never overlap between starts. The daily checks compare stored preference strings
 * with the day key from DateUtil.getYearConcatDay. flushAnalytics makes sure Analytics has a
 * ClientInfo before it flushes.
 */
package com.belvilor.android.vertical_food.components;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;

import com.belvilor.android.framework.Application;
import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.utils.DateUtil;
import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.framework.utils.NetworkUtil;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_food.WaquApplication;

import java.util.Calendar;

import unnamed.AppStateUtil;
import unnamed.ClientInfo;

public class EventFlushService extends IntentService {

    /**
     * Passes the simple class name to IntentService, which uses it to name the worker thread.
     */
    public EventFlushService() {
        super(EventFlushService.class.getSimpleName());
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound and only runs when started.
        return null;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        LogUtil.d("--------EventFlushService-------");
        // When offline nothing runs: no event, no broadcast and no flush, so the work waits for a
        // later start.
        if (NetworkUtil.isConnected(this)) {
            String nowDayStr = DateUtil.getYearConcatDay();
            String uaStr = PrefsUtil.getCommonStringPrefs("event_user_action_of_day", null);
            // The event fires on every run until "event_user_action_of_day" equals today's key,
            // which Analytics.flush writes once the event is sent.
            if(uaStr == null || !uaStr.equals(nowDayStr)) {
                Analytics.getInstance().event("uaod");
            }

            Calendar calendar = Calendar.getInstance();
            int nowHour = calendar.get(Calendar.HOUR_OF_DAY);
            // The hour threshold is 19 when the preference is unset. HOUR_OF_DAY is 0–23, so by
            // default the broadcast is only considered from 19:00 to 23:59; for example hour 20
            // passes and hour 18 does not.
            int pullStartTime = PrefsUtil.getCommonIntPrefs("sp_p_h_o_d", 19);
            if (nowHour >= pullStartTime) {
                String pullTime = PrefsUtil.getCommonStringPrefs("flag_pull_notice_time", null);
                // Both conditions must hold: the app is not active and the stored pull time is not
                // today's key. This service never writes flag_pull_notice_time, so each qualifying
                // run sends the broadcast again until that preference holds today's key.
                if (!AppStateUtil.isActive(WaquApplication.getApp(), false)
                        && (pullTime == null || !pullTime.equals(nowDayStr))) {
                    Application.getInstance().sendBroadcast(new Intent("com.belvilor.android.vertical.WaquPullReceiver"));
                }
            }

            //开启上传事件
            flushAnalytics();
        }
    }

    /**
     * 上传事件
     */
    private void flushAnalytics() {
        // ClientInfo is built from this service's context only when Analytics has none, so an
        // existing one is kept.
        if (Analytics.getInstance().getClientInfo() == null) {
            Analytics.getInstance().setClientInfo(new ClientInfo(this));
        }

        Analytics.getInstance().flush();
    }
}
