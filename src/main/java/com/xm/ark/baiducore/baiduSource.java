/*
 * Ad source that sets up the Baidu mobile ads SDK and reports its capabilities to the ad core.
 * init does nothing when no Baidu app id is configured. Otherwise it gives a non-main process its
 * own WebView data directory, initializes the SDK in processes whose name starts with the package
 * name, and registers an OAID callback with the MIIT MDID SDK. initWhenActivityStart runs the
 * permission checks on API 23 and later while the inherited needHandleActivityStart flag is set,
 * then clears that flag.
 */
package com.xm.ark.baiducore;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringDecoder;

public class baiduSource extends AdSource {

    /**
     * Preference key that records whether the app-list permission setting has already been applied
     * once; see checkAndRequestPermission.
     */
    private static final String permissionFlagKey = StringDecoder.decode("");
    private static final String sourceType = StringDecoder.decode("");

    @Override
    public String getSourceType() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return sourceType;
    }

    @Override
    public void init(Context context, SceneAdParams sdkParams) {
        // Returning here also skips the OAID callback registration below.
        if (TextUtils.isEmpty(sdkParams.getBaiduAppId())) {
            // 百度广告id为空，不进行初始化
            StringDecoder.decode("");
            return;
        }
        String processName = AppUtils.getCurProcessName(context);
        // 9.0及以上非主进程需设置独立的WebView数据目录
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (processName != null && !context.getPackageName().equals(processName)) {  //判断不等于默认进程名称
                WebView.setDataDirectorySuffix(processName);
            }
        }
        // A null process name skips SDK setup. A process named, for example, com.app:remote still
        // starts with the package name com.app, so it also initializes the SDK, and initSucceed is
        // called right after.
        if (processName != null) {
            if (processName.startsWith(context.getPackageName())) {
                initBaiduSdk(context, sdkParams);
                initSucceed();
            }
        }

        // Catching Throwable keeps a missing or failing MDID library from breaking init; the
        // callback reads the OAID only when the id supplier is non-null.
        try {
            //设置oaid检测回调
            int code = MdidSdkHelper.InitSdk(AdCoreFacade.getApplication(), true, (isSupport, idSupplier) -> {
                if (idSupplier != null) {
                    String oaid = idSupplier.getOAID();
                    String text = StringDecoder.decode("") + oaid;
                }
            });
            StringDecoder.decode("");
            String codeText = StringDecoder.decode("") + code;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the SDK config from the app name and Baidu app id in the scene parameters, using the
     * application context, then initializes it.
     */
    private void initBaiduSdk(Context context, SceneAdParams sdkParams) {
        BDAdConfig config = new BDAdConfig.Builder()
                .setAppName(sdkParams.getAppName())
                .setAppsid(sdkParams.getBaiduAppId())
                .build(context.getApplicationContext());
        config.init();
        // IMEI 获取
        MobadsPermissionSettings.setPermissionReadDeviceID(true);
    }

    @Override
    public boolean isVideoAd(int adType) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // Ad types 5 and 6 count as video; every other type does not.
        return adType == 6
                    || adType == 5;
    }

    @Override
    public boolean canCache(int adType) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // Every ad type from this source is reported as cacheable.
        return true;
    }

    @Override
    public void initWhenActivityStart(Activity activity) {
        super.initWhenActivityStart(activity);
        // The flag is cleared even on API levels below 23, so later activity starts skip the
        // checks until something sets it again.
        if (needHandleActivityStart) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkAndRequestPermission(activity);
            }
        }
        needHandleActivityStart = false;
    }

    /**
     * For each runtime permission not yet granted, sets the matching SDK permission setting to
     * true; location is set when either of two permissions is missing. The app-list setting is
     * applied only on the first call, tracked by a boolean in a shared-preference file, so this
     * holds across launches.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission(Activity activity) {
        if (activity.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            MobadsPermissionSettings.setPermissionReadDeviceID(true);
        }
        if (activity.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            MobadsPermissionSettings.setPermissionStorage(true);
        }
        if (activity.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED
                || activity.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            MobadsPermissionSettings.setPermissionLocation(true);
        }
        SharePrefenceUtils utils = new SharePrefenceUtils(activity, StringDecoder.decode(""));
        boolean isRequested = utils.getBoolean(permissionFlagKey, false);
        if (!isRequested) {
            utils.putBoolean(permissionFlagKey, true);
            MobadsPermissionSettings.setPermissionAppList(true);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
