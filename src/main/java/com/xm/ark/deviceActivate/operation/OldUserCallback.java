package com.xm.ark.deviceActivate.operation;

/**
 * The answer of the old-user check at launch: the user refused the check, or whether the device belongs to an old user.
 */
public interface OldUserCallback {
    void onRejected();

    void onResult(boolean isOld);
}
