package com.bytedance.sdk.openadsdk;

/** Stand-in for the CSJ (Pangle) ad SDK (not served by any registry; ad services are not rebuilt): what the host lets the SDK read of the device. */
public abstract class TTCustomController {

    public boolean isCanUsePhoneState() {
        return true;
    }

    public String getDevImei() {
        return null;
    }

    public String getDevOaid() {
        return null;
    }
}
