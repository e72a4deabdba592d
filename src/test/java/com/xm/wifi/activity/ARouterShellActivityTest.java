package com.xm.wifi.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The shell screen shows the fragment of its route path (under the hidden key, "" here) and, recreated by the system,
 * still shows one.
 */
@RunWith(RobolectricTestRunner.class)
public class ARouterShellActivityTest {
    @Test
    public void aRecreatedShellShowsOneFragment() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ARouterShellActivity.class)
                .putExtra("", "/wifi/CommonWebViewFragment");
        ActivityController<ARouterShellActivity> shell = Robolectric.buildActivity(ARouterShellActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        shell.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shell.get().getSupportFragmentManager().getFragments().size());
    }
}
