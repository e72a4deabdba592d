package com.xm.ark.base.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;

/**
 * Asks the MSA OAID SDK for the device's OAID and answers through {@link AppIdsUpdater}: the id, or the SDK's error
 * code when its start fails (1008611 unsupported maker, 1008612 unsupported device, 1008613 config file failure,
 * 1008615 reflection failure).
 */
public class MiitHelper {

    public interface AppIdsUpdater {
        void OnOAIDAvalid(@NonNull String oaid);

        void OnError(int errorCode);
    }

    private final AppIdsUpdater updater;

    public MiitHelper(AppIdsUpdater updater) {
        this.updater = updater;
    }

    public void getDeviceIds(Context context) {
        int code = MdidSdkHelper.InitSdk(context, true, (isSupport, supplier) -> {
            String oaid = supplier == null ? null : supplier.getOAID();
            if (isSupport && !TextUtils.isEmpty(oaid) && updater != null) {
                updater.OnOAIDAvalid(oaid);
            }
        });
        if ((code == 1008611 || code == 1008612 || code == 1008613 || code == 1008615) && updater != null) {
            updater.OnError(code);
        }
    }
}
