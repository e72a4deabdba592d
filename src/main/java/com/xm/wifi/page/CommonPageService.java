/*
 * Implements PageLauncher by deferring to FragmentRouter: a path can use the shell activity only
 * when it is registered there. Launching starts ARouterShellActivity from the current top
 * activity, with the path stored in an intent extra. @Keep keeps the class under code shrinking.
 */
package com.xm.wifi.page;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

import com.blankj.utilcode.util.ActivityUtils;
import com.xm.wifi.activity.ARouterShellActivity;
import com.xm.wifi.activity.FragmentRouter;
import com.obraren.step_obraren.StringDecoder;

@Keep
public class CommonPageService implements PageLauncher {
    @Override
    public boolean doLaunch(String path) {
        return false;
    }

    @Override
    public boolean checkLaunchARouterShellActivity(String path) {
        // Only paths registered with FragmentRouter qualify for the shell activity.
        return FragmentRouter.isRegisteredPath(path);
    }

    @Override
    public void launchARouterShellActivity(String path) {
        //无参数的ARRouter
        Context context = ActivityUtils.getTopActivity();
        // When no activity is in the foreground, the launch is dropped without error.
        if (context == null) {
            return;
        }
        // Starting from an Activity context keeps the new activity in the current task without
        // FLAG_ACTIVITY_NEW_TASK.
        Intent intent = new Intent(context, ARouterShellActivity.class);
        intent.putExtra(StringDecoder.decode(""), path);
        context.startActivity(intent);
    }

    public void launchPreventRubNetActivity() {

    }

    public void launchDirectLinkActivity() {

    }

    public void launchSettingActivity() {

    }

    public void launchAboutUsActivity() {

    }

    public void launchMemoryCleanActivity() {

    }

    public void launchMeditationActivity() {

    }

    public void launchMeditationActivity(String param) {

    }

    public void launchDisconnectRemindActivity() {

    }

    public void launchAppInfoActivity() {

    }
}
