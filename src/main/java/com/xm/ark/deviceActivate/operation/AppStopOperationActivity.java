/*
 * Full-screen stop-operation notice. launch starts it on the UI thread, and onCreate shows a title
 * and HTML detail read from preferences. The only way out is an exit button that finishes every
 * activity, because back presses are ignored. onDestroy clears the launched flag that
 * ActivateStateManager set when starting it.
 */
package com.xm.ark.deviceActivate.operation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xm.ark.R;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.view.FakeBoldTextView;
import com.obraren.step_obraren.StringDecoder;

public class AppStopOperationActivity extends BaseActivity {

    public static void launch(Context context) {
        // Posted so the start happens on the UI thread whatever thread launch is called from.
        // FLAG_ACTIVITY_NEW_TASK is required because the callers pass the Application context
        // rather than an Activity.
        ThreadUtils.runInUIThread(() -> {
            Intent intent = new Intent(context, AppStopOperationActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        });
    }

    private String titleText;
    private String detailHtml;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenead_app_stop_operation_layout);

        // Exit finishes every activity of the app, not just this screen; the click is then
        // reported to the Sensors Data tracker.
        findViewById(R.id.operation_exit_app).setOnClickListener(v -> {
            ActivityUtils.finishAllActivities();// 关闭所有activity
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        SharePrefenceUtils sharePrefenceUtils = new SharePrefenceUtils(AdCoreFacade.getApplication(),
                StringDecoder.decode(""));
        titleText = sharePrefenceUtils.getString(StringDecoder.decode(""));
        detailHtml = sharePrefenceUtils.getString(StringDecoder.decode(""));

        FakeBoldTextView titleView = findViewById(R.id.operation_title);
        titleView.setText(titleText);

        WebView webView = findViewById(R.id.operation_detail);
        String mimeType = StringDecoder.decode("");
        String encoding = StringDecoder.decode("");
        // A null base URL loads the stored HTML as plain data; the next line reports the same load
        // to the Sensors Data tracker.
        webView.loadDataWithBaseURL(null, detailHtml, mimeType, encoding, null);
        SensorsDataAutoTrackHelper.loadDataWithBaseURL2(webView, null, detailHtml, mimeType, encoding, null);
    }

    /**
     * With no call to super, the back key cannot dismiss the notice.
     */
    @Override
    public void onBackPressed() {
        // 禁止返回
    }

    @Override
    protected void onDestroy() {
        // Clears the flag set when the notice was launched, so isOperationLaunched reports false
        // once this screen is destroyed.
        ActivateStateManager.getInstance().setOperationLaunched(false);
        super.onDestroy();
    }
}
