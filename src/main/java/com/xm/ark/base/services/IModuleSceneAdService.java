/*
 * Declares the ad core's service that other modules call for the running SDK's identity and
 * settings: ids, channel, version codes, keys, page URLs, debug and test switches, plus event
 * tracking and route launching. Callers reach these values through the interface alone, without
 * knowing the implementing class.
 */
package com.xm.ark.base.services;

import android.app.Application;
import android.content.Context;

import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.services.base.IModuleService;
import com.xm.ark.base.wx.IWxLoginCallback;

import org.json.JSONObject;

import java.util.List;

/**
 * The ad core's module service: ids, channel, keys and settings of the running SDK (implemented by
 * {@code com.xm.ark.adcore.core.SceneAdModuleService}).
 */
public interface IModuleSceneAdService extends IModuleService {
    String getActivityChannel();

    String getAgreementPageUrl();

    String getAk();

    int getAppPversionCode();

    int getAppVersionCode();

    String getCdId();

    String getCurChannel();

    String getDeviceId();

    List<String> getFilterUploadEventList();

    String getMidInfoDeviceId();

    int getNetMode();

    String getOaId();

    String getPolicyPageUrl();

    String getPrdId();

    JSONObject getRequestHeader();

    int getSDKVersionCode();

    String getSDKVersionName();

    String getShumeiDeviceId();

    String getSk();

    String getStartFrom();

    /**
     * Returns the plug-in's class rather than an instance of it.
     */
    Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass();

    IWxLoginCallback getWxLoginCallback();

    boolean hasCsjUroiSdkInit();

    boolean isDebug();

    boolean isDisableAndroidId();

    boolean isOnlyPreInit();

    boolean isSceneAdParamEmpty();

    boolean isTest();

    boolean isUseLocalAndroid();

    /**
     * Opens the page that routeUrl names, from the given context.
     */
    void launch(Context context, String routeUrl);

    boolean onlySpecialGroupUploadStatistics();

    void trackError(JSONObject object);

    /**
     * Reports an event by name with its JSON properties; trackError takes only the JSON.
     */
    void trackEvent(String eventName, JSONObject object);

    Application getApplication();

    Context getApplicationContext();
}
