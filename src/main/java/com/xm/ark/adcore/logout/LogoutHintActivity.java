/*
 * Shows the logout hint screen. On creation it picks a pending-logout panel or a finished-logout
 * panel, using a flag and a timestamp read from shared preferences. From the pending panel the
 * user can open a confirmation panel. Confirming there refreshes device activation and requests
 * position config: a successful response re-enables tracking, updates ActivateStateManager and
 * closes the screen, while an error only shows a toast. Both exit buttons report the operation
 * finished and close every activity. startLogoutHint is the entry point: on the UI thread it
 * disables tracking, runs the configured before-hint hook and launches this activity in a new
 * task.
 */
package com.xm.ark.adcore.logout;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.controller.PositionConfigManager;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.logout.LogoutUiStyle;
import com.xm.ark.base.utils.TextViewUtils;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.DeviceActivateManager2;
import com.xm.ark.deviceActivate.operation.ActivateStateManager;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

import com.quavafen.stepaward.base.utils.DateUtils;

public class LogoutHintActivity extends BaseActivity {

    /**
     * The three panels are switched only by visibility. loggedOutView is made visible at most
     * once, in initView, while loggingOutView and cancelConfirmView swap with each other through
     * the two cancel buttons.
     */
    private View loggingOutView;
    private View loggedOutView;
    private View cancelConfirmView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout_hint_sceneadsdk);
        // Must follow setContentView, since every findViewById call in initView needs the inflated
        // layout.
        initView();
        for (int i = 0; i < 10; i++) {}
    }

    private void initView() {
        loggingOutView = findViewById(R.id.view_logouting);
        loggedOutView = findViewById(R.id.view_logouted);
        cancelConfirmView = findViewById(R.id.view_cancel_confirm);

        TextView titleLoggingOutTv = findViewById(R.id.tv_logouting_title);
        TextView titleLoggedOutTv = findViewById(R.id.tv_logouted_title);
        // Only the InfoClear style replaces the title and cancel-description texts with decoded
        // alternatives; other styles keep the texts from the layout.
        if (AdCoreFacade.getLogoutUiStyle() == LogoutUiStyle.InfoClear) {
            titleLoggingOutTv.setText(StringDecoder.decode(""));
            titleLoggedOutTv.setText(StringDecoder.decode(""));
            TextView cancelDescTv = findViewById(R.id.tv_cancel_desc);
            cancelDescTv.setText(StringDecoder.decode(""));
            TextViewUtils.setTextMedium(cancelDescTv);
        }
        // Medium weight is applied to the three titles in every style, but to the cancel
        // description only in the InfoClear branch above.
        TextViewUtils.setTextMedium(titleLoggingOutTv);
        TextViewUtils.setTextMedium(titleLoggedOutTv);
        TextViewUtils.setTextMedium((TextView) findViewById(R.id.tv_cancel_confirm_title));

        // Both exit buttons lead to exitAllActivities. The pending panel's cancel button opens the
        // confirmation panel, whose cancel button returns to the pending panel and whose ok button
        // calls requestLogout.
        findViewById(R.id.btn_logouting_exit).setOnClickListener(v -> onLoggingOutExitClick(v));

        TextView logoutingLogoutTv = findViewById(R.id.btn_logouting_cancel);
        if (AdCoreFacade.getLogoutUiStyle() == LogoutUiStyle.InfoClear) {
            logoutingLogoutTv.setText(StringDecoder.decode(""));
        }
        logoutingLogoutTv.setOnClickListener(v -> onCancelLogoutClick(v));

        findViewById(R.id.btn_cancel_cancel).setOnClickListener(v -> onCancelCancelClick(v));
        findViewById(R.id.btn_cancel_ok).setOnClickListener(v -> onCancelOkClick(v));

        findViewById(R.id.btn_logouted_exit).setOnClickListener(v -> onLoggedOutExitClick(v));

        SharePrefenceUtils prefs = new SharePrefenceUtils(AdCoreFacade.getApplication(), StringDecoder.decode(""));
        // A missing flag reads as false, so without stored data the finished-logout panel is the
        // one shown.
        boolean canLogout = prefs.getBoolean(StringDecoder.decode(""), false);
        long date = prefs.getLong(StringDecoder.decode(""));
        // Show either the pending-logout panel or the completed-logout panel
        if (canLogout) {
            loggingOutView.setVisibility(View.VISIBLE);
            StringBuffer descSb = new StringBuffer();
            descSb.append(StringDecoder.decode(""));
            // The stored timestamp is formatted with a decoded pattern and placed between decoded
            // text pieces. The InfoClear style chooses different pieces, and a line break
            // separates the last two.
            descSb.append(DateUtils.formatTimestamp(date, StringDecoder.decode("")));
            if (AdCoreFacade.getLogoutUiStyle() == LogoutUiStyle.InfoClear) {
                descSb.append(StringDecoder.decode(""));
                descSb.append("\n");
                descSb.append(StringDecoder.decode(""));
            } else {
                descSb.append(StringDecoder.decode(""));
                descSb.append("\n");
                descSb.append(StringDecoder.decode(""));
            }
            TextView loggingOutDescTv = findViewById(R.id.tv_logouting_desc);
            loggingOutDescTv.setText(descSb);
        } else {
            loggedOutView.setVisibility(View.VISIBLE);
            StringBuffer descSb = new StringBuffer();
            descSb.append(StringDecoder.decode(""));
            descSb.append(DateUtils.formatTimestamp(date, StringDecoder.decode("")));
            if (AdCoreFacade.getLogoutUiStyle() == LogoutUiStyle.InfoClear) {
                descSb.append(StringDecoder.decode(""));
            } else {
                descSb.append(StringDecoder.decode(""));
            }
            TextView loggedOutDescTv = findViewById(R.id.tv_logouted_desc);
            loggedOutDescTv.setText(descSb);
        }
    }

    /**
     * Each click handler does its work first and then reports the clicked view to
     * SensorsDataAutoTrackHelper.
     */
    @SensorsDataInstrumented
    private void onLoggingOutExitClick(View v) {
        exitAllActivities();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCancelOkClick(View v) {
        requestLogout();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void requestLogout() {
        // Volley calls the listeners later, so this method returns before any result arrives. Only
        // a successful response changes state; an error just shows a toast and leaves the
        // confirmation panel up for another try.
        DeviceActivateManager2.getInstance().refreshActivate(false, false);
        PositionConfigManager.getInstance(this).requestConfig(
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Re-enables tracking that setLogoutState turned off and finishes only
                        // this activity. It then reports the operation finished with true, unlike
                        // the false that exitAllActivities reports.
                        ActivateStateManager.getInstance().updateCancelAccount(false, false, 0);
                        AdCoreFacade.setTrackingEnabled(true);
                        finish();
                        ActivateStateManager.getInstance().setOperationLaunched(false);
                        ActivateStateManager.getInstance().onOperationFinished(true);
                        for (int i = 0; i < 10; i++) {}
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(LogoutHintActivity.this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                }
        );
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @SensorsDataInstrumented
    private void onLoggedOutExitClick(View v) {
        exitAllActivities();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The launched flag is cleared and the outcome reported before ActivityUtils closes every
     * activity, including this one.
     */
    private void exitAllActivities() {
        ActivateStateManager.getInstance().setOperationLaunched(false);
        ActivateStateManager.getInstance().onOperationFinished(false);
        ActivityUtils.finishAllActivities();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @SensorsDataInstrumented
    private void onCancelLogoutClick(View v) {
        // INVISIBLE, unlike GONE, keeps the hidden panel's space in the layout, so swapping panels
        // does not shift the surrounding views.
        loggingOutView.setVisibility(View.INVISIBLE);
        cancelConfirmView.setVisibility(View.VISIBLE);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCancelCancelClick(View v) {
        loggingOutView.setVisibility(View.VISIBLE);
        cancelConfirmView.setVisibility(View.INVISIBLE);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public static void startLogoutHint(final Context context) {
        // Posting to the UI thread lets callers invoke this from any thread.
        // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an activity, such as the
        // application.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                // Tracking is turned off before the hook runs and the screen opens. Only a
                // successful response in requestLogout turns it back on.
                LogoutHintActivity.setLogoutState(context);
                try {
                    // The hook class comes from the ad params and is built with its no-argument
                    // constructor. A null class, a failed construction, a failed cast or an
                    // exception from run is caught and printed, and the activity still starts.
                    Class clazz = AdCoreFacade.getAdParams().getBeforeLogoutHint();
                    Object object = clazz.newInstance();
                    IBeforeLogoutHint beforeLogoutHint = (IBeforeLogoutHint) object;
                    beforeLogoutHint.run();
                } catch (Exception e) {
                    e.printStackTrace();
                    e.getMessage();
                }

                Intent intent = new Intent(context, LogoutHintActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                for (int i = 0; i < 10; i++) {}
            }
        });
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /** Closes the open logout hint. */
    public static void dismiss(Context context) {
        com.blankj.utilcode.util.ActivityUtils.finishActivity(LogoutHintActivity.class);
    }

    /**
     * Called by startLogoutHint before the screen is shown; it only switches tracking off.
     */
    public static void setLogoutState(Context context) {
        AdCoreFacade.setTrackingEnabled(false);
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void onBackPressed() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
