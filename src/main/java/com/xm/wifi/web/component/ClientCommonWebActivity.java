/*
 * Web container screen registered with ARouter. It reuses the parent web view screen and, after
 * the parent's creation, asks for location permission when the launching intent carries the
 * location permission type.
 */
package com.xm.wifi.web.component;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.xm.ark.adcore.web.CommonWebViewActivity;
import com.xm.wifi.permission.PermissionHelper;
import com.xm.wifi.web.data.WebPermissionType;
import com.obraren.step_obraren.StringDecoder;

/**
 * wifisdk默认容器activity
 */
@Route(path = "/wifi/CommonWebViewActivity")
public class ClientCommonWebActivity extends CommonWebViewActivity {

    public static final String EXTRA_PERMISSION_TYPE = StringDecoder.decode("");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prepareLayout();
        checkLocationPermission();
    }

    private void prepareLayout() {
    }

    private void checkLocationPermission() {
        // A missing or different extra fails the comparison below, so no permission is requested.
        WebPermissionType type = (WebPermissionType) getIntent().getSerializableExtra(EXTRA_PERMISSION_TYPE);
        if (type == WebPermissionType.LOCATION) {
            PermissionHelper.requestPermission(null, PermissionHelper.PermissionTips.LOCATION);
        }
    }

}
