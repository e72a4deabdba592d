/*
 * Reports a launch event when an activity starts after the app has been idle longer than an expiry
 * interval. onActivityPaused stamps the last-active time, and onActivityStarted compares the
 * current time with it. Only when the gap exceeds the interval does it save an install date if
 * none exists, clear a pending session flag and send the launch event through SensorsEventTracker.
 * launchReported starts false, is included in each event, and becomes true after the first one.
 */
package com.xm.ark.sensorsdata;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CacheTimeStore;
import com.quavafen.stepaward.base.utils.DateUtils;
import unnamed.PreferenceStore;
import unnamed.SessionFlagStore;
import com.obraren.step_obraren.StringDecoder;

public class SensorsLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    private static final String sharedTag = StringDecoder.decode("");

    private boolean launchReported = false;
    private PreferenceStore installDateStore = new PreferenceStore();
    private SessionFlagStore sessionFlagStore = new SessionFlagStore();
    private CacheTimeStore sessionTimeStore = new CacheTimeStore();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        try {
            // A start within the interval after the last pause counts as the same session and
            // sends nothing.
            if (!isSessionExpired()) {
                return;
            }

            ensureInstallDate();

            if (sessionFlagStore.isPending()) {
                sessionFlagStore.setPending(false);
            }

            JSONObject jsonObject = new JSONObject();
            // The first launch reported by this callbacks instance sends false, later ones true.
            jsonObject.put(StringDecoder.decode(""), launchReported);

            // 获取当前 Activity 名称
            try {
                // Failure to read the name is ignored so the event is still sent.
                jsonObject.put(StringDecoder.decode(""), activity.getClass().getName());
            } catch (Exception e) {

            }


            // 上传SensorsData
            SensorsEventTracker.getInstance().track(StringDecoder.decode(""), jsonObject);
            // A JSONException from the puts above skips this, leaving the flag false.
            launchReported = true;

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Each pause refreshes the timestamp, so the expiry gap is measured from the most recent
        // pause.
        sessionTimeStore.setCacheTime(System.currentTimeMillis());
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * Writes the current date once; later calls leave an existing value untouched.
     */
    private void ensureInstallDate() {
        if (TextUtils.isEmpty(installDateStore.getValue())) {
            long currentTime = System.currentTimeMillis();
            installDateStore.setValue(DateUtils.formatTimestamp(currentTime, StringDecoder.decode("")));
        }
    }

    private boolean isSessionExpired() {
        // The current time is clamped to a fixed lower bound, and the absolute difference means a
        // stored time far in the future also counts as expired. Example: with an interval of 30000
        // ms and a last pause 45000 ms ago, 45000 > 30000, so a new launch is reported.
        long timestamp = Math.max(System.currentTimeMillis(), 946656000000L);
        boolean isPastExpiry = Math.abs(timestamp - sessionTimeStore.getCacheTime()) > sessionTimeStore.getExpiryInterval();
        return isPastExpiry;
    }

}
