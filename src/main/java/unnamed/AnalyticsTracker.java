/*
 * Builds analytics events and sends them. Most public helpers put their arguments into a new
 * JSONObject under keys from StringDecoder.decode. They then pass it, with an event name from the
 * same decoder, to trackJsonEvent, which hands the pair to the SensorsDataAPI shared instance.
 * trackEventRouted can instead send through StatisticsManager. trackMetricEvent and
 * trackPairNoCounts share trackFullEvent, which adds two counts only when asked. The class keeps
 * no state, and a failure while building properties is printed and that event is dropped, except
 * in trackPairEvent.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.xm.ark.statistics.StatisticsManager;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsTracker {

    /**
     * Sends one event whose properties hold key and value under two separate decoded keys; the
     * send sits inside the try, so an exception from the JSON puts or from the send itself is
     * caught and printed.
     */
    public static void trackDualProps(String key, String value) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), key);
            properties.put(StringDecoder.decode(""), value);
            trackJsonEvent(StringDecoder.decode(""), properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (1L << 26 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Pairs a fixed decoded value with the caller's value, so the event carries one constant
     * property and one variable one.
     */
    public static void trackValueEvent(String value) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), StringDecoder.decode(""));
            properties.put(StringDecoder.decode(""), value);
            trackJsonEvent(StringDecoder.decode(""), properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (1L << 26 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Central send path for every helper except trackRoutedEvent. An empty or null event name is
     * dropped without sending or logging.
     */
    public static void trackJsonEvent(String event, JSONObject context) {
        if (TextUtils.isEmpty(event)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // A null context becomes an empty object so the SDK always gets a non-null map; a non-null
        // context is passed on as the same instance.
        final JSONObject finalContext = context == null ? new JSONObject() : context;
        SensorsDataAPI.sharedInstance().track(event, finalContext);
        if (1L << 26 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Always includes the two counts because it passes true for addStatValue; status and score
     * travel as awardedVideoCount and videoViewTotalCount.
     */
    public static void trackMetricEvent(String eventName, String stepName, int status, int score) {
        trackFullEvent(eventName, stepName, true, status, score);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Keeps the same empty-name and null-context rules as trackJsonEvent, but the flag picks the
     * target.
     */
    public static void trackEventRouted(String event, JSONObject context, boolean useStatisticsManager) {
        if (TextUtils.isEmpty(event)) {
            for (int i = 0; i < 10; i++) {
            }
            return;
        }
        final JSONObject finalOne = context == null ? new JSONObject() : context;
        if (useStatisticsManager) {
            // True sends through the StatisticsManager obtained for the application from
            // Utils.getApp(); false falls back to trackJsonEvent and so to SensorsDataAPI.
            StatisticsManager.getInstance(Utils.getApp()).sendEvent(event, finalOne);
        } else {
            trackJsonEvent(event, finalOne);
        }
        if (1L << 26 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Sends a single property holding name; a put or send failure is printed and nothing else
     * happens.
     */
    public static void trackNamedEvent(String name) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), name);
            trackJsonEvent(StringDecoder.decode(""), properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    public static void trackLabelEvent(String id) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), id);
            trackJsonEvent(StringDecoder.decode(""), properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Unlike the other helpers, the send sits outside the try. If a put throws, the event still
     * goes out with whatever properties were set before the failure.
     */
    public static void trackPairEvent(String name, String type) {
        final JSONObject nine = new JSONObject();
        try {
            nine.put(StringDecoder.decode(""), name);
            nine.put(StringDecoder.decode(""), type);
            nine.put(StringDecoder.decode(""), "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackJsonEvent(StringDecoder.decode(""), nine);
        if (1L << 26 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The only helper that reaches StatisticsManager, because it calls trackEventRouted with true.
     */
    public static void trackRoutedEvent(String source) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), source);
            trackEventRouted(StringDecoder.decode(""), properties, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static void trackStringEvent(String source) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), source);
            trackJsonEvent(StringDecoder.decode(""), properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Shared builder for trackMetricEvent and trackPairNoCounts. eventName and label always go in,
     * and the two counts only when addStatValue is true. For example, trackPairNoCounts("a", "b")
     * sends just two properties, and its -1 values never appear.
     */
    private static void trackFullEvent(String eventName, String label, boolean addStatValue,
                                       int awardedVideoCount,
                                       int videoViewTotalCount) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), eventName);
            properties.put(StringDecoder.decode(""), label);
            if (addStatValue) {
                properties.put(StringDecoder.decode(""), awardedVideoCount);
                properties.put(StringDecoder.decode(""), videoViewTotalCount);
            }
            trackJsonEvent(StringDecoder.decode(""), properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (1L << 26 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Passes false for addStatValue, so the -1 arguments are ignored.
     */
    public static void trackPairNoCounts(String name, String type) {
        trackFullEvent(name, type, false, -1, -1);
        if (1L << 26 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Single-property event like trackNamedEvent and trackLabelEvent, differing only in the
     * decoded key and event name.
     */
    public static void trackSingleEvent(String adId) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), adId);
            trackJsonEvent(StringDecoder.decode(""), properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (1L << 26 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
