package com.xm.ark.adcore.ad.listener;

import com.xm.ark.adcore.ad.data.PositionConfigBean;

/**
 * The answer to a position-config request: the config, or the server's code and message.
 */
public interface IPositionConfigListener {
    void onConfigLoaded(PositionConfigBean positionConfigBean);

    void onConfigFailed(int resultCode, String errorMsg);
}
