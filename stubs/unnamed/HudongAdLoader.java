package unnamed;

import android.content.Context;

/**
 * Stand-in for the interactive ("hudong") ad service's loader: the ad service can't be reached here, so every load
 * answers that no ad is available.
 */
public final class HudongAdLoader {

    private static HudongAdLoader instance;

    private HudongAdLoader() {
    }

    public static synchronized HudongAdLoader getInstance(Context context) {
        if (instance == null) {
            instance = new HudongAdLoader();
        }
        return instance;
    }

    public void loadAd(String position, HdAdCallback callback) {
        if (callback != null) {
            callback.onFail("no interactive ad for " + position);
        }
    }
}
