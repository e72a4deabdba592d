package com.qq.e.comm.managers.setting;

/** Stand-in for the GDT (Tencent) ad SDK (not served by any registry; ad services are not rebuilt): the SDK's global privacy switch (personalised ads). */
public final class GlobalSetting {

    private GlobalSetting() {
    }

    public static void setAgreePrivacyStrategy(boolean agree) {
    }
}
