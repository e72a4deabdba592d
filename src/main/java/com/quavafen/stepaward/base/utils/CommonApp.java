package com.quavafen.stepaward.base.utils;

import android.app.Application;

import unnamed.AppSettings;

/**
 * The running application, for code that has no context at hand, and the app-wide switches that follow the user's
 * state: review (organic-install) users see no ads and are not asked for permissions.
 */
public class CommonApp {

    private static final CommonApp INSTANCE = new CommonApp();
    private Application application;

    public static CommonApp getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    public Application getContext() {
        return application;
    }

    public boolean isAdDisabled() {
        return AppSettings.isSecondaryFlag();
    }

    public boolean isPermissionDialogEnabled() {
        return !AppSettings.isSecondaryFlag();
    }
}
