/*
 * Factory that builds a preload ad worker for an activity and callback.
 */
package unnamed;

import android.app.Activity;

import com.xm.wifi.web.adView.PreLoadAdWorker2;

public interface PreLoadWorkerFactory {
    PreLoadAdWorker2 create(Activity activity, PreLoadCallback callback);
}
