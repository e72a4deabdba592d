/*
 * Implements the shown IAdListenerExt callbacks with empty bodies, so a subclass of this open
 * class overrides only the events it handles.
 */
package com.xm.ark.ext

import com.xm.ark.adcore.core.bean.ErrorInfo

open class SimpleAdListenerExt : IAdListenerExt{
    override fun onAdLoaded() {
    }

    override fun onAdFailed(msg: String?) {
    }

    override fun onAdShowed() {
    }

    override fun onAdShowFailed() {
    }

    /**
     * This overload is separate from the no-argument one, so a subclass must override whichever
     * overload the caller invokes.
     */
    override fun onAdShowFailed(errorInfo: ErrorInfo?) {
    }

    override fun onAdClicked() {
    }

    override fun onAdClosed() {
    }

    override fun onStimulateSuccess() {
    }

    override fun onVideoFinish() {
    }

    override fun onSkippedVideo() {
    }

    override fun onRewardFinish() {
    }
}
