/*
 * Carries the inputs of one pre-loaded ad worker, set through the nested Builder and read back
 * through getters. The object cannot change once built: its fields are final and it has no
 * setters.
 */
package unnamed;

import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.common.ad.SceneAdRequest;

/**
 * What a pre-loaded ad worker is made from ({@link PreLoadAdManager}): the ad position, or a whole request, with the
 * worker's parameters and listener.
 */
public class PreLoadCallback {
    private final String adPositionId;
    private final SceneAdRequest sceneAdRequest;
    private final AdWorkerParams adWorkerParams;
    private final IAdListener adListener;

    /**
     * Copies the builder's fields at this moment, so calling a builder setter afterwards does not
     * change an object already built.
     */
    private PreLoadCallback(Builder builder) {
        adPositionId = builder.adPositionId;
        sceneAdRequest = builder.sceneAdRequest;
        adWorkerParams = builder.adWorkerParams;
        adListener = builder.adListener;
    }

    public String getAdPositionId() {
        return adPositionId;
    }

    public SceneAdRequest getSceneAdRequest() {
        return sceneAdRequest;
    }

    public AdWorkerParams getAdWorkerParams() {
        return adWorkerParams;
    }

    public IAdListener getAdListener() {
        return adListener;
    }

    /**
     * One builder can make several objects; each build takes the builder's current values.
     */
    public static class Builder {
        private String adPositionId;
        private SceneAdRequest sceneAdRequest;
        private AdWorkerParams adWorkerParams;
        private IAdListener adListener;

        public Builder setAdPosition(String adPositionId) {
            this.adPositionId = adPositionId;
            return this;
        }

        public Builder setSceneAdRequest(SceneAdRequest sceneAdRequest) {
            this.sceneAdRequest = sceneAdRequest;
            return this;
        }

        public Builder setAdWorkerParams(AdWorkerParams adWorkerParams) {
            this.adWorkerParams = adWorkerParams;
            return this;
        }

        public Builder setAdListener(IAdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        /**
         * No check runs here: unset fields stay null, and the position and the request may both be
         * set or both left out.
         */
        public PreLoadCallback build() {
            return new PreLoadCallback(this);
        }
    }
}
