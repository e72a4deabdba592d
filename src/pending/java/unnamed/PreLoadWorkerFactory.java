package unnamed;

import android.app.Activity;

import com.xm.wifi.web.adView.PreLoadAdWorker;

public interface PreLoadWorkerFactory {
    PreLoadAdWorker create(Activity activity, PreLoadCallback callback);
}
