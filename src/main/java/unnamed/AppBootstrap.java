/*
 * Runs the app's startup sequence from one static entry point, init, which stores the Application
 * and AppManager that every other method reads and guards on. In the main process it registers
 * wake listeners, initializes analytics once ResultWaiter reports, initializes the core module,
 * schedules a delayed launch report, and may call activate. In other processes it only initializes
 * extras, and only when a channel is already cached. activate either waits on ResultWaiter (cached
 * channel) or listens for device activation, and then caches the channel, runs initSdkOnce or
 * falls back to fetchRemoteConfig. fetchRemoteConfig feeds applyRemoteConfig. The shared initDone
 * flag stops repeated SDK setup.
 */
package unnamed;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.application.functions.sync.SelfManager;
import com.rn.app.utils.DayTracker;
import com.rn.app.utils.DeferredInit;
import com.rn.app.utils.IntentListenerRegistry;
import com.rn.app.utils.ResultWaiter;
import com.rn.app.utils.StatisticsReporter;
import com.xm.ark.base.utils.device.AppUtils;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.bucket.AppConfig;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.statistics.SensorsAnalyticsHelper;
import com.obraren.tool.utils.AppStateUtils;
import com.obraren.tool.utils.AppContextProvider;
import com.obraren.tool.utils.MainThreadPoster;
import com.obraren.tool.utils.RootChecker;

import org.json.JSONObject;

/**
 * 应用启动初始化流程。
 */
public class AppBootstrap {

    /**
     * Set by init; the guarded methods return early while it is null, so init must run before
     * activate, initSdkOnce or applyRemoteConfig do anything.
     */
    private static Application appContext;
    /**
     * AppManager passed to init and exposed through getManager; its lifecycle calls are made from
     * the activation paths below.
     */
    private static AppManager manager;
    /**
     * Only initSdkOnce sets this to true, and main-process init resets it to false; activate,
     * initSdkOnce and applyRemoteConfig all return early once it is true.
     */
    private static boolean initDone;

    /**
     * Only reads AppSettings.isSecondaryFlag and discards the result; it is called after a channel
     * activation succeeds and after ResultWaiter refuses the cached path.
     */
    static void clearState() {
        AppSettings.isSecondaryFlag();
    }

    /* ═══════════════════ 远程配置应用 ═══════════════════ */

    /**
     * 收到远程配置后，在尚未完成初始化时初始化各模块。
     */
    static void applyRemoteConfig(String remoteConfig) {
        // Returns before init has run and after initSdkOnce has completed, so a remote config only
        // takes effect while the SDK is still uninitialized.
        if (manager == null || appContext == null || initDone) {
            return;
        }

        StringDecoder.decode("");
        AppManager current = manager; // never null after guard
        // Passes false to initCore, whereas main-process startup passes true; the remaining
        // modules then start in the same order that initSdkOnce uses.
        current.initCore(appContext, false);

        com.xm.ark.adcore.core.AdCoreFacade.startLoader();

        SensorsAnalyticsHelper.identifyUser(appContext);

        current.initStats(appContext);
        current.initUser(appContext, false);
        current.initExtras(appContext);

        StatisticsReporter.trackSensorsEvent(
                DayTracker.getSavedValue(),
                StringDecoder.decode("")
        );
    }

    /* ═══════════════════ 内部：一次性 SDK 初始化 ═══════════════════ */

    static void initSdkOnce() {
        // The order is core, prepare, analytics identity, stats, user, then extras; initDone is
        // set only after all of them, so a later call becomes a no-op.
        if (manager == null || appContext == null || initDone) return;
        manager.initCore(appContext, false);
        manager.prepare();
        SensorsAnalyticsHelper.identifyUser(appContext);
        manager.initStats(appContext);
        manager.initUser(appContext, false);
        manager.initExtras(appContext);
        initDone = true;
    }

    /**
     * Sends nothing before init has stored the context, and nothing on the first launch.
     */
    private static void reportWakeEvent(Intent intent, String wakeType) {
        if (appContext == null) return;
        boolean firstLaunch = AppStateUtils.isFirstLaunch(appContext);
        if (firstLaunch) return;

        JSONObject extra = new JSONObject();
        // put can throw JSONException; the catch lets the event be sent with whatever fields were
        // already added.
        try {
            extra.put(StringDecoder.decode(""), StringDecoder.decode(""));
            extra.put(StringDecoder.decode(""), wakeType);
            extra.put(StringDecoder.decode(""), intent.toString());
            extra.put(StringDecoder.decode(""), String.valueOf(AppStateUtils.isFirstLaunch(appContext)));
        } catch (Exception ignored) {
        }

        SensorsAnalyticsHelper.trackEvent2(
                StringDecoder.decode(""),
                extra
        );
    }

    /* ═══════════════════ Getters ═══════════════════ */

    public static AppManager getManager() {
        return manager;
    }

    /**
     * 应用启动入口。
     *
     * @param app             Application 上下文
     * @param appManager      启动所用的 AppManager
     */
    public static void init(Application app, AppManager appManager) {
        // Both fields are stored first because initIfMainProcess dereferences appContext and
        // manager straight away.
        appContext = app;
        manager = appManager;

        // Only when RootChecker does not already report rooted, the rooted state is set to the
        // debug flag, so a debug build is marked rooted.
        if (!RootChecker.isRooted()) {
            RootChecker.setRooted(AppContextProvider.isDebug());
        }

        StatisticsReporter.startTiming();

        // DeferredInit.start runs later on the main thread, after init has returned.
        MainThreadPoster.post(() -> DeferredInit.start());

        AppContextProvider.isDebug();

        // 仅主进程执行完整初始化流程
        initIfMainProcess();

        // 10 秒后执行
        MainThreadPoster.postDelayed(() -> {
            DayTracker.setEnabled(true);
            DayTracker.recordToday();
        }, 10_000L);
    }

    /**
     * Returns null when SelfManager throws, and the null is still reported as the wake source.
     */
    private static String getWakeFrom() {
        String wakeFrom = null;
        try {
            wakeFrom = SelfManager.getWakeFrom();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return wakeFrom;
    }

    /**
     * After 5 seconds, and only if DayTracker's today flag is set, it triggers device activation
     * and requests a config by key. A non-empty config string goes to applyRemoteConfig, while
     * failures and parse errors are dropped.
     */
    private static void fetchRemoteConfig() {
        MainThreadPoster.postDelayed(() -> {
            if (!DayTracker.getTodayFlag()) {
                return;
            }
            com.xm.ark.adcore.core.AdCoreFacade.initDeviceActivateWithFlags(appContext, false, false);
            ReportClient.getInstance().fetchDataByKey(
                    StringDecoder.decode(""),
                    new IResponse<com.alibaba.fastjson.JSONObject>() {
                        @Override
                        public void onSuccess(com.alibaba.fastjson.JSONObject response) {
                            try {
                                String config = response.getString(
                                        StringDecoder.decode("")
                                );
                                if (!TextUtils.isEmpty(config)) {
                                    applyRemoteConfig(config);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String code, String msg) {
                        }
                    }
            );
        }, 5000);
    }

    private static void initIfMainProcess() {
        // The main process has the same name as the package; for example, a process named with a
        // ":remote" suffix differs and takes the else branch.
        boolean isMainProcess = AppUtils.getCurProcessName(appContext).equals(appContext.getPackageName());
        if (isMainProcess) {
            // 注册 Intent 监听
            registerIntentListeners();

            // An empty cached channel text is treated as a first launch, which triggers device
            // activation immediately.
            boolean firstLaunch = TextUtils.isEmpty(AppSettings.getCachedText());

            if (firstLaunch) {
                com.xm.ark.adcore.core.AdCoreFacade.initDeviceActivate(appContext, true);
            }

            // 根据回调结果决定统计初始化参数
            ResultWaiter.waitFor(gateOpen -> {
                boolean shouldInitAd;
                if (AppSettings.isSecondaryFlag() && gateOpen) {
                    shouldInitAd = false;
                } else {
                    shouldInitAd = AppSettings.isFlagEnabled();
                }
                SensorsAnalyticsHelper.initSensors(appContext, shouldInitAd, AppContextProvider.isDebug());

                // A no-argument Handler binds to the looper of the thread running this callback,
                // so the wake-source report is queued behind the analytics initialization.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        String wakeFrom = getWakeFrom();
                        StatisticsReporter.trackDurationWithExtra(
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                wakeFrom
                        );
                    }
                });
            });

            // Runs right away, without waiting for the ResultWaiter callback above.
            manager.initCore(appContext, true);

            // 13 秒后执行
            MainThreadPoster.postDelayed(() -> {
                if (DayTracker.getTodayFlag()) {
                    return;
                }
                if (SessionGate.isBlocked()) {
                    return;
                }
                if (!SessionGate.isEligible()) {
                    return;
                }
                StatisticsReporter.trackLaunch();
                StringDecoder.decode("");
                StringDecoder.decode("");
            }, 13_000L);

            // Cleared before activate so its initDone guard cannot skip activation during this
            // startup.
            initDone = false;

            if (AppSettings.isTertiaryFlag()) {
                activate();
            }
        } else {
            // 非主进程
            if (!TextUtils.isEmpty(AppSettings.getCachedText())) {
                if (AppSettings.isFlagEnabled()) {
                    ResultWaiter.waitFor(gateOpen -> {
                        if (gateOpen) {
                            if (AppSettings.isSecondaryFlag()) {
                                return;
                            }
                        }
                        manager.initExtras(appContext);
                    });
                }
            }
        }
    }

    /**
     * 注册 IntentListenerRegistry，三种回调均上报唤起事件。
     */
    private static void registerIntentListeners() {
        // The three callbacks differ only in the wake-type label that they pass to
        // reportWakeEvent.
        IntentListenerRegistry.register(new IntentListenerRegistry.Listener() {
            @Override
            public void onColdStart(Intent intent) {
                reportWakeEvent(intent, StringDecoder.decode(""));
            }

            @Override
            public void onWarmStart(Intent intent) {
                reportWakeEvent(intent, StringDecoder.decode(""));
            }

            @Override
            public void onNewIntent(Intent intent) {
                reportWakeEvent(intent, StringDecoder.decode(""));
            }
        });
    }

    /* ═══════════════════ 渠道激活流程 ═══════════════════ */

    public static void activate() {
        // Returns once initSdkOnce has run, so activation happens at most once per process after
        // that.
        if (initDone) return;

        boolean hasCachedChannel = !TextUtils.isEmpty(AppSettings.getCachedText());

        if (hasCachedChannel && AppSettings.isFlagEnabled()) {
            // 已有渠道缓存且开关开启
            StatisticsReporter.trackDuration(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
            );

            // If allowed, the result is only tracked. If not, the manager is finished, the SDK is
            // initialized once, and resume is posted when the secondary flag is clear.
            ResultWaiter.waitFor(new ResultWaiter.Callback() {
                @Override
                public void onResult(boolean allowed) {
                    if (allowed) {
                        StatisticsReporter.trackDuration(
                                StringDecoder.decode(""),
                                StringDecoder.decode("")
                        );
                    } else {
                        StatisticsReporter.trackDuration(
                                StringDecoder.decode(""),
                                StringDecoder.decode("")
                        );
                        manager.finish();
                        initSdkOnce();
                        clearState();

                        if (!AppSettings.isSecondaryFlag()) {
                            MainThreadPoster.post(new Runnable() {
                                @Override
                                public void run() {
                                    StatisticsReporter.trackDuration(
                                            StringDecoder.decode(""),
                                            StringDecoder.decode("")
                                    );
                                    manager.resume(appContext);
                                }
                            });
                        }
                    }
                }
            });
        } else {
            // 无缓存渠道或开关关闭
            StatisticsReporter.trackDuration(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
            );

            // Debug builds push the locally derived device ID to the ad core before activation.
            if (AppContextProvider.isDebug()) {
                com.xm.ark.adcore.core.AdCoreFacade.updateDeviceId(DeviceIdHelper.getDeviceId(appContext));
            }

            // 第1段：初始化用户
            manager.initUser(appContext, true);

            // 注册设备激活监听
            com.xm.ark.adcore.core.AdCoreFacade.registerDeviceListener(bean -> {
                boolean channelEmpty = bean == null || TextUtils.isEmpty(bean.activityChannel);
                if (channelEmpty) {
                    AppSettings.setSecondaryFlag(true);
                    StatisticsReporter.trackDuration(
                            StringDecoder.decode(""),
                            StringDecoder.decode("")
                    );
                    fetchRemoteConfig();
                    return;
                }

                StatisticsReporter.trackDuration(
                        StringDecoder.decode(""),
                        StringDecoder.decode("") + bean.activityChannel
                                + StringDecoder.decode("") + bean.isNatureChannel
                );

                // Stores the nature-channel result; the check further down reads this stored flag
                // back instead of reading the bean.
                AppSettings.setSecondaryFlag(bean.isNatureChannel);

                // 无配置、配置开关开启或预判结果命中时跳过渠道激活
                boolean skipActivation = AppConfig.getInstance() == null
                        || AppConfig.getInstance().isFeatureEnabled()
                        || com.xm.ark.adcore.core.AdCoreFacade.checkPrejudgeNature(bean);

                if (skipActivation) {
                    StatisticsReporter.trackDuration(
                            StringDecoder.decode(""),
                            StringDecoder.decode("") + bean.activityChannel
                                    + StringDecoder.decode("") + bean.isNatureChannel
                    );
                    return;
                }

                // Any response code other than 200 takes the remote-config fallback, just like an
                // empty channel.
                if (bean.code != 200) {
                    // 激活结果异常：走远程兜底
                    StatisticsReporter.trackDuration(
                            StringDecoder.decode(""),
                            StringDecoder.decode("")
                    );
                    fetchRemoteConfig();
                    return;
                }

                // 自然渠道：跳过激活
                boolean isNature = AppSettings.isSecondaryFlag();

                if (!isNature) {
                    com.xm.ark.adcore.core.AdCoreFacade.initDeviceActivate(appContext, false);

                    StatisticsReporter.trackDuration(
                            StringDecoder.decode(""),
                            StringDecoder.decode("")
                    );

                    // 第2段：激活渠道
                    String activityChannel = bean.activityChannel;

                    // Stores the channel as the cached text that activate and initIfMainProcess
                    // test for emptiness on later starts.
                    AppSettings.setCachedText(activityChannel);
                    SensorsAnalyticsHelper.registerSuperProperty(activityChannel);
                    AppSettings.setFlagStored(true);
                    // Runs before activateChannel, so initDone is already true when the channel
                    // activation request starts.
                    initSdkOnce();

                    // The result only affects clearState on success. resume below is called
                    // without waiting for this callback.
                    manager.activateChannel(appContext, true, activityChannel, bean.isNatureChannel,
                            new IResponse<Object>() {
                                @Override
                                public void onSuccess(Object data) {
                                    clearState();
                                }

                                @Override
                                public void onFailure(String code, String msg) {
                                    // 激活失败不阻塞流程
                                }
                            }
                    );

                    boolean shouldResume = !AppSettings.isSecondaryFlag();
                    if (shouldResume) {
                        StatisticsReporter.trackDuration(
                                StringDecoder.decode(""),
                                StringDecoder.decode("")
                        );
                        manager.resume(appContext);
                    }
                } else {
                    StatisticsReporter.trackDuration(
                            StringDecoder.decode(""),
                            StringDecoder.decode("")
                    );
                }
            });
        }
    }
}
