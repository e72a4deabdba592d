package com.quavafen.stepaward;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import java.lang.reflect.Method;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.obraren.tool.network.NetworkFacade;
import com.obraren.tool.router.RouterServiceManager;
import com.obraren.tool.statistics.CrashReportSetup;
import com.obraren.tool.statistics.SensorsAnalyticsHelper;
import com.obraren.tool.utils.AppContextProvider;
import com.quavafen.stepaward.base.utils.CommonApp;
import com.obraren.step_obraren.R;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.BaseApplicationProxy;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.ext.RiskParams;
import com.xm.ark.ext.SceneAdSdkExt;

import unnamed.AppSettings;

/**
 * The program's Application, declared in the manifest. It runs the tree's own start-up steps.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        BaseApplicationProxy.init(this);
        // tool layer, as unnamed/AppBootstrap starts it
        CommonApp.getInstance().init(this);
        AppContextProvider.init(this);
        Utils.init(this);
        AppServerSettings settings = new AppServerSettings(this);
        RouterServiceManager.getInstance().setHostProviders(settings, settings, settings);
        CrashReportSetup.start(this);
        NetworkFacade.init(this);
        registerRouteTables();
        ARouter.init(this);
        SensorsAnalyticsHelper.initSensors(this, AppSettings.isFlagEnabled(), AppContextProvider.isDebug());
        // the ad SDK
        SceneAdSdkExt.init(this, buildSceneAdParams(),
                new RiskParams(getResources().getBoolean(R.bool.core_risk_enabled)), null);
    }

    /**
     * Registers the app's route tables (com.alibaba.android.arouter.routes) as ARouter's register plugin does inside
     * LogisticsCenter at init: there is no dex here for ARouter to scan.
     */
    static void registerRouteTables() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : new String[]{"ARouter$$Root$$arouterapi", "ARouter$$Providers$$arouterapi",
                    "ARouter$$Root$$app", "ARouter$$Providers$$app"}) {
                register.invoke(null, "com.alibaba.android.arouter.routes." + table);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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
                .build();
    }
}
