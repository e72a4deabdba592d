package com.obraren.tool.forceupgrade.bean;

/**
 * The upgrade server's answer: the newest version code, whether the upgrade is forced, and the APK's address.
 */
public class UpgradeBean {
    private int maxVersion;
    private boolean isNeedForceUpdate;
    private String url;

    public int getMaxVersion() {
        return maxVersion;
    }

    public void setMaxVersion(int maxVersion) {
        this.maxVersion = maxVersion;
    }

    public boolean getIsNeedForceUpdate() {
        return isNeedForceUpdate;
    }

    public void setIsNeedForceUpdate(boolean isNeedForceUpdate) {
        this.isNeedForceUpdate = isNeedForceUpdate;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
