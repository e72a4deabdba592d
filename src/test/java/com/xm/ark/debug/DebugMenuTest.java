package com.xm.ark.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obraren.step_obraren.R;
import com.obraren.step_obraren.StringDecoder;
import com.xm.ark.debugtools.DebugPanel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;


/**
 * The host opens the debug menu with its five pages; the ad page starts the splash and feed test screens, and the
 * self-check page reports the ad networks' SDK versions.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugMenuTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void menuOpensItsPagesAndTheAdTestScreens() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        new DebugMenuLauncher(host).requestPermissionAndShow();
        ViewGroup menu = openPanel();
        // log, information (16 rows), overrides (6 rows), ad test, self-check
        assertEquals(5 + 16 + 6, menu.getChildCount());

        menu.getChildAt(25).performClick();
        ViewGroup adPage = openPanel();
        assertEquals(1 + 4, adPage.getChildCount());
        // the screens load their ad in onCreate; the statistics that a load sends kill the stat cache's thread here
        // (its SQL is hidden), so the test checks what the menu starts and builds no screen
        enter(adPage, 1, "10086");
        assertStarted(SplashTestActivity.class, "10086");
        enter(adPage, 2, "20010");
        assertStarted(FeedTestDialogActivity.class, "20010");

        menu.getChildAt(26).performClick();
        ViewGroup checkPage = openPanel();
        String appIds = ((TextView) checkPage.getChildAt(2)).getText().toString();
        assertTrue(appIds, appIds.contains(app.getString(R.string.core_csj_app_id)));
        // no ad network's SDK version can be read here, so each is listed as missing
        String errors = ((TextView) checkPage.getChildAt(3)).getText().toString();
        assertTrue(errors, errors.contains("CSJ") && errors.contains("BAIDU"));
    }

    private ViewGroup openPanel() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(DebugPanel.PanelActivity.class.getName(), intent.getComponent().getClassName());
        Activity panel = Robolectric.buildActivity(DebugPanel.PanelActivity.class, intent).setup().get();
        ViewGroup content = panel.findViewById(android.R.id.content);
        return (ViewGroup) ((ScrollView) content.getChildAt(0)).getChildAt(0);
    }

    private void assertStarted(Class<?> screen, String adId) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(adId, intent.getStringExtra(StringDecoder.decode("")));
    }

    private static void enter(ViewGroup page, int row, String text) {
        page.getChildAt(row).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        EditText input = (EditText) shadowOf(dialog).getView();
        input.setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
