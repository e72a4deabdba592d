package com.qq.e.ads.nativ;

import com.qq.ads.comm.util.AdError;

/** Stand-in for the GDT (Tencent) ad SDK (not served by any registry; ad services are not rebuilt): what a self-rendered ad tells once its views are bound. */
public interface NativeADEventListener {
    void onADExposed();

    void onADClicked();

    void onADError(AdError error);
}
