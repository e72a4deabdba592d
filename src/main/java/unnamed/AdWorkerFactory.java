package unnamed;

import android.app.Activity;

import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.ext.AdWorkerExt;

/**
 * Creates the ad worker of a page's ad request.
 */
public final class AdWorkerFactory {
    private AdWorkerFactory() {
    }

    public static AdWorkerExt create(Activity activity, SceneAdRequest request, AdWorkerParams params) {
        return new AdWorkerExt(activity, request, params);
    }
}
