package com.obraren.tool.bucket;

import unnamed.AppSettings;

import com.obraren.tool.router.RouterServiceManager;

/**
 * The product's configuration: its product id and its configuration token (which the app's token checks match).
 */
public class AppConfig {

    private static final AppConfig INSTANCE = new AppConfig();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public String getProductId() {
        return RouterServiceManager.getInstance().getUnProvider().getPrdId();
    }

    public String getConfigValue() {
        return RouterServiceManager.getInstance().getTnProvider().getTnId();
    }

    /** The remote settings' switch (set by the launch flow from the server's settings). */
    public boolean isFeatureEnabled() {
        return AppSettings.getPrimaryFlag();
    }
}
