package com.xm.ark.adcore.ad.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

/**
 * The dialog that shows a native ad as an interstitial over the activity.
 */
public class NativeInteractionDialog extends Dialog {

    public NativeInteractionDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
    }
}
