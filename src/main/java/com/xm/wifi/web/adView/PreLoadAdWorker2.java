/*
 * Extends AdWorker so that a listener passed to setAdListener is wrapped in AdListenerWrapper, and
 * so that loading and showing end at once in failure callbacks while CommonApp reports ads as
 * disabled. The wrapper forwards each SDK event to the caller's listener when one is given, and
 * adapts the ErrorInfo show failure for listeners that lack that method.
 */
package com.xm.wifi.web.adView;

import android.app.Activity;

import com.quavafen.stepaward.base.utils.CommonApp;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.bean.ReservedBean;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.obraren.step_obraren.StringDecoder;

public class PreLoadAdWorker2 extends AdWorker {

    /**
     * Message passed to the failure callbacks when ads are disabled.
     */
    protected static final String unavailableMessage = StringDecoder.decode("");

    /**
     * Kept so that reloadSelf and showAdDefault can raise failure events themselves without going
     * through the parent class.
     */
    protected AdListenerWrapper listenerWrapper;

    public PreLoadAdWorker2(Activity activity, SceneAdRequest sceneAdRequest, AdWorkerParams adWorkerParams, IAdListener adListener) {
        super(activity, sceneAdRequest, adWorkerParams, adListener);

        // Sends the listener through setAdListener below, so it is wrapped and listenerWrapper is
        // set before any reload or show.
        setAdListener(adListener);
    }

    @Override
    public void reloadSelf() {
        // Ads are switched off for this app state: report a failure instead of loading
        if (CommonApp.getInstance().isAdDisabled()) {

            if (listenerWrapper != null) {

                listenerWrapper.onAdFailed(unavailableMessage);
            }
            return;
        }

        super.reloadSelf();
    }

    @Override
    public void setAdListener(IAdListener adListener) {

        // A new wrapper is made on each call and replaces the old one; a null listener still gets
        // a wrapper whose forwards are all skipped.
        listenerWrapper = new AdListenerWrapper(adListener, this);
        super.setAdListener(listenerWrapper);
    }

    @Override
    public void showAdDefault(Activity activity) {

        if (CommonApp.getInstance().isAdDisabled()) {

            if (listenerWrapper != null) {

                // Uses error code 4 with the shared message. onAdShowFailed below passes this
                // ErrorInfo on only to listeners that implement IAdListener2.
                ErrorInfo errorInfo = new ErrorInfo(4, unavailableMessage);

                listenerWrapper.onAdShowFailed(errorInfo);
            }
            return;
        }

        super.showAdDefault(activity);
    }


    public static class AdListenerWrapper implements IAdListener2 {

        private final IAdListener delegate;


        private final AdWorker worker;

        public AdListenerWrapper(IAdListener delegate, AdWorker adWorker) {

            this.delegate = delegate;
            this.worker = adWorker;
        }

        @Override
        public void onAdClicked() {
            // Each forward is skipped when no listener was given, so a worker built with a null
            // listener still runs.
            if (delegate != null) {
                delegate.onAdClicked();
            }
            checkWorkerOnClick();
        }


        @Override
        public void onAdClosed() {
            if (delegate != null) {
                delegate.onAdClosed();
            }

        }


        @Override
        public void onAdLoaded() {
            if (delegate != null) {
                delegate.onAdLoaded();
            }
            if (worker == null) {
            }
        }


        @Override
        public void onAdFailed(String errId) {

            if (delegate != null) {
                delegate.onAdFailed(errId);
            }
        }

        @Override
        public void onAdShowFailed() {
            if (delegate != null) {
                delegate.onAdShowFailed();
            }
        }


        @Override
        public void onAdShowed() {
            if (delegate != null) {
                delegate.onAdShowed();
            }
            checkWorkerOnShowed();
        }

        @Override
        public void onRewardFinish() {
            if (delegate != null) {
                delegate.onRewardFinish();
            }
            if (worker == null) {
            }
        }

        @Override
        public void onSkippedVideo() {
            if (delegate != null) {
                delegate.onSkippedVideo();
            }
        }

        @Override
        public void onStimulateSuccess() {
            if (delegate != null) {
                delegate.onStimulateSuccess();
            }
        }

        @Override
        public void onVideoFinish() {
            if (delegate != null) {
                delegate.onVideoFinish();
            }
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            if (delegate != null) {
                // A listener that implements IAdListener2 receives the ErrorInfo. A plain
                // IAdListener gets the no-argument onAdShowFailed, without the code and message.
                if(delegate instanceof IAdListener2){
                    ((IAdListener2) delegate).onAdShowFailed(errorInfo);
                }else{
                    delegate.onAdShowFailed();
                }

            }
        }

        /**
         * This event and onStimulateFail are not forwarded to the delegate.
         */
        @Override
        public void onAdExtraReward(ReservedBean reservedBean) {

        }

        @Override
        public void onStimulateFail(ErrorInfo errorInfo) {

        }


        private void checkWorkerOnShowed() {

            if (worker == null) {
                return;
            }

        }

        private void checkWorkerOnClick() {

            if (worker == null) {
                return;
            }

        }

    }

}
