/*
 * Drives PermissionDialogManager on a plain UsageHostActivity and records each listener answer in
 * order. A refused dialog must make the next ask for the same permission answer "unavailable"
 * without showing the dialog again. Passing location as the third list of showPermissionDialogs
 * must put the location tips, but not the camera, into a delay period.
 */
package com.xm.wifi.permission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.xm.netstat.UsageHostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionDialogManagerTest {

    @Test
    public void refusedDialogStaysAwayAndShownTipsHoldTheLocationAskBack() {
        // The host needs its static fragment set before it is built; an empty Fragment is enough
        // here.
        UsageHostActivity.fragment = new Fragment();
        Robolectric.buildActivity(UsageHostActivity.class).setup();
        List<String> answers = new ArrayList<>();
        PermissionDialogManager.Listener2 listener = new PermissionDialogManager.Listener2() {
            public void onConfirm() { answers.add("confirm"); }
            public void onDenied() { answers.add("denied"); }
            public void onUnavailable() { answers.add("unavailable"); }
        };
        PermissionDialogManager manager = PermissionDialogManager.getInstance();

        manager.showPermissionDialog(listener, 2, Manifest.permission.CAMERA);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button is the refusal, which the listener records as "denied".
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The same ask again right after the refusal; the expected list shows it answers
        // "unavailable" at once.
        manager.showPermissionDialog(listener, 2, Manifest.permission.CAMERA);
        assertEquals(List.of("denied", "unavailable"), answers);

        manager.showPermissionDialogs(Collections.emptyList(), Collections.emptyList(),
                List.of(Manifest.permission.ACCESS_FINE_LOCATION));
        // Showing the location list leaves the location tips in their delay period, while the
        // camera refusal above does not put the camera in one.
        assertEquals(true, PermissionHelper.isTipsInDelayPeriod(PermissionHelper.PermissionTips.LOCATION, 2));
        assertEquals(false, PermissionHelper.isInDelayPeriod(Manifest.permission.CAMERA, 2));
    }
}
