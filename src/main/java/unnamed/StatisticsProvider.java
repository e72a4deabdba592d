/*
 * Makes a new report named device_report on each call, with the phone model and the Android API
 * level as its properties.
 */
package unnamed;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the device report that {@code StatisticsManager.uploadReport} writes.
 */
public class StatisticsProvider {

    public Report getStatistics() {
        JSONObject properties = new JSONObject();
        // Put with a fixed key and a String or int value does not throw here, so the empty catch
        // only meets the checked exception.
        try {
            properties.put("model", Build.MODEL);
            properties.put("sdk_int", Build.VERSION.SDK_INT);
        } catch (JSONException ignored) {
        }
        return new Report("device_report", properties);
    }

    /** An event name with its properties. */
    public static final class Report {
        final String eventName;
        final JSONObject properties;

        Report(String eventName, JSONObject properties) {
            this.eventName = eventName;
            this.properties = properties;
        }
    }
}
