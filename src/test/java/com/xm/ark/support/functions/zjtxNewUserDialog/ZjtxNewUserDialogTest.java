package com.xm.ark.support.functions.zjtxNewUserDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.support.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The new-user red packet opens through the support service, shows its data and closes from its open button. */
@RunWith(RobolectricTestRunner.class)
public class ZjtxNewUserDialogTest {
    @Test
    public void opensWithItsDataAndClosesWhenOpened() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ModuleService.getService(ISupportService.class).showZjtxNewUserDialog("{\"redpackTitle\":\"8.8\",\"reward\":88}");
        Intent started = shadowOf(app).getNextStartedActivity();
        ZjtxNewUserDialog dialog = Robolectric.buildActivity(ZjtxNewUserDialog.class, started).setup().get();
        assertEquals("8.8", ((TextView) dialog.findViewById(R.id.sceneadAdSdk_redpack_title)).getText().toString());
        dialog.findViewById(R.id.sceneAdSdk_zjtx_new_user_open).performClick();
        // its data is also its "back route" (the same hidden key), which the SDK's launch takes before it finishes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(dialog.isFinishing());
    }
}
