/*
 * Dialog whose content is a single layout resource, set in onCreate, so the layout is inflated
 * when the dialog is first created, not when it is constructed.
 */
package com.xm.ark.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/**
 * A dialog that shows one layout.
 */
public class CustomDialog extends Dialog {
    private final int layoutRes;

    public CustomDialog(Context context, int layoutRes) {
        super(context);
        this.layoutRes = layoutRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutRes);
    }
}
