package com.obraren.tool.utils.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows why a permission is needed, asks for it and reports the answer to the caller; started without permissions (as the
 * Wi-Fi part's request flow starts it beside the system's dialog) it only shows the tips.
 */
public class PermissionGuideActivity extends Activity {
    /** The tips' key: the one that the Wi-Fi part's guide ({@code PermissionGuideOverrideActivity}) starts it with. */
    private static final String EXTRA_TIPS = StringDecoder.decode("");
    private static final String EXTRA_PERMISSIONS = "permissions";

    public interface PermissionResultCallback {
        void onPermissionResult(boolean isAllGranted, List<String> deniedPermissions,
                                List<String> neverAskAgainPermissions);
    }

    private static PermissionResultCallback pendingCallback;

    public static void showPermissionGuide(Activity activity, String tips, PermissionResultCallback callback,
                                           String... permissions) {
        pendingCallback = callback;
        activity.startActivity(new Intent(activity, PermissionGuideActivity.class)
                .putExtra(EXTRA_TIPS, tips).putExtra(EXTRA_PERMISSIONS, permissions));
    }

    /** Asks for the permissions from a screen of the app, telling the user why first; same as {@link #showPermissionGuide}. */
    public static void start(Activity activity, String tips, PermissionResultCallback callback, String... permissions) {
        showPermissionGuide(activity, tips, callback, permissions);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tips = new TextView(this);
        tips.setText(getIntent().getStringExtra(EXTRA_TIPS));
        setContentView(tips);
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        if (permissions != null && permissions.length > 0) {
            requestPermissions(permissions, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        List<String> denied = new ArrayList<>();
        List<String> neverAskAgain = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
                if (!shouldShowRequestPermissionRationale(permissions[i])) {
                    neverAskAgain.add(permissions[i]);
                }
            }
        }
        PermissionResultCallback callback = pendingCallback;
        pendingCallback = null;
        if (callback != null) {
            callback.onPermissionResult(denied.isEmpty(), denied, neverAskAgain);
        }
        finish();
    }
}
