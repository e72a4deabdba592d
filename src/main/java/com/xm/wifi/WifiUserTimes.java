/*
 * Plain holder of four long usage durations, mapped to and from JSON by fastjson under the keys
 * given in each JSONField.
 */
package com.xm.wifi;

import com.alibaba.fastjson.annotation.JSONField;

public class WifiUserTimes {
    /**
     * allNetUserTime : 总使用时长
     * wiFiUserTime : wifi使用时长
     * lastWifiUserTime : 上次wifi使用时长
     * lastAllNetUserTime : 上次总使用时长
     */
    @JSONField(name = "allNetUserTime")
    public long allNetUserTime;
    /**
     * The Java name wifiUserTime maps to the JSON key wiFiUserTime, so renaming the field keeps
     * the serialized key.
     */
    @JSONField(name = "wiFiUserTime")
    public long wifiUserTime;
    @JSONField(name = "lastWifiUserTime")
    public long lastWifiUserTime;
    @JSONField(name = "lastAllNetUserTime")
    public long lastAllNetUserTime;

}
