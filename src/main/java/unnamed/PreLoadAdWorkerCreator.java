/*
 * Builds a preload ad worker from a callback that must name its ad scene in exactly one of two
 * ways: a position id string or a ready SceneAdRequest.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.wifi.web.adView.PreLoadAdWorker2;
import com.obraren.step_obraren.StringDecoder;

public class PreLoadAdWorkerCreator implements PreLoadWorkerFactory {

    @Override
    public PreLoadAdWorker2 create(Activity activity, PreLoadCallback preLoadCallback) {
        final String sceneId = preLoadCallback.getAdPositionId();
        // Returns null both when neither source is given and when both are, so callers must handle
        // a null worker.
        if (TextUtils.isEmpty(sceneId) && preLoadCallback.getSceneAdRequest() == null) {
            StringDecoder.decode("");
            return null;
        }

        if (!TextUtils.isEmpty(sceneId) && preLoadCallback.getSceneAdRequest() != null) {
            StringDecoder.decode("");
            return null;
        }

        SceneAdRequest sceneAdRequest;
        // A non-empty id is wrapped in a new SceneAdRequest; otherwise the callback's own request
        // is passed through as it is.
        if (!TextUtils.isEmpty(sceneId)) {
            sceneAdRequest = new SceneAdRequest(sceneId);
        } else {
            sceneAdRequest = preLoadCallback.getSceneAdRequest();
        }

        return new PreLoadAdWorker2(activity, sceneAdRequest,
                preLoadCallback.getAdWorkerParams(), preLoadCallback.getAdListener());
    }
}
