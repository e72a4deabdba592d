/*
 * Package-private helpers that each send one analytics event through
 * SensorsAnalyticsHelper.trackEvent2, all under the same decoded event name. Each builds a fresh
 * org.json JSONObject holding the primary value. A second value can be added under either a
 * secondary or a tertiary key. trackEvent2 is called inside the same try block, so a JSONException
 * while filling the object is printed and the event is not sent.
 */
package unnamed;

import android.os.Build;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.statistics.SensorsAnalyticsHelper;

import org.json.JSONException;
import org.json.JSONObject;

class StatsReporter {

    /**
     * Every method uses this one event name, so only the property keys tell the three variants
     * apart.
     */
    private static final String eventName = StringDecoder.decode("");

    private static final String primaryKey = StringDecoder.decode("");

    private static final String secondaryKey = StringDecoder.decode("");

    private static final String tertiaryKey = StringDecoder.decode("");

    protected static void reportValue(String value) {
        JSONObject p = new JSONObject();
        try {
            // In org.json, put with a null value removes the key, so a null value sends the event
            // without that property.
            p.put(primaryKey, value);
            SensorsAnalyticsHelper.trackEvent2(eventName, p);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    protected static void reportPair(String primary, String secondary) {
        JSONObject p = new JSONObject();
        try {
            p.put(primaryKey, primary);
            // The secondary value goes under its own key alongside the primary value in one event.
            p.put(secondaryKey, secondary);
            SensorsAnalyticsHelper.trackEvent2(eventName, p);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {}
    }

    protected static void reportWithExtra(String primary, String tertiary) {
        JSONObject p = new JSONObject();
        try {
            p.put(primaryKey, primary);
            // Same as reportPair, except the second value is stored under the tertiary key.
            p.put(tertiaryKey, tertiary);
            SensorsAnalyticsHelper.trackEvent2(eventName, p);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
