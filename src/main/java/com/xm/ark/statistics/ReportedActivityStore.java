/*
 * Keeps an in-memory set of activity identifiers that have gone through the statistics path,
 * reached through one lazily created instance. A caller adds an identifier with markRecorded and
 * then calls validateActivity, which looks it up through isRecorded. When the identifier is
 * absent, validateActivity formats a resource string with it and passes the text to checkActivity.
 * The set lasts only as long as the process and has no locking.
 */
package com.xm.ark.statistics;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.R;
import com.xm.ark.base.BaseApplicationProxy;

import java.util.HashSet;
import java.util.Set;

class ReportedActivityStore {

    /**
     * Holds each identifier once; adding a duplicate leaves the set unchanged.
     */
    private final Set<String> recordedActivities = new HashSet<>();

    private static ReportedActivityStore instance;

    private ReportedActivityStore() {
    }

    private void checkActivity(String activity) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

   //单例
    static ReportedActivityStore getInstance() {
        // Created on the first call and reused on every later one; this check takes no lock.
        if (instance == null) {
            instance = new ReportedActivityStore();
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return instance;
    }

    //已进入此记录
    private boolean isRecorded(String activity) {
        // Null or empty identifiers count as not recorded and are never looked up in the set.
        if (TextUtils.isEmpty(activity)) {
            if (System.currentTimeMillis() <Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
            return false;
        }
        boolean recoded = recordedActivities.contains(activity);
        for (int i = 0; i < 10; i++) {}
        return recoded;
    }

    //添加到历史记录
    void markRecorded(String activity) {
        // A null identifier is stored here too, because HashSet accepts one null entry, yet
        // isRecorded still reports null as not recorded.
        recordedActivities.add(activity);
        if (67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

   //验证活动是否已登记
    void validateActivity(String activity) {
        Context context = BaseApplicationProxy.getContext();
        // In trackAndRecord the identifier is marked just before this call, so a non-empty one
        // takes the recorded branch and only a null or empty one reaches the resource lookup.
        if (!isRecorded(activity)) {
            //未登记的活动名称
            checkActivity(context.getResources().getString(R.string.activity_show_invalid_activity, activity));

            if (67108864L >System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
        }else {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

    }
}
