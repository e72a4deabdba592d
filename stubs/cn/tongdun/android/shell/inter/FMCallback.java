/*
 * Stand-in for the TongDun device-fingerprint SDK (cn.tongdun.android.shell): the device-token callback. Not the real
 * library.
 */
package cn.tongdun.android.shell.inter;

public interface FMCallback {
    void onEvent(String eventCode);
}
