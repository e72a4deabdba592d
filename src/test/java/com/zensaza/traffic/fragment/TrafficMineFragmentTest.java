/*
 * Shows TrafficMineFragment in UsageHostActivity, clicks its feedback entry, and expects
 * PermissionGuideActivity to be the next activity started.
 */
package com.zensaza.traffic.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.obraren.tool.utils.permission.PermissionGuideActivity;
import com.xm.netstat.UsageHostActivity;
import com.zensaza.traffic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The "mine" tab's feedback entry first asks for its permission through the permission guide. */
@RunWith(RobolectricTestRunner.class)
public class TrafficMineFragmentTest {

    @Test
    public void feedbackAsksForItsPermissionFirst() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TrafficMineFragment fragment = new TrafficMineFragment();
        UsageHostActivity.fragment = fragment;
        Robolectric.buildActivity(UsageHostActivity.class).setup();
        fragment.requireView().findViewById(R.id.feedback_view).performClick();
        // The start is read from the application's shadow, which records activities started
        // through any of the app's contexts.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionGuideActivity.class.getName(), started.getComponent().getClassName());
    }
}
