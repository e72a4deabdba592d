package com.qq.e.ads.cfg;

/** Stand-in for the GDT (Tencent) ad SDK (not served by any registry; ad services are not rebuilt): tells the SDK that the app runs in several processes. */
public final class MultiProcessFlag {

    private MultiProcessFlag() {
    }

    public static void setMultiProcess(boolean multiProcess) {
    }
}
