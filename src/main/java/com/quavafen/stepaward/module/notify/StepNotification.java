package com.quavafen.stepaward.module.notify;

import android.content.Context;

import com.obraren.step_obraren.R;
import com.quavafen.stepaward.base.utils.AppHelper;

/**
 * The app's notification that tells the user to come back for the daily rewards.
 */
public final class StepNotification {

    private StepNotification() {
    }

    public static void showNotification(Context context) {
        AppHelper.showNotification(R.mipmap.icon_jindou, context, context.getString(R.string.support_notify_title),
                context.getString(R.string.support_notify_text));
    }
}
