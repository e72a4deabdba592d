package com.xm.ark.adcore.ad.loader;

/**
 * The ad networks that the SDK knows, each with the BuildConfig class of its adapter module (where the module states
 * the network SDK's version) and the version it targets. Only the CSJ, GDT, Kuaishou and Baidu modules are in this
 * app; no target version is recorded for any network.
 */
public enum AdVersion {
    CSJ("com.xm.ark.csjcore.BuildConfig"),
    GDT("com.xm.ark.gdtcore.BuildConfig"),
    KuaiShou("com.xm.ark.kuaishoucore.BuildConfig"),
    BAIDU("com.xm.ark.baiducore.BuildConfig"),
    MOBVISTA(null),
    AdTalk(null),
    HongYi(null),
    OneWay(null),
    Plb(null),
    Sigmob(null),
    TongWan(null),
    Tuia(null),
    TuiaFox(null),
    Vloveplay(null),
    WangMai(null),
    YiXuan(null),
    MUSTANG(null),
    CSJMediation(null),
    TopOn(null),
    Bingomobi(null),
    Inmobi(null),
    MobTech(null),
    Qiooh(null),
    OPPO(null),
    VIVO(null);

    private final String buildConfigName;

    AdVersion(String buildConfigName) {
        this.buildConfigName = buildConfigName;
    }

    public String getBuildConfigName() {
        return buildConfigName;
    }

    public int getTargetCode() {
        return 0;
    }

    public String getTargetName() {
        return null;
    }
}
