/*
 * Plugs GDTAdSdk into the ad framework as an AdSource. It reports a decoded type and version name
 * and the fixed version code 23140. init must run first: it resolves the app id, starts the SDK
 * with it, turns on multi-process use and calls initSucceed. When an activity starts on API 23 or
 * later, it asks for any of three runtime permissions not yet granted. It also marks which ad
 * types count as video or may be cached, and forwards the personalization switch to GlobalSetting.
 */
package com.xm.ark.gdtcore;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.SceneAdParams;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class GDTSource extends AdSource {
    /**
     * Set only by init, so it stays null before init and when neither lookup finds an id.
     */
    private String gdtAppId;

    @Override
    public String getSourceType() {
        String sourceType = StringDecoder.decode("");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return sourceType;
    }

    @Override
    public int getVersionCode() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return 23140;
    }

    @Override
    public String getVersionName() {
        String versionName = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return versionName;
    }

    @Override
    public void init(Context context, SceneAdParams sceneAdParams) {
        String sourceKey = StringDecoder.decode("");
        // The id in sceneAdParams wins; the key list is read only when that id is null or empty.
        gdtAppId = sceneAdParams.getGdtAppId();
        if (TextUtils.isEmpty(gdtAppId)) {
            List<String> appIds = sceneAdParams.getKeysByAdSource(sourceKey);
            if(appIds != null && appIds.size() > 0){
                // Only the first key is used; any further keys for this source are ignored.
                gdtAppId = appIds.get(0);
            }
        }
        // With no id the SDK is not started and initSucceed is not called.
        if (TextUtils.isEmpty(gdtAppId)) {
            StringDecoder.decode("");
            return;
        }
        //初始化广点通SDK
        GDTAdSdk.init(context, gdtAppId);
        //允许跨进程使用广点通广告功能
        MultiProcessFlag.setMultiProcess(true);
        //初始化成功
        initSucceed();
    }

    /**
     * Request code handed to requestPermissions with the batch of lacking permissions.
     */
    private static final int PERMISSION_CODE = 1024;

    @Override
    public void initWhenActivityStart(Activity activity) {
        super.initWhenActivityStart(activity);
        // checkSelfPermission and requestPermissions exist on Activity only from API 23 (M), hence
        // this guard and the @TargetApi below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission(activity);
        }
    }

    /**
     * 6.0 以上默认需要动态申请权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission(Activity activity) {
        List<String> lackedPermission = new ArrayList<>();
        // 0 is PERMISSION_GRANTED; any other result puts the permission on the request list.
        if (activity.checkSelfPermission(StringDecoder.decode("")) != 0) {
            lackedPermission.add(StringDecoder.decode(""));
        }
        if (activity.checkSelfPermission(StringDecoder.decode("")) != 0) {
            lackedPermission.add(StringDecoder.decode(""));
        }
        if (activity.checkSelfPermission(StringDecoder.decode("")) != 0) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        // When all three are granted no request is made, so no dialog appears.
        if (lackedPermission.size() > 0) {
            // 请求所缺少的权限
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            activity.requestPermissions(requestPermissions, PERMISSION_CODE);
        }
        for (int index = 0; index < 10; index++) {}
    }

    public String getAppId() {
        String message = getSourceType() + StringDecoder.decode("") + gdtAppId;
        // Gives null before init or when init found no id.
        String appId = gdtAppId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return appId;
    }

    @Override
    public boolean isVideoAd(int adType) {
        // For example adType 6 or 12 gives true, and 7 gives false.
        boolean videoAd = (adType == 6 || adType == 12);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return videoAd;
    }

    /**
     * 个性化开关
     */
    @Override
    public void personalEnable(boolean isOpen) {
        // The switch is passed straight to GlobalSetting.setAgreePrivacyStrategy; nothing is
        // stored here.
        GlobalSetting.setAgreePrivacyStrategy(isOpen);
        String message = getSourceType() + StringDecoder.decode("") + isOpen;
        for (int index = 0; index < 10; index++) {}
    }

    @Override
    public boolean canCache(int adType) {
        // Only type 6 may be cached, so type 12 counts as video but is never cacheable.
        boolean cacheable = adType == 6;
        for (int index = 0; index < 10; index++) {}
        return cacheable;
    }
}
