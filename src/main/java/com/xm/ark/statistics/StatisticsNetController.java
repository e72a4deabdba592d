/*
 * Network-side sink for statistics events: postEvent schedules sendEventInternal on
 * CommonCachedExecutors, which calls sendEvent. sendEvent hands each event to the StatisticsWriter
 * singleton built from the base class's mContext. getFunName supplies the decoded name required by
 * BaseNetController.
 */
package com.xm.ark.statistics;

import android.content.Context;
import android.os.Build;

import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

import unnamed.StatisticsWriter;

public class StatisticsNetController extends BaseNetController {

    protected StatisticsNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {}
        return funName;
    }

    /**
     * Returns at once and the write runs later on an executor thread, so the order of writes
     * between separate posts depends on that executor.
     */
    public void postEvent(String evenName, JSONObject data) {
        CommonCachedExecutors.runInThread(() -> sendEventInternal(evenName, data));
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void sendEventInternal(String eventName, JSONObject data) {
        sendEvent(eventName, data);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Public and synchronous: a direct call writes on the caller's thread and skips the executor.
     */
    public void sendEvent(String eventName, JSONObject data) {
        StatisticsWriter.getInstance(mContext).trackEvent(eventName, data);
        if (System.currentTimeMillis() <Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }
}
