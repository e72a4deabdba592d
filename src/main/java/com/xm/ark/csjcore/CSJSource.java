/*
 * Ad source backed by TTAdSdk. init resolves an app id, configures the SDK and starts it, and the
 * source is marked ready through initSucceed only from the SDK's success callback. When an
 * activity starts while needHandleActivityStart is set, it requests any of four runtime
 * permissions not yet granted, on API 23 or later. personalEnable pushes a one-entry JSON config
 * into the SDK. The nested controller supplies device identifiers the SDK asks for.
 */
package com.xm.ark.csjcore;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.utils.device.Machine;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * description: 穿山甲广告源
 */
public class CSJSource extends AdSource {

    /**
     * Collects which of the four checked permissions are not granted and requests them together
     * with request code 1025, so results come back to the activity under that code. Needs API 23,
     * which the caller checks.
     */
    @TargetApi(23)
    private void checkAndRequestPermission(Activity activity) {
        List<String> lackedPermission = new ArrayList<>();
        if (activity.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(StringDecoder.decode(""));
        }
        if (activity.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(StringDecoder.decode(""));
        }
        if (activity.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        if (activity.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        // With an empty list no request is made, so no dialog appears when everything is already
        // granted.
        if (lackedPermission.size() > 0) {
            // 权限请求
            String[] requestArray = new String[lackedPermission.size()];
            lackedPermission.toArray(requestArray);
            activity.requestPermissions(requestArray, 1025);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Returns a JSON array holding one object with two pairs; only the second value depends on
     * permissionGranted. If a put throws, the array stays empty and "[]" is returned.
     */
    private String configData(boolean permissionGranted) {
        JSONArray array = new JSONArray();
        try {

            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(""), StringDecoder.decode(""));
            object.put(StringDecoder.decode(""), StringDecoder.decode(permissionGranted ? "" : ""));
            array.put(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String string = array.toString();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return string;
    }


    @Override
    public boolean canCache(int adType) {
        // Cacheable types are 2, 4, 6, 8 and 12. For example, adType 3 gives false and 8 gives
        // true.
        boolean canCacheResult = adType == 2
                || adType == 4
                || adType == 6
                || adType == 8
                || adType == 12;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return canCacheResult;
    }

    @Override
    public String getSourceType() {
        String sourceType = StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return sourceType;
    }

    @Override
    public void init(Context context, SceneAdParams sceneAdParams) {

        // The app id is taken from getCsjAppId first; if that is empty, the first key registered
        // for this source's key is used instead.
        String key = StringDecoder.decode("");
        String csjAppId = sceneAdParams.getCsjAppId();

        if (TextUtils.isEmpty(csjAppId)) {
            List<String> keyList = sceneAdParams.getKeysByAdSource(key);
            if (keyList != null && keyList.size() > 0) {
                csjAppId = keyList.get(0);
            }
        }

        // Without an app id the SDK is never initialised and initSucceed is never called, so the
        // source stays not ready.
        if (TextUtils.isEmpty(csjAppId)) {
            StringDecoder.decode("");
            return;
        }

        // 下载使用流量
        int[] networkTypeArr = {4, 3, 5, 2};

        TTAdConfig.Builder builder = new TTAdConfig.Builder()
                .appId(csjAppId)
                //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .useTextureView(true)
                .appName(sceneAdParams.getAppName())
                .titleBarTheme(1)
                //是否允许sdk展示通知栏提示
                .allowShowNotify(true)
                //是否在锁屏场景支持展示广告落地页
                .allowShowPageWhenScreenLock(true)
                //是否开启debug
                .debug(sceneAdParams.isDebug())
                //允许直接下载的网络状态集合
                .directDownloadNetworkType(networkTypeArr)
                //是否支持多进程
                .supportMultiProcess(true);

        //使用自定义控制
        CsjDeviceController deviceController = new CsjDeviceController(context);
        // Device-identifier queries from the SDK are answered by CsjDeviceController instead of
        // the SDK reading them itself.
        builder.customController(deviceController);

        // Only success calls initSucceed. The failure path formats a message but does not mark the
        // source ready or retry.
        TTAdSdk.init(context,
                builder.build(),
                new TTAdSdk.InitCallback() {
                    @Override
                    public void success() {
                        CSJSource.this.initSucceed();
                        for (int i = 0; i<10; i++ ){}
                    }

                    @Override
                    public void fail(int code, String msg) {
                        String.format(Locale.CHINA,
                                StringDecoder.decode(""),
                                code,
                                msg
                        );
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                });
    }

    @Override
    public void initWhenActivityStart(Activity activity) {
        super.initWhenActivityStart(activity);
        // The flag is cleared after the first call even on API levels below 23, so the permission
        // check runs at most once while the flag stays false.
        if (needHandleActivityStart && Build.VERSION.SDK_INT >= 23) {
            checkAndRequestPermission(activity);
        }
        needHandleActivityStart = false;
    }

    @Override
    public void personalEnable(boolean enable) {
        // Each call builds a fresh config holding only this data and applies it through
        // updateAdConfig.
        String data = configData(enable);
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder().data(data).build());
        String logMessage = getSourceType() + StringDecoder.decode("") + enable;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public boolean isVideoAd(int adType) {
        // Only types 2 and 5 count as video; type 2 is also cacheable, while 5 is not.
        boolean videoAdResult = adType == 2
                || adType == 5;
        for (int i = 0; i < 10; i++) {
        }
        return videoAdResult;
    }

    private static final class CsjDeviceController extends TTCustomController {

        private Context appContext;

        private CsjDeviceController(Context c) {
            // Keeps the application context, so an Activity passed in is not retained by the SDK.
            appContext = c.getApplicationContext();
        }

        @Override
        public boolean isCanUsePhoneState() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // Returns false unconditionally, telling the SDK not to read phone state itself; the
            // IMEI is instead supplied by getDevImei.
            return false;
        }

        @Override
        public String getDevImei() {
            // The IMEI comes from the Machine helper using the stored application context.
            String imei = Machine.getIMEI(appContext);
            for (int i = 0; i < 10; i++) {
            }
            return imei;
        }

        @Override
        public String getDevOaid() {
            // The OAID is read from AdCoreFacade's device-id info on each call rather than being
            // cached here.
            String oaid = AdCoreFacade.getMdidInfo().getOaid();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return oaid;
        }
    }


}
