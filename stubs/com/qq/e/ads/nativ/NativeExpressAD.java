/*
 * Unlike the real SDK, which fetches ads for posId from the network, loading here only checks that
 * init ran and then hands back max(1, count) plain views; posId, token and the video option are
 * ignored.
 */
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.ads.comm.util.AdError;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.managers.GDTAdSdk;

import java.util.ArrayList;
import java.util.List;

import standin.AdStandIn;

/** Stand-in for the GDT (Tencent) ad SDK (not served by any registry; ad services are not rebuilt): loads template ads; loading answers on the main thread with plain ad views. */
public class NativeExpressAD {

    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> views);

        void onNoAD(AdError error);

        void onRenderSuccess(NativeExpressADView view);

        void onRenderFail(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);
    }

    private static final int NOT_STARTED = 2001;

    private final Context context;
    private final ADSize size;
    private final NativeExpressADListener listener;

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener) {
        this(context, size, posId, listener, null);
    }

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener,
                           String token) {
        this.context = context;
        this.size = size;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
    }

    public void loadAD(final int count) {
        AdStandIn.post(() -> {
            if (!GDTAdSdk.isStarted()) {
                listener.onNoAD(new AdError(NOT_STARTED, "sdk not started"));
                return;
            }
            List<NativeExpressADView> views = new ArrayList<>();
            for (int i = 0; i < Math.max(1, count); i++) {
                views.add(new NativeExpressADView(context, size, listener));
            }
            listener.onADLoaded(views);
        });
    }
}
