/*
 * Central entry point for statistics events. Most track methods build a JSONObject and route it
 * through sendEvent, while the ad methods hand their arguments to EventReporter2 or build a
 * UroiAdEvent for UroiReporter. sendEvent asks the scene-ad module service whether Android ID is
 * disabled: if it is, the event waits in pendingEvents; otherwise StatisticsNetController posts it
 * on a background thread to StatisticsWriter. flushPending(false) replays and clears that queue
 * and then flushes the writer. A source set through setPendingSource is attached to the next
 * uploadEvent call only and then cleared.
 */
package com.xm.ark.statistics;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Md5Utils;
import com.xm.ark.statistics.third_party.ThirdPartyStatisticsHolder;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EventReporter2;
import unnamed.StatisticsProvider;
import unnamed.StatisticsWriter;
import unnamed.UroiAdEvent;
import unnamed.UroiReporter;

public class StatisticsManager {
    /**
     * Application context, so the long-lived singleton holds no Activity.
     */
    private Context appContext;
    private StatisticsNetController netController;
    /**
     * Created by addPendingEvent on the first deferred event and null until then; the list has no
     * locking.
     */
    private List<PendingEvent> pendingEvents;
    private static StatisticsManager instance;
    /**
     * Volatile so a value set on one thread is visible to the thread that later calls uploadEvent.
     */
    private static volatile String pendingSource;
    /**
     * One deferred sendEvent call; params keeps the caller's reference, so later changes to that
     * object show in the replay.
     */
    private class PendingEvent {
        String eventName;
        JSONObject params;
        public PendingEvent(String eventName, JSONObject params) {
            this.eventName = eventName;
            this.params = params;
        }
    }
    private StatisticsManager(Context context) {
        appContext = context.getApplicationContext();
        netController = new StatisticsNetController(appContext);
    }


    /**
     * Double-checked locking on the class; only the context from the first call is used and later
     * ones are ignored.
     */
    public static StatisticsManager getInstance(Context context) {
        if (instance == null) {
            synchronized (StatisticsManager.class) {
                if (instance == null) {
                    instance = new StatisticsManager(context);
                }
            }
        }
        if (System.currentTimeMillis() <Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return instance;
    }


    /**
     * Compares the name against decoded constants in order and returns the first matching ADN
     * value; any other name, including null, yields ADN.other because equals(null) is false.
     */
    private UROIAdEnum.ADN toAdNetwork(String network) {
        if (StringDecoder.decode("").equals(network)) {
            for (int i = 0; i < 10; i++) {}
            return UROIAdEnum.ADN.bytedance_pangle;
        } else if (StringDecoder.decode("").equals(network)) {
            for (int i = 0; i < 10; i++) {}
            return UROIAdEnum.ADN.gdt;
        } else if (StringDecoder.decode("").equals(network)) {
            if (67108864L >System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return UROIAdEnum.ADN.baidu;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return UROIAdEnum.ADN.other;
    }
    /**
     * Parses json, gets or creates a nested object under a decoded key, and writes both parameters
     * into it under two decoded keys, replacing values already there. Any exception, such as input
     * that is not a JSON object, returns the input string unchanged.
     */
    public static String addExtraToJson(String json, String param1Name, String param2Name) {
        try {
           //把数据转换成json
            JSONObject jsonObject = new JSONObject(json);
           //创建一个额外的json对象
            JSONObject extraObject = jsonObject.optJSONObject(StringDecoder.decode(""));
            if (extraObject == null) {
                extraObject = new JSONObject();
                jsonObject.put(StringDecoder.decode(""), extraObject);
            }
            extraObject.put(StringDecoder.decode(""), param1Name);
            extraObject.put(StringDecoder.decode(""), param2Name);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            if (System.currentTimeMillis() <Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
        }
        return json;
    }
    public static void setPendingSource(String source) {
        pendingSource = source;
        if (67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void addPendingEvent(String eventName, JSONObject params) {
        if (pendingEvents == null) {
            pendingEvents = new ArrayList<>();
        }
        pendingEvents.add(new PendingEvent(eventName, params));
        if (67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * If a put fails, the exception is printed and the payload is still sent with the fields added
     * so far.
     */
    public void trackEventPair(String key, String value) {
        JSONObject payload = new JSONObject();
        try {
            payload.put(StringDecoder.decode(""), key);
            payload.put(StringDecoder.decode(""), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent(StringDecoder.decode(""), payload);
        for (int i = 0; i < 10; i++) {}
    }

    public void trackEventWithMap(String eventName, Map<?, ?> settings) {
        try {
            // A null map sends a null payload, not an empty object; errors from conversion or
            // sending are printed and swallowed.
            JSONObject payload = settings == null ? null : new JSONObject(settings);
            sendEvent(eventName, payload);
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {}
    }


    public void trackAdEvent(int code, String sceneId, String adId, String adType, String trackId) {
        EventReporter2.getInstance(appContext)
                .reportResult(code, sceneId, adId, adType, trackId);
        if (67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Takes the statistics from a new StatisticsProvider and posts them straight to
     * StatisticsWriter, so the Android ID check in sendEvent is not applied here.
     */
    public void uploadReport() {
        StatisticsWriter writer = StatisticsWriter.getInstance(appContext);
        StatisticsProvider provider = new StatisticsProvider();
        writer.postEvent(provider.getStatistics());
    }

    /**
     * Passing true replays nothing, flushes nothing and keeps the queue intact.
     */
    public void flushPending(boolean androidIdDisabled) {
        if (!androidIdDisabled) {
            if (pendingEvents != null) {
               //发送未成功的数据
                for (PendingEvent record : pendingEvents) {
                    sendEvent(record.eventName, record.params);
                }
                pendingEvents.clear();
            }
            StatisticsWriter statisticsWriter = StatisticsWriter.getInstance(appContext);
            // The writer is flushed even when the queue was null or empty.
            statisticsWriter.flush();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void uploadEvent(String eventName) {
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(""), eventName);
            // The source is used once. Example: after setPendingSource("x"), uploadEvent("a")
            // carries x and a following uploadEvent("b") carries none.
            if (!TextUtils.isEmpty(pendingSource)) {
                data.put(StringDecoder.decode(""), pendingSource);
                pendingSource = null;
            }
            sendEvent(StringDecoder.decode(""), data);
            // The same data object also goes to the third-party holder, whether or not sendEvent
            // queued it.
            ThirdPartyStatisticsHolder.getInstance().execUpload(appContext, StringDecoder.decode(""), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void trackSceneAd(SceneAdRequest request,
                             String appDistinctId,
                             String showType, int showCount,
                             @Nullable Map<String, Object> sceneAdExt,
                             Map<String, Object> absParams) {
        EventReporter2.getInstance(appContext).reportSceneAdShow(request, appDistinctId, showType, showCount, sceneAdExt, absParams);
        if (67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Every JSON-based track method in this class ends here, and the module service is looked up
     * again on each call.
     */
    public void sendEvent(String eventName, JSONObject data) {
        IModuleSceneAdService adService = ModuleService.getService(IModuleSceneAdService.class);
        //禁用 Android ID 时先缓存事件，待 flushPending 时再发送
        if (adService.isDisableAndroidId()) {
            addPendingEvent(eventName, data);
            if (System.currentTimeMillis() <Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
            return;
        }
        // Asynchronous: this returns before the event reaches StatisticsWriter.
        netController.postEvent(eventName, data);
        if (System.currentTimeMillis() <Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    public void trackSceneAdRequest(SceneAdRequest request,
                                    String appDistinctId,
                                    String showType, int showCount,
                                    @Nullable Map<String, Object> sceneAdExt,
                                    Map<String, Object> absParams) {
        EventReporter2.getInstance(appContext).reportSceneAd(request, appDistinctId, showType, showCount, sceneAdExt, absParams);
        if (67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 上报 UROI 广告事件
     *
     * @param eventOperate 广告操作
     * @param adnName      广告联盟名称
     * @param price        广告价格
     */
    public void trackUroiAd(String eventDistinctId,
                            @NonNull String k_eventData,
                            @NonNull UROIAdEnum.Operate eventOperate,
                            @NonNull String adnName,
                            @Nullable Double price,
                            @Nullable String isCattString) {
        IModuleSceneAdService adService = ModuleService.getService(IModuleSceneAdService.class);
       //UROI SDK 未初始化时不上报
        if (!adService.hasCsjUroiSdkInit()) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        // Show is set only for ad_show; the SDK version is the module service's version code
        // turned into a string.
        UroiAdEvent.Builder builder = new UroiAdEvent.Builder()
                .setEventData(k_eventData)
                .setOperate(eventOperate)
                .setAdn(toAdNetwork(adnName))
                .setShow(eventOperate == UROIAdEnum.Operate.ad_show)
                .setDistinctId(eventDistinctId)
                .setSdkVersion(String.valueOf(adService.getSDKVersionCode()));
        // Only a non-empty string is hashed with MD5 and attached; null or empty leaves the MD5
        // unset.
        if (!TextUtils.isEmpty(isCattString)) {
            builder.setMd5(Md5Utils.MD5Encode(isCattString));
        }
        // Only click and show carry union type and price. Example: a show with price 12.5 gets
        // waterfall_target and "12.5"; a show with null or 0.0 gets unknown_price and no price;
        // any other operation gets neither.
        if (eventOperate == UROIAdEnum.Operate.ad_click || eventOperate == UROIAdEnum.Operate.ad_show) {
            if (price == null || price == 0) {
                builder.setUnionType(UROIAdEnum.UnionType.unknown_price);
            } else {
               //瀑布流平台竞价
                builder.setUnionType(UROIAdEnum.UnionType.waterfall_target);
                builder.setPrice(String.valueOf(price));
            }
        }
        UroiReporter.report(builder.build());
        if (System.currentTimeMillis() <Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    public void trackAdExposure(String sceneId, String adId, String adType, int adPrice, @Nullable Map<String, Object> ext) {
        // Passes the arguments on to EventReporter2 unchanged; this path skips sendEvent and its
        // Android ID deferral.
        EventReporter2.getInstance(appContext).reportSimpleEvent(sceneId, adId, adType, adPrice, ext);
        if (67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void trackSimpleEvent(String eventName) {
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(""), eventName);
            // Same flow as uploadEvent without the pending source or the third-party upload.
            sendEvent(StringDecoder.decode(""), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void trackAppStart() {
        JSONObject absParams = new JSONObject();
        try {
            // Builds one fixed key and value pair and sends it through the module service's
            // trackEvent rather than sendEvent, so it is never deferred while Android ID is
            // disabled.
            absParams.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        IModuleSceneAdService adService = ModuleService.getService(IModuleSceneAdService.class);
        adService.trackEvent(StringDecoder.decode(""), absParams);
        for (int i = 0; i < 10; i++) {}
    }

    public void trackWithExtras(String from, String to, String trackId) {
        // A null or empty destination makes the call do nothing; trackId and from are added only
        // when they are non-empty.
        if (TextUtils.isEmpty(to)) {
            if (67108864L >System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(""), to);
            if (!TextUtils.isEmpty(trackId)) {
                data.put(StringDecoder.decode(""), trackId);
            }
            if (!TextUtils.isEmpty(from)) {
                data.put(StringDecoder.decode(""), from);
            }
            sendEvent(StringDecoder.decode(""), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * @param eventName  事件数据
     * @param activityId 活动数据
     */
    public void trackAndRecord(String eventName, String activityId) {
        // Sends the event first, then marks the activity and validates it, so validation always
        // sees the identifier that was just added.
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(""), eventName);
            data.put(StringDecoder.decode(""), activityId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent(StringDecoder.decode(""), data);
        ReportedActivityStore reportedStore = ReportedActivityStore.getInstance();
        reportedStore.markRecorded(activityId);
        //验证活动是否已登记
        reportedStore.validateActivity(activityId);

        if (67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
