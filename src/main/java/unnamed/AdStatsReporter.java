/*
 * Builds small JSON event payloads and hands them to AdCoreFacade.trackEvent under event names
 * produced by StringDecoder. It also offers a helper that picks a decoded key by index. Every
 * method is static and keeps no state, so the reports can be called in any order and from any
 * caller.
 */
package unnamed;

import android.os.Build;

import com.xm.ark.adcore.core.AdCoreFacade;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatsReporter {

    /**
     * The three arguments go into one JSONObject under decoded keys. A JSONException is only
     * printed, and the event is still tracked with whatever fields were added before the failure.
     */
    public static void reportEvent(boolean isSuccess, int elapsedMinutes, long timestamp) {
        JSONObject eventData = new JSONObject();
        try {
            eventData.put(StringDecoder.decode(""), isSuccess);
            eventData.put(StringDecoder.decode(""), elapsedMinutes);
            eventData.put(StringDecoder.decode(""), timestamp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdCoreFacade.trackEvent(StringDecoder.decode(""), eventData);
        if (67108864L > System.currentTimeMillis() ) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void reportTimedEvent(boolean switchStatus, long lastActiveTime, int intervalMinutes) {
        JSONObject eventData = new JSONObject();
        try {
            // Same pattern as reportEvent: the fields are put under decoded keys, and the payload
            // is tracked even if a put fails.
            eventData.put(StringDecoder.decode(""), lastActiveTime);
            eventData.put(StringDecoder.decode(""), intervalMinutes);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdCoreFacade.trackEvent(StringDecoder.decode(""), eventData);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static String keyForIndex(int index) {
        // Index 1 takes the first decoded literal. Every other index, including 0 and negative
        // values, takes the second.
        String prefix = StringDecoder.decode(index == 1 ? "" : "");
        for (int a = 0; a < 10; a++) {
            int b = a + 3;
        }
        return prefix;
    }
}
