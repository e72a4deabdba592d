/*
 * Builds JSON property objects and sends analytics events, either directly through
 * SensorsDataAPI.sharedInstance().track or through SensorsAnalyticsHelper.trackEvent2. Static
 * state links separate calls. lastEventTime lets consecutive click events report the seconds
 * between them. pageStartTime, set by startTiming, is the base for both duration events. Counters
 * kept in PrefsUtils are incremented before the launch and counted events are sent. A
 * JSONException while building properties is caught and printed, so that event is skipped and
 * nothing is thrown to the caller.
 */
package com.rn.app.utils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.statistics.SensorsAnalyticsHelper;
import com.obraren.tool.utils.PrefsUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppSettings;

/**
 * 埋点上报管理类
 *
 */
public class StatisticsReporter {

    private static long pageStartTime = 0;
    private static Map<String, Long> eventCounts = new HashMap<>();
    private static long lastEventTime = 0;     // 上一次埋点时间
    /**
     * Read once at class load with a default of true, before the static block below writes false,
     * so it is true only when the stored flag was absent or true before this class was loaded.
     */
    private static boolean enabled = PrefsUtils.getBoolean(StringDecoder.decode(""), true);
    static {
        // 读取后将该标志写为 false
        PrefsUtils.putBoolean(StringDecoder.decode(""), false);
    }

    //启动app上传
    public static void trackLaunch() {
        // 用户启动行为
        int savedDay = PrefsUtils.getInt(StringDecoder.decode(""), 0);
        // Reads a stored int with a default of 0 and writes it back plus one before any property
        // is built.
        PrefsUtils.putInt(StringDecoder.decode(""), savedDay + 1);
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put(StringDecoder.decode(""), PrefsUtils.getInt(StringDecoder.decode(""), 0));
            jsonObject.put(StringDecoder.decode(""),AppSettings.isSecondaryFlag());
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), jsonObject);
            StringDecoder.decode("");
            String logStr = StringDecoder.decode("") + PrefsUtils.getInt(StringDecoder.decode(""), 0)
                    + StringDecoder.decode("") + AppSettings.isSecondaryFlag();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 基础埋点 - 点击行为
    public static void trackEvent(String buttonName) {
        JSONObject params = new JSONObject();
        try {
            // 计算间隔
            long interval = lastEventTime > 0 ? (System.currentTimeMillis() - lastEventTime)/1000 : 0;
            // The interval is whole seconds since the previous trackEvent or trackEventWithResult
            // call, truncated by integer division, so 2500 ms gives 2. It is 0 on the first call
            // because lastEventTime starts at 0. The timestamp is updated before the puts, so it
            // still advances if a put throws.
            lastEventTime = System.currentTimeMillis();

            params.put(StringDecoder.decode(""), buttonName);
            params.put(StringDecoder.decode(""), interval);

            SensorsAnalyticsHelper.trackEvent2(StringDecoder.decode(""), params);
            StringDecoder.decode("");
            params.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 带执行结果的基础埋点
     * @param buttonName 按钮名称
     * @param success 执行是否成功
     */
    public static void trackEventWithResult(String buttonName, boolean success) {
        JSONObject params = new JSONObject();
        try {
            // 计算间隔
            long interval = lastEventTime > 0 ? (System.currentTimeMillis() - lastEventTime)/1000 : 0;
            // Shares lastEventTime with trackEvent, so interleaved calls of the two methods
            // measure their gaps against each other.
            lastEventTime = System.currentTimeMillis();

            params.put(StringDecoder.decode(""), buttonName);
            params.put(StringDecoder.decode(""), success);
            params.put(StringDecoder.decode(""), interval);

            SensorsAnalyticsHelper.trackEvent2(StringDecoder.decode(""), params);
            StringDecoder.decode("");
            params.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 自定义事件追踪（自动添加通用属性）
     * @param eventName 事件名称
     * @param properties 自定义属性
     */
    public static void trackSensorsEvent(String eventName, String properties) {
        JSONObject params = new JSONObject();
        try {
            // 添加通用属性
            params.put(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            params.put(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            params.put(StringDecoder.decode(""), eventName);
            // Evaluated at send time; this method only reads the stored day and does not call
            // recordToday.
            params.put(StringDecoder.decode(""), DayTracker.isNewDay());
            // The properties string is stored as a single string value and is not parsed into
            // separate JSON fields.
            params.put(StringDecoder.decode(""), properties);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 页面停留时长统计
    public static void startTiming() {
        // Call this before either duration method; otherwise pageStartTime stays 0 and the
        // reported duration equals the current epoch milliseconds.
        pageStartTime = System.currentTimeMillis();
    }

    // 页面停留时长埋点
    public static void trackDuration(String pageName, String actionName) {
        // Returns without sending anything when pageName contains the decoded substring; a null
        // pageName throws here.
        if(pageName.contains(StringDecoder.decode(""))){
            StringDecoder.decode("");
            return;
        }
        StringDecoder.decode("");
        final String logs = pageName +
                StringDecoder.decode("") +
                actionName +
                StringDecoder.decode("") +
                (System.currentTimeMillis() - pageStartTime) +
                StringDecoder.decode("");

        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), pageName);
            params.put(StringDecoder.decode(""), actionName);
            // The elapsed time is measured again here, so it can differ slightly from the value in
            // the log string. For example, a start of 10000 and a current time of 13500 gives 3500
            // ms.
            params.put(StringDecoder.decode(""), System.currentTimeMillis() - pageStartTime);
            SensorsAnalyticsHelper.trackEvent2(StringDecoder.decode(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 增加了参数上传的页面停留时间
     */
    public static void trackDurationWithExtra(String pageName, String actionName,String params1) {
        StringDecoder.decode("");
        final String logs = pageName +
                StringDecoder.decode("") +
                actionName +
                StringDecoder.decode("") +
                params1 +
                StringDecoder.decode("") +
                (System.currentTimeMillis() - pageStartTime) +
                StringDecoder.decode("");

        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), pageName);
            params.put(StringDecoder.decode(""), actionName);
            // A null params1 is not stored, since org.json's put with a null value removes the
            // key.
            params.put(StringDecoder.decode(""),params1);
            params.put(StringDecoder.decode(""), System.currentTimeMillis() - pageStartTime);
            SensorsAnalyticsHelper.trackEvent2(StringDecoder.decode(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 计数埋点 - 记录某个事件的触发次数
     * @param eventName 事件名称
     */
    public static void trackCountedEvent(String eventName) {
        int savedDay = PrefsUtils.getInt(StringDecoder.decode(""), 0);
        // Same read-then-increment pattern as trackLaunch, done before the properties are built,
        // so a JSONException below does not undo the stored increment.
        PrefsUtils.putInt(StringDecoder.decode(""), savedDay + 1);
        JSONObject params = new JSONObject();
        try {
            // 添加通用属性
            params.put(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            params.put(StringDecoder.decode(""), eventName);
            // The count is read again at send time rather than reused from savedDay.
            params.put(StringDecoder.decode(""),
                    PrefsUtils.getInt(StringDecoder.decode(""), 0));
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), params);
            StringDecoder.decode("");
            String logStr = StringDecoder.decode("")
                    + eventName
                    + StringDecoder.decode("")
                    + PrefsUtils.getInt(StringDecoder.decode(""), 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
