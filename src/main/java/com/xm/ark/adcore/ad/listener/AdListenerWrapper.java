/*
 * Fans each ad event out to one main listener, which setDelegate can replace or clear, and to a
 * fixed list of extra listeners. Every event method wraps its call in a lambda and sends it
 * through dispatch. That method calls the main listener first and then each extra listener,
 * skipping nulls and skipping the main listener if it is also in the list. Events with error or
 * reward data reach only IAdListener2 listeners in that form.
 */
package com.xm.ark.adcore.ad.listener;

import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.IAdListenerProxy;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.bean.ReservedBean;

import java.util.Collections;
import java.util.List;

/**
 * Hands each ad event to the worker's listener and to the listeners added beside it.
 */
public class AdListenerWrapper implements IAdListenerProxy {
    /**
     * Volatile, so a listener set or cleared by setDelegate on another thread is seen by the next
     * dispatch.
     */
    private volatile IAdListener listener;
    private final List<IAdListener> listeners;

    public AdListenerWrapper(IAdListener listener, List<IAdListener> listeners) {
        this.listener = listener;
        // The given list is held by reference, not copied. A null list becomes an empty one, so
        // dispatch never has to check it.
        this.listeners = listeners != null ? listeners : Collections.emptyList();
    }

    @Override
    public IAdListener getSourceListener() {
        return listener;
    }

    /** Replaces the worker's listener; null stops the events to it (a cancelled load). */
    public void setDelegate(IAdListener listener) {
        this.listener = listener;
    }

    private interface Event {
        void send(IAdListener listener);
    }

    /**
     * The main listener goes first. For example, with main A and extras [null, A, B], A is called
     * once, then B, because the null and the repeated A are skipped.
     */
    private void dispatch(Event event) {
        if (listener != null) {
            event.send(listener);
        }
        for (IAdListener other : listeners) {
            // Identity comparison: an equal but distinct listener object is still called.
            if (other != null && other != listener) {
                event.send(other);
            }
        }
    }

    @Override
    public void onAdLoaded() {
        dispatch(IAdListener::onAdLoaded);
    }

    @Override
    public void onAdFailed(String msg) {
        dispatch(l -> l.onAdFailed(msg));
    }

    @Override
    public void onAdClicked() {
        dispatch(IAdListener::onAdClicked);
    }

    @Override
    public void onAdShowed() {
        dispatch(IAdListener::onAdShowed);
    }

    @Override
    public void onAdShowFailed() {
        dispatch(IAdListener::onAdShowFailed);
    }

    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
        dispatch(l -> {
            // A listener that is not an IAdListener2 still hears of the failure through the
            // no-argument form, without the error details.
            if (l instanceof IAdListener2) {
                ((IAdListener2) l).onAdShowFailed(errorInfo);
            } else {
                l.onAdShowFailed();
            }
        });
    }

    @Override
    public void onAdClosed() {
        dispatch(IAdListener::onAdClosed);
    }

    @Override
    public void onRewardFinish() {
        dispatch(IAdListener::onRewardFinish);
    }

    @Override
    public void onSkippedVideo() {
        dispatch(IAdListener::onSkippedVideo);
    }

    @Override
    public void onStimulateSuccess() {
        dispatch(IAdListener::onStimulateSuccess);
    }

    @Override
    public void onVideoFinish() {
        dispatch(IAdListener::onVideoFinish);
    }

    @Override
    public void onAdExtraReward(ReservedBean reservedBean) {
        dispatch(l -> {
            // Only IAdListener2 listeners learn of extra rewards; plain listeners get nothing for
            // this event.
            if (l instanceof IAdListener2) {
                ((IAdListener2) l).onAdExtraReward(reservedBean);
            }
        });
    }

    @Override
    public void onStimulateFail(ErrorInfo errorInfo) {
        // Like the extra reward, stimulate failures reach only IAdListener2 listeners.
        dispatch(l -> {
            if (l instanceof IAdListener2) {
                ((IAdListener2) l).onStimulateFail(errorInfo);
            }
        });
    }
}
