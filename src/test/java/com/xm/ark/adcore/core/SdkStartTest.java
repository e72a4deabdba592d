/*
 * Robolectric creates the manifest's App before the test, which starts the SDK. The test checks
 * that the facade holds that instance and the product id, channel and core_csj_app_id string
 * resources.
 */
package com.xm.ark.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obraren.step_obraren.R;
import com.quavafen.stepaward.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Application builds the SDK's parameters from its settings and starts the SDK. */
@RunWith(RobolectricTestRunner.class)
public class SdkStartTest {

    @Test
    public void applicationStartsTheSdkWithItsSettings() {
        // The cast holds only if the manifest's application class is App.
        App app = (App) RuntimeEnvironment.getApplication();
        assertTrue(AdCoreFacade.isSdkInitialized());
        assertSame(app, AdCoreFacade.getApplication());
        assertEquals(app.getString(R.string.core_prdid), AdCoreFacade.getPrdid());
        assertEquals(app.getString(R.string.core_channel), AdCoreFacade.getChannelName());
        assertEquals(app.getString(R.string.core_csj_app_id), AdCoreFacade.getAdParams().getCsjAppId());
    }
}
