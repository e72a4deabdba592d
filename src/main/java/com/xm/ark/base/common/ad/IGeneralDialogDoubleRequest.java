package com.xm.ark.base.common.ad;

/**
 * A double-reward request that the winning dialog's opener hands it, in place of the dialog's own server call.
 */
public interface IGeneralDialogDoubleRequest {
    void doRequest(IDoubleListener listener);
}
