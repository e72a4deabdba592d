/*
 * Receives the PrejudgeNatureBean holding the result of a prejudge step.
 */
package com.xm.ark.deviceActivate;

public interface PrejudgeCallback {
    /**
     * 前判结果
     */
    void onResult(PrejudgeNatureBean bean);

}
