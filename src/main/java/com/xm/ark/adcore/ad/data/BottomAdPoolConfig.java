package com.xm.ark.adcore.ad.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The bottom (base) ad pool: per position type, the pool's ad position and how many ads it keeps.
 */
public class BottomAdPoolConfig {
    public final List<SuccessPositionConfigItem> successItems = new ArrayList<>();
    public final List<ErrorPositionConfigItem> errorItems = new ArrayList<>();

    public BottomAdPoolConfig(List<HighEcpmPositionConfigBean.SuccessPositionConfigItem> successPositions,
                              List<HighEcpmPositionConfigBean.ErrorPositionConfigItem> errorPositions) {
        if (successPositions != null) {
            for (HighEcpmPositionConfigBean.SuccessPositionConfigItem position : successPositions) {
                SuccessPositionConfigItem item = new SuccessPositionConfigItem();
                item.adPositionType = position.getAdPositionType();
                item.adPoolId = position.getAdPoolId();
                item.minCacheAdCount = position.minCacheAdCount;
                successItems.add(item);
            }
        }
        if (errorPositions != null) {
            for (HighEcpmPositionConfigBean.ErrorPositionConfigItem position : errorPositions) {
                ErrorPositionConfigItem item = new ErrorPositionConfigItem();
                item.adPositionType = position.getAdPositionType();
                item.adPoolId = position.getAdPoolId();
                item.errorMsg = position.errorMsg;
                errorItems.add(item);
            }
        }
    }

    public static class BottomAdPoolConfigItem {
        int adPositionType;
        String adPoolId;

        public int getAdPositionType() {
            return adPositionType;
        }

        public String getAdPoolId() {
            return adPoolId;
        }
    }

    public static class SuccessPositionConfigItem extends BottomAdPoolConfigItem {
        public int minCacheAdCount;
    }

    public static class ErrorPositionConfigItem extends BottomAdPoolConfigItem {
        public String errorMsg;
    }
}
