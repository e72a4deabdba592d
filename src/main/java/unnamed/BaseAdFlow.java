/*
 * Drives the app's startup chain up to the point where the subclass is told whether to load ads.
 * start() shows the privacy agreement when no channel is cached, then routeByNature decides
 * whether a permission prompt comes before device activation. Activation caches the channel and
 * nature flags, and the old-user check may end the chain there. Otherwise continueAfterActivate
 * leads through requestConfig and fetchRemoteConfig to checkNewUser and onChannelReady. Each step
 * is started from the previous step's callback, so callbacks fix the order, and every step reads
 * the activity stored by start(), so start() has to run first.
 */
package unnamed;

import static com.obraren.step_obraren.StringDecoder.decode;

import android.os.Build;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.rn.app.utils.ActivityRegistry;
import com.rn.app.utils.LaunchUtils;
import com.rn.app.utils.PermissionRecord;
import com.rn.app.utils.Recorder;
import com.quavafen.launch.R;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.deviceActivate.DeviceActivateBean;
import com.xm.ark.deviceActivate.operation.OldUserCallback;
import com.xm.ark.privacyAgreement.PrivacyListener;
import com.obraren.tool.bucket.BucketManager;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.RouterServiceManager;
import com.obraren.tool.statistics.SensorsAnalyticsHelper;
import com.obraren.tool.utils.MainThreadPoster;
import com.obraren.tool.utils.permission.PermissionGuideActivity;

import java.util.List;

/**
 * 抽象的处理流程,该抽象类目的是建立一些通用方法，方便外部实现简单处理该流程
 */
public abstract class BaseAdFlow implements AdLoader {
    /**
     * Set only by start(); later steps and their callbacks read it for the application, context
     * and resources.
     */
    private AppCompatActivity activity;


    /**
     * 延迟初始化后台，然后请求远程配置
     */
    private void continueAfterActivate() {
        // The secondary flag holds the nature-channel value stored by onDeviceActivated; only when
        // it is false is the background initialised, posted with a 1000 ms delay, while
        // requestConfig runs immediately in either case.
        if (!AppSettings.isSecondaryFlag()) {
            MainThreadPoster.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Recorder.record(decode(""), decode(""));
                    AdFlowManager.getInstance().initBackground(activity.getApplication());
                }
            }, 1000);
        }
        // 请求远程配置
        requestConfig();
    }




    /**
     * 设备激活回调
     */
    private void onDeviceActivated(DeviceActivateBean bean) {
        // Without a bean or channel, the caching, the analytics property and the old-user check
        // are all skipped; because the chain jumps straight to fetchRemoteConfig, requestConfig
        // and the background init do not run on this path.
        if (bean == null || TextUtils.isEmpty(bean.activityChannel)) {
            // 没有拿到渠道， 直接获取远程配置
            fetchRemoteConfig();
            return;
        }
        String curFlag = bean.activityChannel;

        Recorder.record(decode(""),
                decode("") + curFlag + decode("") + ActivityHelper.getActivityName(activity) + decode("") + bean.isNatureChannel);

        // The channel becomes the cached text that start() tests and requestConfig sends; a
        // non-empty value lets start() skip the privacy agreement.
        AppSettings.setCachedText(curFlag);

        //渠道标
        SensorsAnalyticsHelper.registerSuperProperty(curFlag);

        //自然量标志
        AppSettings.setSecondaryFlag(bean.isNatureChannel);
        AppSettings.setStoredText(bean.winningIdea);

        Recorder.record(decode(""), decode(""));

        // An old user stops the chain here: onResult(true) calls nothing, so config, the new-user
        // check and onLoadAdFlag are not reached from this path, while a rejected check continues
        // just as a new user does.
        AdCoreFacade.checkOldUser(activity, new OldUserCallback() {
            @Override
            public void onRejected() {
                continueAfterActivate();
            }

            @Override
            public void onResult(boolean isOld) {
                Recorder.record(decode("") + isOld, decode("") + isOld);

                if (!isOld) {
                    continueAfterActivate();
                }
            }
        });
    }

    /**
     * 请求远程配置
     */
    private void requestConfig() {
        // Both outcomes of fetchConfig continue to fetchRemoteConfig, and a failure also triggers
        // one report sync; preloadAd is issued right after the request is sent, without waiting
        // for its result.
        if (AdFlowManager.getInstance() != null) {
            // 请求远程配置
            AdFlowManager.getInstance().fetchConfig(activity.getApplicationContext(), false,
                    AppSettings.getCachedText(), AppSettings.isSecondaryFlag(), new IResponse<Object>() {
                        @Override
                        public void onFailure(String msg, String detail) {
                            fetchRemoteConfig();
                            ReportClient.getInstance().syncOnce();
                        }

                        @Override
                        public void onSuccess(Object o) {
                            fetchRemoteConfig();
                        }
                    });
            //预加载
            AdFlowManager.getInstance().preloadAd(activity.getApplicationContext());

        }
    }

    /**
     * 检查用户是不是新用户
     */
    public void checkNewUser() {
        AdFlowManager.getInstance().flushState();

        Recorder.record(decode(""), decode(""));
        if (AdFlowManager.getInstance() != null) {
            AdFlowManager.getInstance().queryNewUser(activity.getApplicationContext(),
                    new IResponse<Boolean>() {
                // Success stores the answer before onChannelReady reads it; failure leaves the
                // previously stored value, so onChannelReady decides on that older value.
                @Override
                public void onSuccess(Boolean isNew) {
                    Recorder.record(decode(""), decode("") + isNew);
                    //将是否新用户 设置到相应标位
                    AppSettings.setSecondaryEnabled(isNew);

                    onChannelReady();
                }

                @Override
                public void onFailure(String json, String msg) {
                    Recorder.record(decode(""), decode(""));
                    onChannelReady();
                }
            });
        }
    }

    /**
     * Receives the final decision from onChannelReady: true when the new-user setting is on,
     * otherwise false.
     */
    public abstract void onLoadAdFlag(boolean loadAdFlag);

    /**
     * 需在checkNewUser()完成之后执行此方法
     */
    public void onChannelReady() {
        LaunchUtils.onLaunch(activity);

        // For a new user the ad core's new-user flag is set before the subclass is told; otherwise
        // the subclass gets false and the bucket channel is written into the main service under
        // the bucket key, followed by a refresh.
        if (AppSettings.getSecondaryEnabled()) {
            AdCoreFacade.setNewUserFlag(true);
            onLoadAdFlag(AppSettings.getSecondaryEnabled());
        } else {
            onLoadAdFlag(AppSettings.getSecondaryEnabled());

            RouterServiceManager.getInstance().getMainService()
                    .putValue(BucketManager.getBucketKey(), BucketManager.getInstance().getChannel());
            RouterServiceManager.getInstance().getMainService().refresh();
        }
    }

    /**
     * 获取远程配置
     */
    public void fetchRemoteConfig() {
        AdFlowManager.getInstance().fetchRemoteSettings(new IResponse<JSONObject>() {
            @Override
            public void onSuccess(JSONObject json) {
                // The primary flag changes only when the response carries the key; a null JSON or
                // a missing key keeps the current value, and both success and failure go on to
                // checkNewUser.
                if (json != null && json.containsKey(decode(""))) {
                    AppSettings.setPrimaryFlag(json.getBoolean(decode("")));
                }
                Recorder.record(decode(""), decode("") + AppSettings.getPrimaryFlag());
                checkNewUser();
            }

            @Override
            public void onFailure(String json, String msg) {
                Recorder.record(decode(""), decode(""));
                // 请求配置失败，回调
                checkNewUser();
            }
        });
    }

    /**
     * 开始处理流程
     */
    public void start(AppCompatActivity activity) {
        this.activity = activity;
        // 首次启动时初始化
        initFirstRun();
        Recorder.record(decode(""), decode(""));
        // An empty cached text means onDeviceActivated has stored no channel, so the rest of
        // startup waits for the agreement's onFinish; otherwise the same steps run at once,
        // without initSdk.
        if (TextUtils.isEmpty(AppSettings.getCachedText())) {
            // 无缓存值时先弹出隐私协议
            Recorder.record(decode(""), decode(""));
            AdCoreFacade.showPrivacyAgreement(activity, new PrivacyListener() {
                @Override
                public void onSelect(int isAgree) {
                    // A refusal clears the cached channel, marks the flag as not stored and sets
                    // the analytics super property to an empty string, undoing what
                    // onDeviceActivated sets.
                    if (isAgree == 2) {
                        // 不同意用户协议
                        AppSettings.setCachedText("");
                        AppSettings.setFlagStored(false);

                        SensorsAnalyticsHelper.registerSuperProperty("");
                    }
                }

                @Override
                public void onFinish() {
                    // Runs the same steps as the else branch below, preceded by SDK
                    // initialisation, so a change to one block usually belongs in the other as
                    // well.
                    AdCoreFacade.initSdk(activity.getApplication(), false);
                    AppSettings.setFlagStored(true);
                    AdFlowManager.register();
                    Recorder.record(decode(""), decode(""));
                    routeByNature();
                    if (RouterServiceManager.getInstance().getContextInitProvider() != null) {
                        RouterServiceManager.getInstance().getContextInitProvider().setup(activity.getApplicationContext());
                    }
                    ActivityRegistry.register(activity);
                    // loadAd is decided on the secondary flag as it stands when this line runs;
                    // the flag is set in onDeviceActivated, which is reached only through
                    // routeByNature's callbacks.
                    if (!AppSettings.isSecondaryFlag()) {
                        loadAd();
                    }
                }
            });
        } else {
            AdFlowManager.register();
            AppSettings.setFlagStored(true);
            Recorder.record(decode(""), decode(""));
            routeByNature();
            if (RouterServiceManager.getInstance().getContextInitProvider() != null) {
                RouterServiceManager.getInstance().getContextInitProvider().setup(activity.getApplicationContext());
            }
            ActivityRegistry.register(activity);
            if (!AppSettings.isSecondaryFlag()) {
                loadAd();
            }
        }
    }


    private void initFirstRun() {
        // The tertiary flag records that first-run data was initialised; it is set right after
        // initOnFirstRun, so initialisation repeats only if that setting is lost.
        boolean first = AppSettings.isTertiaryFlag();
        if (!first) {
            // 第一次启动初始化下数据
            AdFlowManager.initOnFirstRun();
            AppSettings.setTertiaryFlag(true);
        }
    }

    /**
     * 第 4 步：执行权限申请，申请完成之后，调用设备激活上报
     */
    public void checkImeiPermission() {
        // The guide is shown only when the permission record still allows asking and the device
        // runs API 28 (Android 9) or lower; both branches end in requestDeviceActivate.
        if (PermissionRecord.shouldRequest(decode(""))
                && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            Recorder.recordFlag(decode(""), false);
            PermissionGuideActivity.showPermissionGuide(activity, activity.getResources()
                            .getString(R.string.imei_permission_tips),
                    new PermissionGuideActivity.PermissionResultCallback() {
                @Override
                public void onPermissionResult(boolean isAllGranted, List<String> deniedPermissions,
                                               List<String> neverAskAgainPermissions) {
                    Recorder.recordFlag(decode(""), isAllGranted);
                    // The permission is marked as requested whatever the result, so shouldRequest
                    // can keep the guide from showing again.
                    PermissionRecord.markRequested(decode(""));
                    requestDeviceActivate();
                }
            }, decode(""));
        } else {
            // 无需申请权限
            Recorder.recordFlag(decode(""), false);
            requestDeviceActivate();
        }
    }

    /**
     * 第 3 步：根据自然量标识，决定是否需要执行权限申请
     */
    public void routeByNature() {
        AdFlowManager.getInstance().queryNature(new IResponse<Boolean>() {
            @Override
            public void onSuccess(Boolean isNature) {
                // Only nature-channel devices go through the permission step; non-nature devices
                // and a failed query go straight to activation.
                if (isNature) {
                    checkImeiPermission();
                } else {
                    requestDeviceActivate();
                }
            }

            @Override
            public void onFailure(String json, String msg) {
                requestDeviceActivate();
            }
        });
    }

    /**
     * 请求设备激活，获取渠道
     */
    public void requestDeviceActivate() {
        Recorder.record(decode(""), decode(""));
        // The activation result goes to onDeviceActivated, which also handles a null bean by
        // skipping to fetchRemoteConfig.
        AdCoreFacade.deviceActivate(1,
                bean -> onDeviceActivated(bean));
    }
}
