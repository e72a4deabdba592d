/*
 * Callback contract for a device activation check: rejection, or whether an operation screen
 * applies.
 */
package com.xm.ark.deviceActivate.operation;

public interface ActivateCallback {
    void onRejected();

    void onResult(boolean hasOperation);
}
