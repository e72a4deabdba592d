/*
 * Lists the SDK's log channels as enum constants, each holding a tag and a description that
 * StringDecoder.decode makes when the enum is first loaded. LogManagement compares tags against
 * the tags of the channels the host enables.
 */
package com.xm.ark.base.log;

import com.obraren.step_obraren.StringDecoder;

/**
 * The SDK's log channels; each has a log tag (value) and a description.
 */
public enum LogConfigE {
    USER_TAG(StringDecoder.decode(""), StringDecoder.decode("")),
    AD_LOAD(StringDecoder.decode(""), StringDecoder.decode("")),
    AD_SOURCE(StringDecoder.decode(""), StringDecoder.decode("")),
    AD_CACHE_NOTIFY(StringDecoder.decode(""), StringDecoder.decode("")),
    AD_CACHE_POOL(StringDecoder.decode(""), StringDecoder.decode("")),
    AD_LOADER_INTERCEPT(StringDecoder.decode(""), StringDecoder.decode("")),
    AD_STATIST_LOG(StringDecoder.decode(""), StringDecoder.decode("")),
    AD_STAT_UPLOAD_TAG(StringDecoder.decode(""), StringDecoder.decode("")),
    BEHAVIOR(StringDecoder.decode(""), StringDecoder.decode("")),
    HIGH_ECPM(StringDecoder.decode(""), StringDecoder.decode("")),
    INNER_SENSORS_DATA(StringDecoder.decode(""), StringDecoder.decode("")),
    NET_REQUEST(StringDecoder.decode(""), StringDecoder.decode("")),
    PUSH(StringDecoder.decode(""), StringDecoder.decode("")),
    RECORD_AD_SHOW_COUNT(StringDecoder.decode(""), StringDecoder.decode("")),
    WIND_CONTROL(StringDecoder.decode(""), StringDecoder.decode(""));

    /**
     * Tag that LogManagement.initEnableLog adds to its enabled set; constants whose tags are equal
     * are enabled or disabled together.
     */
    private final String value;
    /**
     * Readable description of the channel.
     */
    private final String desc;

    LogConfigE(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }
}
