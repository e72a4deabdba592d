package com.xm.ark.adcore.ad.listener;

import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.bean.ReservedBean;

/**
 * An ad listener that does nothing: callers override the events they want. A show failure with an error code
 * (the form that the SDK tells an {@link IAdListener2}) is handed on to {@link #onAdShowFailed()}.
 */
public class AdLoadListener implements IAdListener2 {
    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailed(String msg) {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdShowed() {
    }

    @Override
    public void onAdShowFailed() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onRewardFinish() {
    }

    @Override
    public void onSkippedVideo() {
    }

    @Override
    public void onStimulateSuccess() {
    }

    @Override
    public void onVideoFinish() {
    }

    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
        onAdShowFailed();
    }

    @Override
    public void onAdExtraReward(ReservedBean reservedBean) {
    }

    @Override
    public void onStimulateFail(ErrorInfo errorInfo) {
    }
}
