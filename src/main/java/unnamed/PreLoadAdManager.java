package unnamed;

import android.app.Activity;

import com.xm.wifi.web.adView.PreLoadAdWorker2;

/**
 * Makes the pre-loaded ad workers of the Wi-Fi pages through its worker factory ({@link PreLoadAdWorkerCreator}),
 * which refuses a callback that names neither or both of an ad position and a request (null).
 */
public class PreLoadAdManager {
    private static final PreLoadAdManager INSTANCE = new PreLoadAdManager();

    private final PreLoadWorkerFactory factory = new PreLoadAdWorkerCreator();

    public static PreLoadAdManager getInstance() {
        return INSTANCE;
    }

    public PreLoadAdWorker2 createAdWorker(Activity activity, PreLoadCallback callback) {
        return factory.create(activity, callback);
    }
}
