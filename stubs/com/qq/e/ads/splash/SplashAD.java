package com.qq.e.ads.splash;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.ads.comm.util.AdError;
import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.managers.GDTAdSdk;

import standin.AdStandIn;

/**
 * Stand-in for the GDT (Tencent) ad SDK (not served by any registry; ad services are not rebuilt): a splash ad. Fetching answers on the main thread; shown in a container,
 * it counts down {@link AdStandIn#SPLASH_MILLIS} in ticks of a second and is then dismissed; a tap on it is a click.
 */
public class SplashAD extends LiteAbstractAD {

    private static final int NOT_STARTED = 2001;
    private static final long TICK_MILLIS = 1000L;
    /** How long a fetched ad stays good. */
    private static final long EXPIRE_MILLIS = 30 * 60 * 1000L;

    private final Context context;
    private final SplashADListener listener;
    private View view;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this(context, posId, listener, fetchDelay, null);
    }

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay, String token) {
        this.context = context;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        AdStandIn.post(() -> {
            if (!GDTAdSdk.isStarted()) {
                listener.onNoAD(new AdError(NOT_STARTED, "sdk not started"));
                return;
            }
            listener.onADLoaded(SystemClock.elapsedRealtime() + EXPIRE_MILLIS);
        });
    }

    public void showAd(ViewGroup container) {
        AdStandIn.detach(view);
        view = AdStandIn.adView(context, listener::onADClicked);
        container.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onADPresent();
        listener.onADExposure();
        tick(view, AdStandIn.SPLASH_MILLIS);
    }

    private void tick(final View shown, final long left) {
        if (shown != view) {
            return;
        }
        if (left <= 0) {
            AdStandIn.detach(shown);
            view = null;
            listener.onADDismissed();
            return;
        }
        listener.onADTick(left);
        AdStandIn.postDelayed(() -> tick(shown, left - TICK_MILLIS), TICK_MILLIS);
    }
}
