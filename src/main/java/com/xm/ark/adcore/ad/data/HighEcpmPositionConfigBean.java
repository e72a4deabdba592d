package com.xm.ark.adcore.ad.data;

import java.util.List;

/**
 * The server's config of the high-eCPM pool (and of the bottom pool): the positions whose config came back and those
 * that failed.
 */
public class HighEcpmPositionConfigBean {
    public List<SuccessPositionConfigItem> successPositions;
    public List<ErrorPositionConfigItem> errorPositions;

    /** One pooled position: its ad config and its pool id. */
    public static class HighEcpmPositionConfigItem extends PositionConfigBean {
        public String adPoolId;
        public String errorMsg;
        /** The eCPM floor that bids for this pooled position must reach; null without one. */
        public Double bidLimitEcpm;

        public String getAdPoolId() {
            return adPoolId;
        }

        public void setAdPoolId(String adPoolId) {
            this.adPoolId = adPoolId;
        }

        public boolean isSuccess() {
            return true;
        }
    }

    public static class SuccessPositionConfigItem extends HighEcpmPositionConfigItem {
        public int minCacheAdCount;
    }

    public static class ErrorPositionConfigItem extends HighEcpmPositionConfigItem {
        @Override
        public boolean isSuccess() {
            return false;
        }
    }
}
