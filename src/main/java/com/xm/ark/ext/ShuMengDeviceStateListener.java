package com.xm.ark.ext;

/**
 * Told the device state that the ShuMeng device-state service reports for the device's id.
 */
public interface ShuMengDeviceStateListener {
    /**
     * @param fetched whether the state was fetched
     * @param status  the state's status, -1 when unknown
     * @param msg     the state's message
     */
    void onDeviceStateResult(boolean fetched, int status, String msg);
}
