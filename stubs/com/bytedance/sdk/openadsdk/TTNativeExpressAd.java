package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import standin.AdStandIn;

/** Stand-in for the CSJ (Pangle) ad SDK (not served by any registry; ad services are not rebuilt): a template (express) ad, shown here as an interstitial dialog. */
public class TTNativeExpressAd {

    public interface AdInteractionListener {
        void onAdDismiss();

        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    /** Interaction type of an ad that opens a page. */
    private static final int TYPE_PAGE = 2;

    private final Context context;
    private final Map<String, Object> mediaExtraInfo = new HashMap<>();
    private AdInteractionListener listener;
    private View view;
    private Dialog dialog;

    TTNativeExpressAd(Context context) {
        this.context = context;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** Makes the ad's view; the listener hears of it on the main thread. */
    public void render() {
        view = AdStandIn.adView(context, null);
        AdStandIn.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(view, -1, -2);
            }
        });
    }

    /** Shows the ad over the activity; a tap on it is a click, closing it a dismiss. */
    public void showInteractionExpressAd(Activity activity) {
        dialog = AdStandIn.showFullScreen(activity, () -> {
            if (listener != null) {
                listener.onAdClicked(view, TYPE_PAGE);
            }
        }, () -> {
            if (listener != null) {
                listener.onAdDismiss();
            }
        });
        if (dialog == null) {
            if (listener != null) {
                listener.onRenderFail(view, "no activity to show on", TTAdNative.NOT_STARTED);
            }
        } else if (listener != null) {
            listener.onAdShow(view, TYPE_PAGE);
        }
    }

    public void destroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
