/*
 * Drives DataUsageHelper's permission gate from a bare host activity. The first request starts
 * PermissionGuideActivity with the permissions to ask for, the guide then starts the system
 * permission request, and its result decides whether the held action runs. After a grant, a second
 * request shows a toast instead of asking again or running the action. A separate test recreates a
 * screen holding AppTrafficSetDialog and expects the dialog to be gone.
 */
package com.zensaza.traffic.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.obraren.tool.utils.permission.PermissionGuideActivity;
import com.xm.netstat.UsageHostActivity;
import com.zensaza.traffic.bean.ApplicationPackAgeBean;
import com.zensaza.traffic.dialog.AppTrafficSetDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import unnamed.DataUsageHelper;

/**
 * The data-usage manager's screen can't be set up here (its system services are named by hidden strings, so
 * {@code getSystemService} hands back null and the view set-up stops); its buttons run their actions through
 * {@link DataUsageHelper#checkPermissionThen}, which is what this follows, as the app-list button calls it. An
 * app's traffic dialog that the system recreates without its app closes.
 */
@RunWith(RobolectricTestRunner.class)
public class TrafficKingControlFrgTest {

    @Test
    public void actionAsksForThePermissionOnceThenWaitsTwoDaysBeforeAskingAgain() {
        // An empty Fragment fills the host's static field, since only the activity is needed here.
        UsageHostActivity.fragment = new Fragment();
        FragmentActivity activity = Robolectric.buildActivity(UsageHostActivity.class).setup().get();
        int[] ran = {0};

        DataUsageHelper.getInstance(activity).checkPermissionThen(activity, () -> ran[0]++);
        // The action does not run yet; it waits for the guide's result.
        Intent guide = shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissionGuideActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals(0, ran[0]);

        PermissionGuideActivity guideActivity = Robolectric.buildActivity(PermissionGuideActivity.class, guide)
                .setup().get();
        // Robolectric keeps activity starts from every activity in one queue, so the guide's
        // request shows up on the first activity's shadow.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        String[] asked = guide.getStringArrayExtra("permissions");
        // One granted result is fed back for the permissions taken from the guide's intent, which
        // releases the held action.
        guideActivity.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, ran[0]);

        // Toasts are counted from the current total because the first request may already have
        // shown some.
        int toasts = ShadowToast.shownToastCount();
        DataUsageHelper.getInstance(activity).checkPermissionThen(activity, () -> ran[0]++);
        // Inside the wait after the first request, no guide starts and the action does not run; a
        // toast is all that happens.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(1, ran[0]);
    }

    @Test
    public void aDeniedPermissionRunsNoAction() {
        UsageHostActivity.fragment = new Fragment();
        FragmentActivity activity = Robolectric.buildActivity(UsageHostActivity.class).setup().get();
        int[] ran = {0};
        DataUsageHelper.getInstance(activity).checkPermissionThen(activity, () -> ran[0]++);
        Intent guide = shadowOf(activity).getNextStartedActivity();
        Robolectric.buildActivity(PermissionGuideActivity.class, guide).setup().get()
                .onRequestPermissionsResult(1, guide.getStringArrayExtra("permissions"), new int[]{PackageManager.PERMISSION_DENIED});
        // A denial leaves the held action unrun.
        assertEquals(0, ran[0]);
    }

    @Test
    public void anAppTrafficDialogRecreatedWithoutItsAppCloses() throws Exception {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        ApplicationPackAgeBean app = new ApplicationPackAgeBean();
        // The bean gets this test's own package info so the dialog has an app to show before
        // recreation.
        app.setPackageInfo(screen.get().getPackageManager().getPackageInfo(screen.get().getPackageName(), 0));
        AppTrafficSetDialog dialog = new AppTrafficSetDialog();
        dialog.setPackageBean(app);
        dialog.show(screen.get().getSupportFragmentManager(), "appTraffic");
        shadowOf(Looper.getMainLooper()).idle();
        // Recreation rebuilds the dialog through the fragment manager without the bean passed to
        // setPackageBean; idling afterwards lets its dismissal commit.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("appTraffic"));
    }
}
