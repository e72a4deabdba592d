package com.xm.ark.adcore.core;

/**
 * The device's advertising ids: OAID, the ShuMeng cdid and the device id.
 */
public class MdidInfo {
    private volatile String oaid;
    private volatile String cdid;
    private volatile String deviceid;

    public String getOaid() {
        return oaid;
    }

    void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getCdid() {
        return cdid;
    }

    void setCdid(String cdid) {
        this.cdid = cdid;
    }

    public String getDeviceid() {
        return deviceid;
    }

    void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }
}
