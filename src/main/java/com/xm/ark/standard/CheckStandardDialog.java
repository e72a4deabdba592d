/*
 * Shows a non-cancelable result dialog whose text comes from showMessage, sized and dimmed in
 * onCreate; both of its buttons just dismiss it, and each click is reported to the analytics
 * helper afterwards.
 */
package com.xm.ark.standard;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.utils.graphics.PxUtils;
import com.xm.ark.common.CustomDialog;

public class CheckStandardDialog extends CustomDialog implements View.OnClickListener {

    private String message;

    public CheckStandardDialog(Context context) {
        super(context, R.layout.scenesdk_standard_auto_check_dialog);
    }

    /**
     * Called from onCreate, so the window already exists; 305 dp is converted to pixels for the
     * current screen density, and a dim of 0.8 darkens most of what lies behind the dialog.
     */
    private void initSize() {
        Window window = getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = PxUtils.dip2px(305); //宽度
        lp.dimAmount = 0.8f; //背景透明度
        window.setAttributes(lp);
    }

    /**
     * The message is stored before show() because the text is applied in onCreate, which the
     * dialog runs as it is first shown.
     */
    public void showMessage(String message) {
        this.message = message;
        super.show();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSize();
        findViewById(R.id.ok_btn).setOnClickListener(this);
        findViewById(R.id.close_btn).setOnClickListener(this);
        // A null message leaves whatever text the layout defines.
        if (message != null) {
            ((TextView) findViewById(R.id.result)).setText(message);
        }
        // With onBackPressed doing nothing, this leaves the two buttons as the user's way to close
        // the dialog.
        setCancelable(false);

        for(int i = 0;i < 10; i++){

        }
    }

    /**
     * Not calling super keeps the back key from closing the dialog.
     */
    @Override
    public void onBackPressed() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ok_btn) {
            dismiss();
        } else if (id == R.id.close_btn) {
            dismiss();
        }

        // Tracking runs for every click, including views other than the two buttons.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
