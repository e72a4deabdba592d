package com.xm.ark.adcore.core;

import com.xm.ark.adcore.core.managers.AdCacheController;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.xm.ark.adcore.core.managers.ProcessLifecycleObserver;
import com.xm.ark.adcore.oaid.OaidHelper;
import com.xm.ark.base.BaseApplicationProxy;
import com.xm.ark.deviceActivate.DeviceActivateBean;
import com.xm.ark.deviceActivate.DeviceActivateCallback;
import com.xm.ark.deviceActivate.DeviceActivator;
import com.xm.ark.deviceActivate.PrejudgeSwitchManager;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.PrejudgeCallback;
import com.xm.ark.deviceActivate.PrejudgeNatureBean;
import com.xm.ark.deviceActivate.operation.ActivateCallback;
import com.xm.ark.deviceActivate.operation.ActivateStateManager;
import com.xm.ark.deviceActivate.operation.OldUserCallback;
import com.xm.ark.privacyAgreement.PrivacyListener;
import com.xm.ark.base.log.LogManagement;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.services.IAliSdkService;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IInnerBuyService;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ISdkConfigService;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.common.UserService;
import com.xm.ark.encode.EncodeUtils;
import com.xm.ark.support.SupportService;
import com.xm.ark.support.commonsdk.aliapi.AliSdkService;
import com.xm.ark.support.commonsdk.wxapi.WeChatService;
import com.xm.ark.support.functions.innerbuy.InnerBuyService;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK's start and its state: the host's Application and {@link SceneAdParams}, the device ids, and whether the
 * SDK has started. Everything of the SDK reads them from here.
 */
public final class AdCoreFacade {
    private static volatile Application sApplication;
    private static volatile SceneAdParams sParams;
    private static volatile boolean sInitialized;
    private static volatile String sPendingSource;
    private static final MdidInfo MDID_INFO = new MdidInfo();
    private static volatile boolean sTrackingEnabled = true;

    private AdCoreFacade() {
    }

    /**
     * Starts the SDK with the host's parameters: keeps them, starts the base parts, the lifecycle tracking and the
     * audit-mode state, then marks the SDK started. A second start is ignored unless it comes from another
     * Application (a new run of a test host); then it takes over the new Application and parameters.
     */
    public static synchronized void startSdk(Application application, SceneAdParams params) {
        if (sInitialized && sApplication == application) {
            return;
        }
        boolean firstStart = !sInitialized;
        sApplication = application;
        sParams = params;
        LogUtils.setDebug(params.isDebug());
        if (params.getLogConfig() != null) {
            LogManagement.getInstance().initEnableLog(params.getLogConfig());
        }
        BaseApplicationProxy.init(application);
        // the SDK's module services, created by the program itself: the class names that ModuleService.init loads are hidden
        ModuleService.register(IModuleSceneAdService.class, new SceneAdModuleService(), application);
        ModuleService.register(IUserService.class, new UserService(), application);
        ModuleService.register(IWeChatService.class, new WeChatService(), application);
        ModuleService.register(IAliSdkService.class, new AliSdkService(), application);
        ModuleService.register(IInnerBuyService.class, new InnerBuyService(), application);
        ModuleService.register(ISupportService.class, new SupportService(), application);
        ModuleService.register(ISdkConfigService.class, new SdkConfigService(), application);
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(params));
        if (params.isNeedInitOaid()) {
            OaidHelper.getInstance(application).getOaid(application, null);
        }
        if (firstStart) {
            ProcessLifecycleObserver.init();
            ProcessLifecycleObserver.getInstance().addListener(
                    isForeground -> AdStateManager.getInstance().onBackgroundChanged(!isForeground));
        }
        AdStateManager.getInstance().setFlags(params.getFlags());
        AdSourceManager.getOrCreateInstance(params);
        if (firstStart) {
            new AdCacheController().register();
        }
        sInitialized = true;
    }

    public static boolean isSdkInitialized() {
        return sInitialized;
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static Context getContext() {
        return sApplication;
    }

    /** The Activity that the app last showed, while it stands. */
    public static Activity getTopActivity() {
        return ActivityLifecycleTracker.getCurrentActivity();
    }

    public static SceneAdParams getAdParams() {
        return sParams;
    }

    /** Whether the host handed in a handler for ad actions; the ad params carry none, so no. */
    public static boolean checkActionHandler() {
        return false;
    }

    /** The host's handler for ad actions: none (see {@link #checkActionHandler()}). */
    public static Object getActionHandler() {
        return null;
    }

    public static boolean isDebug() {
        return sParams != null && sParams.isDebug();
    }

    public static String getPrdid() {
        return sParams == null ? null : sParams.getPrdid();
    }

    public static String getChannelName() {
        return sParams == null ? null : sParams.getChannel();
    }

    public static String getActivityChannel() {
        return sParams == null ? null : sParams.getActivityChannel();
    }

    public static int getNetMode() {
        return sParams == null ? 1 : sParams.getNetMode();
    }

    public static String getWxAppId() {
        return sParams == null ? null : sParams.getWxAppId();
    }

    public static String getUserIdentify() {
        return sParams == null ? null : sParams.getUserIdentify();
    }

    public static boolean hasUserIdentify() {
        return !TextUtils.isEmpty(getUserIdentify());
    }

    /** The host's extra request header, or null when it gives none. */
    public static JSONObject buildRequestHeader() {
        RequestHeaderProvider provider = sParams == null ? null : sParams.getRequestHeaderHandler();
        return provider == null ? null : provider.getRequestHeader();
    }

    /** The signed-request header of the project's servers for this device and app. */
    public static JSONObject getPheadJson() {
        return NetSeverUtils.getPheadJson(getContext());
    }

    /** Signs a request body for the project's servers. */
    public static String signRequest(String body) {
        return EncodeUtils.signRequestBody(body);
    }

    public static MdidInfo getMdidInfo() {
        return MDID_INFO;
    }

    public static void setOaid(String oaid) {
        MDID_INFO.setOaid(oaid);
    }

    public static void setCdid(String cdid) {
        MDID_INFO.setCdid(cdid);
    }

    /** Sets the device id that requests carry (in debug, the one saved by hand). */
    public static void updateDeviceId(String deviceId) {
        MDID_INFO.setDeviceid(deviceId);
    }

    /** The device id set for the SDK, else the android id. */
    public static String getDeviceId(Context context) {
        String deviceId = MDID_INFO.getDeviceid();
        return TextUtils.isEmpty(deviceId) ? Machine.getAndroidId(context) : deviceId;
    }

    /**
     * Whether the SDK runs against the test servers (a net mode other than 1, the official servers' one): its callers,
     * the module service's {@code isTest} and the sign-in statistics' choice of address, read it so.
     */
    public static boolean isNetworkAvailable() {
        return getNetMode() != 1;
    }

    public static boolean isMainProcess(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return true;
        }
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return TextUtils.equals(info.processName, context.getPackageName());
            }
        }
        return true;
    }

    /** The source that a launch JSON names for the page it opens. */
    public static void setPendingSource(String source) {
        sPendingSource = source;
    }

    public static String getPendingSource() {
        return sPendingSource;
    }

    /** The page the app was started from, as a web page or a launch JSON names it (the pending source). */
    public static void setStartFrom(String source) {
        setPendingSource(source);
    }

    /** Whether a start was handed the host's parameters and has not finished (a pre-initialised SDK). */
    public static boolean isLaunchStarted() {
        return sParams != null && !sInitialized;
    }

    /** Whether the UROI statistics SDK started; it is not part of this build, so never. */
    public static boolean isFlagEnabled() {
        return false;
    }

    /** The host's WeChat-login callback; {@link SceneAdParams} takes none, so null. */
    public static com.xm.ark.base.wx.IWxLoginCallback getWxLoginCallback() {
        return null;
    }

    /** The channel that the host handed in. */
    public static String resolveChannel(Context context) {
        return getChannelName();
    }

    /** Opens what a launch JSON names, through the ad core's module service (its launch chain). */
    public static void openLaunchPage(Context context, String launchJson) {
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        if (service != null) {
            service.launch(context, launchJson);
        }
    }

    /** Opens the account-cancellation page. */
    public static void openLoginPage(Activity activity) {
        com.xm.ark.adcore.logout.LogoutHintActivity.startLogoutHint(activity);
    }

    /** The in-app purchase service. */
    public static com.xm.ark.base.services.IInnerBuyService getInnerBuyService() {
        return ModuleService.getService(com.xm.ark.base.services.IInnerBuyService.class);
    }

    /** The "mustang" user number that the server gave the signed-in user; 0 before a sign-in or the user service. */
    public static int getMustangUserNum() {
        com.xm.ark.base.services.IUserService userService =
                ModuleService.getService(com.xm.ark.base.services.IUserService.class);
        com.xm.ark.base.beans.wx.WxUserLoginResult userInfo = userService == null ? null : userService.getWxUserInfo();
        return userInfo == null ? 0 : userInfo.getMustangUserNum();
    }

    /** Reports an event through the ad core's module service; events before the services start are dropped. */
    public static void trackEvent(String eventName, JSONObject properties) {
        if (!sTrackingEnabled) {
            return;
        }
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        if (service != null) {
            service.trackEvent(eventName, properties);
        }
    }

    public static void trackJsonEvent(JSONObject properties) {
        trackEvent(StringDecoder.decode(""), properties);
    }

    /** A web page's "log in": the host's "go to login" hook. */
    public static void login() {
        goToLogin();
    }

    /** Runs the host's "go to login" hook. */
    public static void goToLogin() {
        Callback2 handler = sParams == null ? null : sParams.getGotoLoginHandler();
        if (handler != null) {
            handler.onCallback();
        }
    }

    /** Whether the device has been activated (the saved activation flag). */
    public static boolean isActivated() {
        return com.xm.ark.deviceActivate.DeviceActivateManager2.getInstance().isDeviceActivated();
    }

    /** Activation found a bought (non-natural) user: the ad networks start, as they do for such users only. */
    public static void onNonNatureUser() {
        if (sParams != null) {
            AdSourceManager.getOrCreateInstance(sParams).initAllSources();
        }
    }

    /** Turns the SDK's event reports on or off. */
    public static void setTrackingEnabled(boolean enabled) {
        sTrackingEnabled = enabled;
    }

    /** The wording of the account-cancellation pages; the host sets none, so the plain one. */
    public static com.xm.ark.base.logout.LogoutUiStyle getLogoutUiStyle() {
        return com.xm.ark.base.logout.LogoutUiStyle.Normal;
    }

    /** Kept for callers of an API that no longer does anything. */
    public static void deprecatedNoOp() {
    }

    /** Reports an event whose properties come as a JSON string. */
    public static void postStringEvent(String eventName, String propertiesJson) {
        try {
            trackEvent(eventName, new JSONObject(propertiesJson));
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
    }

    /** Signs in with WeChat through the WeChat service (as a sign-in of the app, not of a web page). */
    public static void loginWeChat(Context context, IWxCallback callback) {
        ModuleService.getService(IWeChatService.class).callWxLoginAuthorize(context, 1, callback);
    }

    /** Signs in with Alipay through the Alipay service. */
    public static void loginWithAli(Activity activity, IAliCallback callback) {
        ModuleService.getService(IAliSdkService.class).callAliLoginAuthorize(activity, false, callback);
    }

    /** The host's "go to login" hook ({@code SceneAdParams.gotoLoginHandler}). */
    public interface Callback2 {
        void onCallback();
    }

    /* The app's start-up and launch flow (unnamed/AppBootstrap, unnamed/BaseAdFlow). */

    /** The launch flow's SDK start, after the privacy agreement: the SDK has started with the Application already. */
    public static void initSdk(Application application, boolean restart) {
        if (!sInitialized && sParams != null) {
            startSdk(application, sParams);
        }
    }

    /**
     * The privacy agreement of the first run: an operation screen that an activation answer calls for ("app stopped",
     * "account cancelled", {@link ActivateStateManager}) comes first; the agreement ({@link DeviceActivator}) shows when
     * none is due, or once the user has taken the account's cancellation back.
     */
    public static void showPrivacyAgreement(Activity activity, PrivacyListener listener) {
        ActivateStateManager.getInstance().bindActivity(activity, listener);
        ActivateStateManager.getInstance().requestOperation(new ActivateCallback() {
            @Override
            public void onRejected() {
                DeviceActivator.getInstance().activate(activity, listener);
            }

            @Override
            public void onResult(boolean hasOperation) {
                if (!hasOperation) {
                    DeviceActivator.getInstance().activate(activity, listener);
                }
            }
        });
    }

    /** Asks the user to withdraw the privacy agreement; one who withdraws it leaves the app. */
    public static void backPrivacyAgreementAuthorize(Activity activity) {
        com.xm.ark.privacyAgreement.BackPrivacyAgreementAuthorizeDialog.showAuthorizeDialog(activity,
                activity::finishAffinity, null);
    }

    /** Opens the general winning dialog of the JSON data, through the support module. */
    public static void showWinningDialogForPath(String responseBody, com.xm.ark.base.common.ad.SceneAdPath adPath) {
        com.xm.ark.base.services.ISupportService service =
                ModuleService.getService(com.xm.ark.base.services.ISupportService.class);
        if (service != null) {
            service.showGeneralWinningDialog(responseBody, adPath);
        }
    }

    /**
     * Activates the device through the SDK's activation ({@link DeviceActivateManager#getActivateInfo}). Its answer goes
     * to the callback and to the device listeners that the app's start-up registered.
     */
    public static void deviceActivate(int timeoutSeconds, DeviceActivateCallback callback) {
        DeviceActivateManager.getInstance().getActivateInfo(timeoutSeconds, bean -> deliverActivation(bean, callback));
    }

    private static void deliverActivation(DeviceActivateBean bean, DeviceActivateCallback callback) {
        if (callback != null) {
            callback.onResult(bean);
        }
        notifyDeviceListeners(bean);
    }

    private static void notifyDeviceListeners(PrejudgeNatureBean bean) {
        for (PrejudgeCallback listener : DEVICE_LISTENERS) {
            listener.onResult(bean);
        }
    }

    /** Asks for the device's channel (nature pre-judgement or activation); the answer goes to the device listeners. */
    public static void initDeviceActivate(Context context, boolean firstLaunch) {
        initDeviceActivateWithFlags(context, firstLaunch, false);
    }

    /** As {@link #initDeviceActivate}; with {@code retry} the request goes out again even when a channel is saved. */
    public static void initDeviceActivateWithFlags(Context context, boolean firstLaunch, boolean retry) {
        // posted: at a first launch the app asks before the SDK has started (AppBootstrap.initIfMainProcess)
        ThreadUtils.runInUIThread(() -> DeviceActivateManager.getInstance()
                .requestNatureChannel(AdCoreFacade::notifyDeviceListeners, retry));
    }

    public static void registerDeviceListener(PrejudgeCallback callback) {
        DEVICE_LISTENERS.addIfAbsent(callback);
    }

    /** Whether the nature pre-judgement is on and judged the device a natural (organic) one. */
    public static boolean checkPrejudgeNature(PrejudgeNatureBean bean) {
        return PrejudgeSwitchManager.getInstance().isPrejudgeEnabled() && bean != null && bean.isNature();
    }

    /** The old-user recall check: the SDK has no old-user service in this tree, so the check is refused. */
    public static void checkOldUser(Activity activity, OldUserCallback callback) {
        callback.onRejected();
    }

    /** The launch flow found a new user: the SDK's new-user state. */
    public static void setNewUserFlag(boolean newUser) {
        sNewUser = newUser;
    }

    /** Starts the ad loader: ad sources start with the SDK and the loader chain runs on each AdWorker's load, so nothing more. */
    public static void startLoader() {
    }

    /** Encrypts a report for the project's servers; null when it can't be encrypted. */
    public static String encode(String text) {
        try {
            return com.xm.ark.encode.AESUtils.encrypt(text);
        } catch (Exception e) {
            return null;
        }
    }

    private static volatile boolean sNewUser;
    private static final CopyOnWriteArrayList<PrejudgeCallback> DEVICE_LISTENERS = new CopyOnWriteArrayList<>();
}
