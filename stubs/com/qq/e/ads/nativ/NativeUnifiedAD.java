package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.ads.comm.util.AdError;
import com.qq.e.comm.managers.GDTAdSdk;

import java.util.ArrayList;
import java.util.List;

import standin.AdStandIn;

/** Stand-in for the GDT (Tencent) ad SDK (not served by any registry; ad services are not rebuilt): loads self-rendered ads; loading answers on the main thread with plain ad data. */
public class NativeUnifiedAD {

    private static final int NOT_STARTED = 2001;

    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this(context, posId, listener, null);
    }

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener, String token) {
        this.listener = listener;
    }

    public void loadData(final int count) {
        AdStandIn.post(() -> {
            if (!GDTAdSdk.isStarted()) {
                listener.onNoAD(new AdError(NOT_STARTED, "sdk not started"));
                return;
            }
            List<NativeUnifiedADData> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, count); i++) {
                ads.add(new NativeUnifiedADData());
            }
            listener.onADLoaded(ads);
        });
    }
}
