package com.xm.ark.adcore.core.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.quavafen.stepaward.module.main.MainActivity;
import com.xm.ark.adcore.core.AdCoreFacade;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A launch JSON handed to the SDK ({@code AdCoreFacade.openLaunchPage}, the module service's launch) goes through
 * {@link LaunchRouter} and the handler chain. With the launch keys hidden (all ""), the web, dialog and main-screen
 * links take no launch type, and the router's own "back to the main screen" flag opens the host's main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchRouterTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void backToMainFlagOpensTheMainScreenAndOtherLaunchesPassTheChain() throws Exception {
        AdCoreFacade.openLaunchPage(app, new JSONObject().put("", new JSONObject().put("", true)).toString());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("true", AdCoreFacade.getPendingSource());

        AdCoreFacade.openLaunchPage(app, new JSONObject().put("", new JSONObject().put("", false)).toString());
        AdCoreFacade.openLaunchPage(app, "not json");
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
