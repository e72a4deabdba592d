/*
 * Receives the DeviceActivateBean holding the result of a device activation.
 */
package com.xm.ark.deviceActivate;

public interface DeviceActivateCallback {

    /**
     * 激活结果
     */
    void onResult(DeviceActivateBean bean);
}
