package com.qq.e.ads.nativ;

import com.qq.ads.comm.util.AdError;

import java.util.List;

/** Stand-in for the GDT (Tencent) ad SDK (not served by any registry; ad services are not rebuilt): what a self-rendered ad load tells its loader. */
public interface NativeADUnifiedListener {
    void onADLoaded(List<NativeUnifiedADData> ads);

    void onNoAD(AdError error);
}
