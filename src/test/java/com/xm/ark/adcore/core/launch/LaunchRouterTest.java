package com.xm.ark.adcore.core.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.quavafen.stepaward.module.lauch.LaunchActivity;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.SceneAdParams;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * J21: a launch JSON handed to the SDK ({@code AdCoreFacade.openLaunchPage}, the module service's launch) goes through
 * {@link LaunchRouter} and the handler chain. With the launch keys hidden (all ""), the web, dialog and main-screen
 * links take no launch type, and the router's own "back to the main screen" flag opens the host's main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchRouterTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // the host's main screen, as the App gives it once its own main screen is in the build
        Field main = SceneAdParams.class.getDeclaredField("mainActivityClass");
        main.setAccessible(true);
        main.set(AdCoreFacade.getAdParams(), LaunchActivity.class);
    }

    @Test
    public void backToMainFlagOpensTheMainScreenAndOtherLaunchesPassTheChain() throws Exception {
        AdCoreFacade.openLaunchPage(app, new JSONObject().put("", new JSONObject().put("", true)).toString());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("true", AdCoreFacade.getPendingSource());

        AdCoreFacade.openLaunchPage(app, new JSONObject().put("", new JSONObject().put("", false)).toString());
        AdCoreFacade.openLaunchPage(app, "not json");
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
