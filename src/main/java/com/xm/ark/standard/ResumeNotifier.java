package com.xm.ark.standard;

import android.app.Activity;

import com.blankj.utilcode.util.UtilsTransActivity;

/**
 * Told of each Activity that comes to the front. A permission statement explains a permission request while it runs
 * (the request's host page and the statement itself come to the front then); once another page of the app is back in
 * front, the request is over and a statement still waiting or showing is dropped.
 */
public final class ResumeNotifier {
    private ResumeNotifier() {
    }

    public static void onResume(Activity activity) {
        if (activity instanceof PermissionStatementActivity || activity instanceof UtilsTransActivity) {
            return;
        }
        PermissionManager.getInstance().cancelStatement();
    }
}
