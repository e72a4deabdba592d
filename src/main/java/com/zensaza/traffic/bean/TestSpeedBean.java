/*
 * Holds one speed-test result: delay, download and upload speed, network type, and the time it
 * ran. The constructor checks the network type, while the setters store values as given.
 */
package com.zensaza.traffic.bean;

import com.obraren.step_obraren.StringDecoder;

import java.util.Date;

/**
 * <p>描述：
 * 所有实时测试的的结果实体
 * </p>
 */
public class TestSpeedBean {
    private int delay;
    private double downloadSpeed;
    private double uploadSpeed;
    private String netType;
    private Date time;

    public TestSpeedBean(int delay, Date time, String netType, double downloadSpeed, double uploadSpeed) {
        // The type is uppercased before the check, so case does not matter; a null type throws
        // NullPointerException here.
        String upperCaseNetType = netType.toUpperCase();
        // Only two decoded values are accepted; any other type throws IllegalArgumentException and
        // no object is created.
        if (upperCaseNetType.equals(StringDecoder.decode("")) || upperCaseNetType.equals(StringDecoder.decode(""))) {
            this.delay = delay;
            this.time = time;
            this.netType = upperCaseNetType;
            this.downloadSpeed = downloadSpeed;
            this.uploadSpeed = uploadSpeed;
        } else {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }

    }

    public int getDelay() {
        return delay;
    }

    public double getDownloadSpeed() {
        return downloadSpeed;
    }

    public String getNetType() {
        return netType;
    }

    public Date getTime() {
        return time;
    }

    public double getUploadSpeed() {
        return uploadSpeed;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setDownloadSpeed(double downloadSpeed) {
        this.downloadSpeed = downloadSpeed;
    }

    /**
     * Stores the value as passed, without the uppercasing or the check the constructor applies.
     */
    public void setNetType(String netType) {
        this.netType = netType;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public void setUploadSpeed(double uploadSpeed) {
        this.uploadSpeed = uploadSpeed;
    }
}
