package com.quavafen.stepaward;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.blankj.utilcode.util.Utils;
import com.obraren.tool.network.RequestBuilder;
import com.obraren.tool.router.RouterServiceManager;
import com.obraren.tool.statistics.CrashReportSetup;
import com.obraren.tool.utils.AppContextProvider;
import com.quavafen.stepaward.base.utils.CommonApp;
import com.quavafen.stepaward.business.shortcut.ShortcutManagerHelper;
import com.quavafen.stepaward.module.lauch.LaunchActivityTracker;
import com.quavafen.stepaward.module.main.MainActivity;
import com.quavafen.stepaward.module.main.MainService;
import com.rn.app.utils.ResultWaiter;
import com.tencent.mmkv.MMKV;
import com.obraren.step_obraren.R;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.BaseApplicationProxy;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.ext.RiskParams;

import unnamed.ActivityTracker;
import unnamed.AppBootstrap;
import unnamed.AppManager;
import unnamed.AppUpgrader;

/**
 * The program's Application, declared in the manifest. It runs the tree's own start-up steps.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        BaseApplicationProxy.init(this);
        // the tool layer's context, this app's settings and crash reporting, which the start-up below needs first
        CommonApp.getInstance().init(this);
        AppContextProvider.init(this);
        Utils.init(this);
        MMKV.initialize(this);
        AppServerSettings settings = new AppServerSettings(this);
        RouterServiceManager.getInstance().setHostProviders(settings, settings, settings, new MainService());
        CrashReportSetup.start(this);
        // the tree's own start-up: statistics, network, router and the ad SDK (AppManager.initCore)
        AppBootstrap.init(this, new AppManager(buildSceneAdParams(),
                new RiskParams(getResources().getBoolean(R.bool.core_risk_enabled))));
        // activity states on the app bus (and the launcher's tracker of the app's pauses), and the upgrade check that waits on them
        ActivityTracker.register(this);
        registerActivityLifecycleCallbacks(LaunchActivityTracker.getInstance());
        AppUpgrader.initialize(this, null);
        AppUpgrader.checkForUpgrade();
        // the launcher's long-press shortcuts
        ShortcutManagerHelper.create桌面长按快捷入口(this);
    }

    /** The ad SDK's parameters, from the app's settings (res/values/core_settings.xml). */
    private SceneAdParams buildSceneAdParams() {
        return SceneAdParams.builder()
                .prdid(getString(R.string.core_prdid))
                .channel(getString(R.string.core_channel))
                .activityChannel(getString(R.string.core_channel))
                .appName(getString(R.string.app_name))
                .appPackageName(getPackageName())
                .appVersion(AppUtils.getAppVersionName(this, getPackageName()))
                .appVersionCode(AppUtils.getAppVersionCode(this, getPackageName()))
                .isDebug((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
                .netMode(getResources().getInteger(R.integer.core_net_mode))
                .csjAppId(getString(R.string.core_csj_app_id))
                .gdtAppId(getString(R.string.core_gdt_app_id))
                .kuaiShouAppId(getString(R.string.core_kuaishou_app_id))
                .baiduAppId(getString(R.string.core_baidu_app_id))
                .requestHeaderHandler(() -> RequestBuilder.buildParams(this))
                .auditModeHandler(ResultWaiter.HANDLER)
                .mainActivityClass(MainActivity.class)
                .build();
    }
}
