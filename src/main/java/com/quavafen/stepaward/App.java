package com.quavafen.stepaward;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.obraren.tool.network.NetworkFacade;
import com.obraren.tool.router.RouterServiceManager;
import com.obraren.tool.statistics.CrashReportSetup;
import com.obraren.tool.statistics.SensorsAnalyticsHelper;
import com.obraren.tool.utils.AppContextProvider;
import com.quavafen.stepaward.base.utils.CommonApp;
import com.xm.ark.base.BaseApplicationProxy;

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
        SensorsAnalyticsHelper.initSensors(this, AppSettings.isFlagEnabled(), AppContextProvider.isDebug());
    }
}
