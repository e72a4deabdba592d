package com.xm.ark.support.views.others;

import android.content.Context;
import android.content.Intent;

import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.support.functions.WinningDialog.GeneralWinningDialog;

import org.json.JSONObject;

/**
 * The "coins added" dialog: the winning dialog, with the added coins and the ad positions of its config.
 */
public final class AddCoinDialog {
    private AddCoinDialog() {
    }

    public static void open(Context context, JSONObject adMainConfig) {
        Intent intent = new Intent(context, GeneralWinningDialog.class);
        intent.putExtra(GeneralWinningDialog.CONFIG_STRING, adMainConfig == null ? null : adMainConfig.toString());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivitySafely(context, intent);
    }
}
