/*
 * Runs permission requests with the permissions already granted to the Robolectric application.
 * The first two tests have no assertions: they pass if the flows finish, after the looper is
 * idled, without a callback to call and without throwing. The third checks that a builder with a
 * callback reports the all-granted result exactly once.
 */
package com.xm.wifi.permission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The web page's location ask (no callback, as ClientCommonWebActivity asks) finds location granted (declared in
 * the manifest) and goes on without a callback to tell; so does a request built without one
 * ({@code PermissionDialogManager.createRequest}).
 */
@RunWith(RobolectricTestRunner.class)
public class LocationPermissionTest {
    @Test
    public void aGrantedLocationAskedWithoutACallbackEndsQuietly() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Robolectric.buildActivity(FragmentActivity.class).setup(); // the top activity, which asks
        // A null callback, which is how the location tip is asked for in this test.
        PermissionHelper.requestPermission(null, PermissionHelper.PermissionTips.LOCATION);
        shadowOf(Looper.getMainLooper()).idle(); // the flow tells the callback that location is granted
    }

    @Test
    public void aGrantedRequestBuiltWithoutACallbackEndsQuietly() {
        // Only fine location is granted; it is also the only permission requested.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A request built from the permission alone, with no callback attached.
        PermissionDialogManager.getInstance().createRequest(Manifest.permission.ACCESS_FINE_LOCATION).request(activity);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aRequestThatFindsAllGrantedTellsItsResult() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Records each onResult call, so a single-element list shows one call and its flag.
        List<Boolean> results = new ArrayList<>();
        new PermissionRequestBuilder().setPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
                .setCallback(new PermissionCallback() {
                    public void onGranted(List<String> grantedList) {}
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList, List<String> refuseList) {
                        results.add(allGranted);
                    }
                    public void onRationale(List<String> refuseList) {}
                    public void onRequesting(List<String> needRequestList) {}
                }).request(activity);
        // Checked with no looper idle, so the all-granted result must be delivered during
        // request() itself.
        assertEquals(Collections.singletonList(true), results);
    }
}
