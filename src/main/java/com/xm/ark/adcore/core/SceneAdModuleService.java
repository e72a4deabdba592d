/*
 * Implements the module service interface so other modules can read adcore's configuration and
 * device identifiers, launch routes and send statistics. Most getters delegate at call time to
 * AdCoreFacade, to its ad params or mdid info, or to the cached global config, so results follow
 * whatever those currently hold. The tracking methods forward to StatisticsReporter. Some getters
 * dereference getAdParams() directly, while getAk, getSk and isSceneAdParamEmpty check it for
 * null, so isSceneAdParamEmpty can be consulted before relying on the others.
 */
package com.xm.ark.adcore.core;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import androidx.annotation.Keep;

import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.statistics.bean.TrackingBean;
import com.xm.ark.adcore.core.launch.LaunchRouter;
import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.wx.IWxLoginCallback;
import com.xm.ark.debug.PropertyStorage;
import com.xm.ark.deviceActivate.DeviceActivateManager2;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

import org.json.JSONObject;

import unnamed.StatisticsReporter;

@Keep
public class SceneAdModuleService extends BaseModuleService implements IModuleSceneAdService {

    /**
     * Appends each element through StringBuilder.append(Object), followed by a decoded separator,
     * between a decoded prefix and suffix. The last element also gets a trailing separator, null
     * elements show as "null", and a null or empty list yields only the prefix and suffix.
     */
    private String toListString(List<?> list) {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(""));
        if (list != null && list.size() > 0) {
            for (Object value : list) {
                builder.append(value);
                builder.append(StringDecoder.decode(""));
            }
        }
        builder.append(StringDecoder.decode(""));
        String output = builder.toString();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return output;
    }

    @Override
    public String getActivityChannel() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return AdCoreFacade.getActivityChannel();
    }


    /**
     * adcore 的 AgreementPageUrl
     */
    @Override
    public String getAgreementPageUrl() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // Reads ad params without a null check, unlike getAk.
        return AdCoreFacade.getAdParams().getAgreementPageUrl();
    }

    /**
     * adcore 的 AK
     */
    @Override
    public String getAk() {
        // Stays null when ad params are absent instead of throwing.
        String k = null;
        if (AdCoreFacade.getAdParams() != null) {
            k = AdCoreFacade.getAdParams().getMustangAppKey();
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return k;
    }


    /**
     * @return pversionCode
     */
    @Override
    public int getAppPversionCode() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // Taken from the configured ad params, not from the installed package as getAppVersionCode
        // is.
        return AdCoreFacade.getAdParams().getAppPversionCode();
    }

    /**
     * @return 本地的 appVersionCode
     */
    @Override
    public int getAppVersionCode() {
        Context context = AdCoreFacade.getApplication();
        // In debug builds, a stored property can override the version. It is used only when it
        // parses to a positive number: "105" gives 105, while "0" falls back to the package value.
        // A non-numeric value makes Integer.parseInt throw NumberFormatException.
        if (isDebug()) {
            String propValue = PropertyStorage.getInstance()
                    .getProperty(StringDecoder.decode(""), StringDecoder.decode(""));
            if (propValue != null && Integer.parseInt(propValue) > 0) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return Integer.parseInt(propValue);
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Reads the version code of the application's own package through AppUtils.
        return AppUtils.getAppVersionCode(context, context.getPackageName());
    }


    @Override
    public String getCdId() {
        // Comes from the mdid info held by AdCoreFacade, with no null check on that object.
        String output = AdCoreFacade.getMdidInfo().getCdid();
        for (int i = 0; i < 10; i++) {

        }
        return output;
    }

    /**
     * @return 当前渠道
     */
    @Override
    public String getCurChannel() {
        String output = AdCoreFacade.getChannelName();
        for (int i = 0; i < 10; i++) {

        }
        return output;
    }

    /**
     * @return adcore 的 DeviceId
     */
    @Override
    public String getDeviceId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // The device id is resolved with the application instance held by AdCoreFacade.
        return AdCoreFacade.getDeviceId(AdCoreFacade.getApplication());
    }

    /**
     * @return adcore 的 FilterUploadEventList
     */
    @Override
    public List<String> getFilterUploadEventList() {
        // Null until a global config is cached; after that, the config's own list object is
        // returned, not a copy.
        List<String> filterUploadEventList = null;
        GlobalConfigBean adConfigBean = AdConfigCache.getGlobalConfig();
        if (adConfigBean == null) {
            StringDecoder.decode("");
        } else {
            filterUploadEventList = adConfigBean.filterUploadEventList;
            String message = StringDecoder.decode("") + this.toListString(filterUploadEventList);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return filterUploadEventList;
    }

    /**
     * adcore  MIDDeviceInfo
     */
    @Override
    public String getMidInfoDeviceId() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return AdCoreFacade.getMdidInfo().getDeviceid();
    }

    /**
     * 网络类型
     */
    @Override
    public int getNetMode() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return AdCoreFacade.getNetMode();
    }


    /**
     * @return adcore 的 OaId
     */
    @Override
    public String getOaId() {
        // OAID from the same mdid info as getCdId and getMidInfoDeviceId.
        String sid = AdCoreFacade.getMdidInfo().getOaid();
        for (int i = 0; i < 10; i++) {

        }
        return sid;
    }

    /**
     * 隐私政策
     */
    @Override
    public String getPolicyPageUrl() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return AdCoreFacade.getAdParams().getPolicyPageUrl();
    }

    @Override
    public String getPrdId() {
        String output = AdCoreFacade.getPrdid();
        for (int i = 0; i < 10; i++) {

        }
        return output;
    }

    /**
     * adcore 的 RequestHeader
     */
    @Override
    public JSONObject getRequestHeader() {
        // Header object built by AdCoreFacade on each call.
        JSONObject output = AdCoreFacade.buildRequestHeader();
        for (int i = 0; i < 10; i++) {

        }
        return output;
    }

    /**
     * @return adcore 的 SDKVersionCode
     */
    @Override
    public int getSDKVersionCode() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Fixed constant, not read from configuration.
        return 23140;
    }

    /**
     * @return adcore 的 SDKVersionName
     */
    @Override
    public String getSDKVersionName() {
        String output = StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {

        }
        return output;
    }

    /**
     * @return adcore 的 ShumeiDeviceId
     */
    @Override
    public String getShumeiDeviceId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Constant result; no device lookup is made.
        return "";
    }

    /**
     * adcore 的 Sk
     */
    @Override
    public String getSk() {
        // Null when ad params are absent, matching getAk.
        String skState = null;
        if (AdCoreFacade.getAdParams() != null) {
            skState = AdCoreFacade.getAdParams().getMustangSecurityKey();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return skState;
    }


    @Override
    public String getStartFrom() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return AdCoreFacade.getPendingSource();
    }

    /**
     * @return 获取三方统计 class
     */
    @Override
    public Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return AdCoreFacade.getAdParams().getThirdPartyStatisticsClass();
    }

    /**
     * 微信登录回调
     */
    @Override
    public IWxLoginCallback getWxLoginCallback() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return AdCoreFacade.getWxLoginCallback();
    }

    /**
     * @return CsjUroiSdk 是否已初始化
     */
    @Override
    public boolean hasCsjUroiSdkInit() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // Answered by AdCoreFacade.isFlagEnabled.
        return AdCoreFacade.isFlagEnabled();
    }

    @Override
    public void init(Application application) {
        // Only the base service initialization runs; adcore state is read lazily through
        // AdCoreFacade.
        super.init(application);
    }

    /**
     * adcore debug
     */
    @Override
    public boolean isDebug() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return AdCoreFacade.isDebug();
    }

    /**
     * 禁用androidid
     */
    @Override
    public boolean isDisableAndroidId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Delegates to the DeviceActivateManager2 singleton.
        return DeviceActivateManager2.getInstance().isDisableAndroidId();
    }

    @Override
    public boolean isOnlyPreInit() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Reports AdCoreFacade.isLaunchStarted.
        return AdCoreFacade.isLaunchStarted();
    }

    /**
     * @return SceneAdParam 是否为空
     */
    @Override
    public boolean isSceneAdParamEmpty() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return AdCoreFacade.getAdParams() == null;
    }

    /**
     * adcore istest
     */
    @Override
    public boolean isTest() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // Reports AdCoreFacade.isNetworkAvailable.
        return AdCoreFacade.isNetworkAvailable();
    }

    @Override
    public boolean isUseLocalAndroid() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return AdCoreFacade.getAdParams().isUseLocalAndroid();
    }

    @Override
    public void launch(Context context, String routeUrl) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // routeUrl is handed to the router as a JSON route description.
        LaunchRouter.launchFromJson(context, routeUrl);
    }

    @Override
    public boolean onlySpecialGroupUploadStatistics() {
        // Given a cached config, the flag is 1 only when the field equals 1; a field of 2, or no
        // cached config, gives false.
        boolean output = false;
        GlobalConfigBean adConfigBean = AdConfigCache.getGlobalConfig();
        if (adConfigBean == null) {
            StringDecoder.decode("");
        } else {
            String flag = StringDecoder.decode(adConfigBean.onlySpecialGroupUploadStatistics == 1 ? "" : "");
            String message = StringDecoder.decode("") + flag;
        }
        output = adConfigBean != null && adConfigBean.onlySpecialGroupUploadStatistics == 1;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return output;
    }


    @Override
    public void trackError(JSONObject object) {
        // errorType is a fixed decoded constant. optString returns an empty string for missing
        // keys, so absent code or message fields are reported as empty, while a null object
        // throws.
        TrackingBean trackingBean = new TrackingBean();
        trackingBean.errorType = StringDecoder.decode("");
        String code = object.optString(StringDecoder.decode(""));
        String msg = object.optString(StringDecoder.decode(""));
        trackingBean.errorCode = code;
        trackingBean.errorMsg = msg;
        StatisticsReporter.reportBeanJson(trackingBean);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }


    @Override
    public void trackEvent(String eventName, JSONObject object) {
        // The event name and JSON are passed through unchanged.
        StatisticsReporter.reportRawJson(eventName, object);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
