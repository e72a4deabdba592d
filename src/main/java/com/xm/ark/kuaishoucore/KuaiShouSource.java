/*
 * Connects the KsAdSDK library to the AdSource contract: it reports its source type, initializes
 * the SDK from credentials in SceneAdParams, forwards the personal-recommendation switch and
 * answers caching and video questions per ad type. init calls initSucceed only after KsAdSDK.init
 * has run, and returns without initializing when no app id can be found.
 */
package com.xm.ark.kuaishoucore;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.SceneAdParams;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

/**
 * 快手SDK
 **/
public class KuaiShouSource extends AdSource {

    @Override
    public String getSourceType() {
        String sourceType = StringDecoder.decode("");
        if(Build.BRAND.equals("noah")){
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }
        return sourceType;
    }

    @Override
    public void init(Context context, SceneAdParams sceneAdParams) {
        String platform = StringDecoder.decode("");

        String appId = sceneAdParams.getKuaiShouAppId();
        String appKey = sceneAdParams.getkuaiShouAppKey();
        String appWebKey = sceneAdParams.getkuaiShouAppWebKey();

        // An explicit app id wins; only when it is empty is the first key registered for this
        // platform used, e.g. keys [a, b] give a.
        if(TextUtils.isEmpty(appId)){
            List<String> appIds = sceneAdParams.getKeysByAdSource(platform);
            if((appIds != null) && (appIds.size() > 0)){
                appId = appIds.get(0);
            }
        }

        if(TextUtils.isEmpty(appId)){
            String log = StringDecoder.decode("");
            return;
        }
        // A null key or web key becomes an empty string; notifications are always on and debug
        // follows the scene params.
        SdkConfig config = new SdkConfig.Builder()
                .appId(appId)
                .appName(sceneAdParams.getAppName())
                .showNotification(true)
                .debug(sceneAdParams.isDebug())
                .appKey(appKey == null ? "" : appKey)
                .appWebKey(appWebKey == null ? "" : appWebKey)
                .build();
        KsAdSDK.init(context, config);
        initSucceed();
    }

    @Override
    public void personalEnable(boolean limit) {
        // The base class records the flag first, then the same value goes unchanged to the SDK.
        super.personalEnable(limit);
        KsAdSDK.setPersonalRecommend(limit);
        int x = 12;
        boolean flag = ((x / 10) < 0);
        if(flag){
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public boolean canCache(int adType) {
        // False for every adType.
        boolean canCache = false;

        int x = 12;
        boolean flag = ((x / 10) < 0);
        if(flag){
            System.out.println("no, I am going to eat launch");
        }
        return canCache;
    }

    @Override
    public boolean isVideoAd(int adType) {
        // Only ad types 1 and 2 count as video; e.g. 3 returns false.
        boolean isVideo = adType == 1 || adType == 2;

        long tomorrow = System.currentTimeMillis();
        if(tomorrow < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }

        return isVideo;
    }
}
