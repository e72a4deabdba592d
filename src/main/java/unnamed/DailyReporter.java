/*
 * Sends one analytics event per report() call, whose properties are the app version name, the
 * channel and the OS version. The shared instance keeps the Application it was first created with.
 */
package unnamed;

import android.app.Application;

import com.blankj.utilcode.util.AppUtils;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.statistics.SensorsAnalyticsHelper;
import com.obraren.tool.utils.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The once-a-day report of the app's state (version, channel, OS) to the analytics service.
 */
public class DailyReporter {

    private static DailyReporter instance;
    private final Application application;

    private DailyReporter(Application application) {
        this.application = application;
    }

    /**
     * Synchronized so that concurrent first calls create a single instance; the application passed
     * on any later call is ignored.
     */
    public static synchronized DailyReporter getInstance(Application application) {
        if (instance == null) {
            instance = new DailyReporter(application);
        }
        return instance;
    }

    public void report() {
        JSONObject properties = new JSONObject();
        // If a put throws, the remaining properties are skipped, but the event is still sent with
        // the ones already added.
        try {
            properties.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
            properties.put(StringDecoder.decode(""), ChannelUtils.getChannel(application));
            properties.put(StringDecoder.decode(""), DeviceInfo.getOsVersion());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsAnalyticsHelper.trackEvent2(StringDecoder.decode(""), properties);
    }
}
