/*
 * Carries one ad platform's app id, key, secret and bidding mode, filled by fastjson through the
 * @JSONField names. Note that appSecret is read from the JSON key appSecretKey.
 */
package com.xm.ark.adcore.ad.loader.config;

import android.os.Build;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告平台ID承接类
 */
public class AdSourceIDConfig {

    /**
     * Value 1. A bidType left unset by the JSON falls back to BIDDING_MODE_C2S, which is 2.
     */
    public static final int BIDDING_MODE_S2S = 1;

    public static final int BIDDING_MODE_C2S = 2;

    /**
     * 竞价类型，取值见 BIDDING_MODE_*
     */
    @JSONField(name = "bidType")
    public int bidType = BIDDING_MODE_C2S;

    /**
     * 广告平台
     */
    @JSONField(name = "platform")
    public String platform;

    /**
     * 广告平台下应用配置id
     */
    @JSONField(name = "appId")
    public String appId;

    @JSONField(name = "appKey")
    public String appKey;

    @JSONField(name = "appSecretKey")
    public String appSecret;

    /**
     * Returns a new three-element list, always in the order appId, appKey, appSecret. Null fields
     * stay as null entries, so the size never changes.
     */
    public List<String> toList() {
        List<String> list = new ArrayList<>();
        list.add(appId);
        list.add(appKey);
        list.add(appSecret);
        if(android.os.Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return list;
    }

    @Override
    @NonNull
    public String toString() {
        // Joins decoded labels with platform, appId, appKey, appSecret and bidType, quoting each
        // string value and ending with a brace.
        return StringDecoder.decode("") +
                platform + '\'' +
                StringDecoder.decode("") + appId + '\'' +
                StringDecoder.decode("") + appKey + '\'' +
                StringDecoder.decode("") + appSecret + '\'' +
                StringDecoder.decode("") + bidType +
                '}';
    }
}
