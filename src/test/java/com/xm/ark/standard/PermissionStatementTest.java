/*
 * Drives PermissionStatementLauncher and the main looper's clock: a scheduled launch starts the
 * banner activity only once its 500 ms delay runs, and cancelPending either closes a banner that
 * is already open or drops a launch still waiting.
 */
package com.xm.ark.standard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.xm.ark.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The permission statement banner opens half a second after a permission is asked and closes on its event. */
@RunWith(RobolectricTestRunner.class)
public class PermissionStatementTest {

    @Test
    public void bannerShowsTheReasonAndClosesOnItsEvent() {
        PermissionStatementLauncher launcher = new PermissionStatementLauncher();
        launcher.scheduleLaunch("Storage keeps your downloads");
        // peek leaves any started intent in place; nothing may have started before the delay.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        // Advancing the clock exactly 500 ms runs the delayed launch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PermissionStatementActivity.class.getName(), intent.getComponent().getClassName());

        PermissionStatementActivity banner = Robolectric.buildActivity(PermissionStatementActivity.class, intent)
                .setup().get();
        assertEquals("Storage keeps your downloads", ((TextView) banner.findViewById(R.id.text)).getText().toString());
        assertFalse(banner.isFinishing());

        // Once the banner is open, cancelling finishes it; the idle below delivers that close
        // before the check.
        launcher.cancelPending();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(banner.isFinishing());
    }

    @Test
    public void cancelledBeforeItsDelayTheBannerNeverOpens() {
        PermissionStatementLauncher launcher = new PermissionStatementLauncher();
        launcher.scheduleLaunch("reason");
        launcher.cancelPending();
        // Idling a full second, twice the delay, would have run any launch that survived the
        // cancel.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
