/*
 * Builds an interstitial from a native ad. bindView puts the default feed render into this frame
 * and hands it the ad, whose listener is set first. When that render has a close button, bindView
 * wires it to the listener's onAdClosed and starts a once-a-second countdown that keeps the button
 * disabled until zero. Subclasses can replace the render through wrapRender; a returned render
 * that is not a DefaultFeedRender gets no close wiring or countdown. setTotalCountdownTime must
 * come before bindView, which reads the value once.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.view.style.IInteractionAdRender;
import com.xm.ark.adcore.ad.view.style.NativeAdLayFactory;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * A native ad drawn as an interstitial: the ad's render, whose close button counts down the configured seconds before
 * it closes the ad; the ad's show and click go to the listener.
 */
public class NativeInteractionView2 extends FrameLayout {
    private final int adStyle;
    private final AdWorkerParams params;
    private final NativeAd<?> nativeAd;
    private final IAdListener listener;
    /**
     * Posts each countdown tick to the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int errorClickRate;
    private int totalCountdownTime;

    public NativeInteractionView2(Context context, int adStyle, AdWorkerParams params, NativeAd<?> nativeAd,
                                  IAdListener listener) {
        super(context);
        this.adStyle = adStyle;
        this.params = params;
        this.nativeAd = nativeAd;
        this.listener = listener;
    }

    /** Lets the ad network's loader wrap the render. */
    protected IInteractionAdRender wrapRender(IInteractionAdRender adRender) {
        return adRender;
    }

    public void setErrorClickRate(int errorClickRate) {
        this.errorClickRate = errorClickRate;
    }

    public void setTotalCountdownTime(int seconds) {
        this.totalCountdownTime = seconds;
    }

    public void bindView() {
        if (nativeAd == null) {
            return;
        }
        // wrapRender runs before any setup, so every call below goes to whatever render it
        // returns.
        IInteractionAdRender render = wrapRender(new NativeAdLayFactory.DefaultFeedRender(getContext(), this));
        render.setDisplayMarquee(params != null && params.isDisPlayMarquee());
        nativeAd.setAdListener(listener);
        addView(render.getAdContainer());
        render.setNativeDate(nativeAd);
        View close = render instanceof NativeAdLayFactory.DefaultFeedRender
                ? ((NativeAdLayFactory.DefaultFeedRender) render).getCloseBtn() : null;
        if (close != null) {
            close.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClosed();
                }
            });
            countDown(close, totalCountdownTime);
        }
    }

    private void countDown(View close, int secondsLeft) {
        // With a total of 3, the button shows 3, 2 and 1 a second apart, then the close text, and
        // only then becomes clickable. A total of zero or less starts the button enabled, showing
        // the close text at once.
        close.setEnabled(secondsLeft <= 0);
        if (close instanceof android.widget.TextView) {
            ((android.widget.TextView) close).setText(secondsLeft > 0 ? String.valueOf(secondsLeft)
                    : getContext().getString(com.xm.ark.R.string.ads_native_close));
        }
        if (secondsLeft > 0) {
            // Each tick schedules the next one second later with one second fewer, stopping after
            // the tick that reaches zero.
            handler.postDelayed(() -> countDown(close, secondsLeft - 1), 1000);
        }
    }
}
