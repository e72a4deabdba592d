/*
 * Turns the pool config answer into the bottom pool's item types. Each successful or failed
 * position is copied into a new object of the matching subclass by a JSON round trip. Both lists
 * are final and are filled once in the constructor.
 */
package com.xm.ark.adcore.ad.data;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * The bottom (base) ad pool: per position type, the pool's ad position and how many ads it keeps.
 */
public class BottomAdPoolConfig {
    /**
     * Never null: they stay empty when the constructor gets null lists.
     */
    public final List<SuccessPositionConfigItem> successItems = new ArrayList<>();
    public final List<ErrorPositionConfigItem> errorItems = new ArrayList<>();

    public BottomAdPoolConfig(List<HighEcpmPositionConfigBean.SuccessPositionConfigItem> successPositions,
                              List<HighEcpmPositionConfigBean.ErrorPositionConfigItem> errorPositions) {
        // A null input list is skipped rather than failing, and the result list stays empty.
        if (successPositions != null) {
            for (HighEcpmPositionConfigBean.SuccessPositionConfigItem position : successPositions) {
                successItems.add(copyOf(position, SuccessPositionConfigItem.class));
            }
        }
        if (errorPositions != null) {
            for (HighEcpmPositionConfigBean.ErrorPositionConfigItem position : errorPositions) {
                errorItems.add(copyOf(position, ErrorPositionConfigItem.class));
            }
        }
    }

    /** A pool item with the pooled position's whole config (a worker loads it as the position's config). */
    private static <T extends BottomAdPoolConfigItem> T copyOf(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem position,
                                                              Class<T> type) {
        // Serialises the item to JSON and parses it back as the target class. Every field in the
        // JSON is carried over by name, and the target gets a separate copy that does not share
        // the source object.
        return JSON.parseObject(JSON.toJSONString(position), type);
    }

    public static class BottomAdPoolConfigItem extends HighEcpmPositionConfigBean.HighEcpmPositionConfigItem {
    }

    public static class SuccessPositionConfigItem extends BottomAdPoolConfigItem {
        public int minCacheAdCount;
    }

    public static class ErrorPositionConfigItem extends BottomAdPoolConfigItem {
        /**
         * Failed positions report false, so callers can tell the two lists' items apart through
         * the shared base type.
         */
        @Override
        public boolean isSuccess() {
            return false;
        }
    }
}
