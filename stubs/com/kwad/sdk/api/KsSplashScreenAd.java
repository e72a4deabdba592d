package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import standin.AdStandIn;

/**
 * Stand-in for the Kuaishou ad SDK (not served by any registry; ad services are not rebuilt): a splash ad. Its view starts the show when it is put on screen and ends it
 * after {@link AdStandIn#SPLASH_MILLIS}; a tap on it is a click.
 */
public class KsSplashScreenAd {

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String msg);

        void onAdShowStart();

        void onAdShowEnd();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }

    private final Map<String, Object> mediaExtraInfo = new HashMap<>();

    KsSplashScreenAd() {
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public View getView(Context context, final SplashScreenAdInteractionListener listener) {
        final TextView view = AdStandIn.adView(context, listener::onAdClicked);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            private boolean started;

            @Override
            public void onViewAttachedToWindow(View v) {
                if (started) {
                    return;
                }
                started = true;
                listener.onAdShowStart();
                AdStandIn.postDelayed(() -> {
                    AdStandIn.detach(view);
                    listener.onAdShowEnd();
                }, AdStandIn.SPLASH_MILLIS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }
}
