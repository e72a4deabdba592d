package com.zensaza.traffic.bean;

import android.content.pm.PackageInfo;

/** An installed app in the traffic lists, with its traffic limit in GB and its list state. */
public class ApplicationPackAgeBean {
    private PackageInfo packageInfo;
    private boolean edit;
    private boolean select;
    private float traffic;

    public PackageInfo getPackageInfo() {
        return packageInfo;
    }

    public void setPackageInfo(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
    }

    public boolean isEdit() {
        return edit;
    }

    public boolean isSelect() {
        return select;
    }

    public float getTraffic() {
        return traffic;
    }
}
