/*
 * Opens a debug screen that loads one ad, given by its ad code, into a container on the page and
 * shows the ad worker's log text under it. start() stores the code as an intent extra, and
 * onCreate reads it back under the same decoded key. onCreate then builds an AdWorker tied to the
 * container and starts the load. The listener shows the ad once it has loaded and copies the log
 * on success or failure. onDestroy cancels the worker and clears the field, so any callback after
 * that skips its work.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.listener.AdLoadListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.obraren.step_obraren.StringDecoder;

public class FeedTestDialogActivity extends AppCompatActivity {

    private AdWorker adWorker;
    private TextView debugMessage;

    /**
     * Launches the screen for one ad code; the extra key must match the key onCreate reads, which
     * is why both come from the same decode call.
     */
    public static void start(Context context, String adCode) {
        Intent intent = new Intent(context, FeedTestDialogActivity.class);
        intent.putExtra(StringDecoder.decode(""), adCode);
        context.startActivity(intent);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenead_activity_feed_test_dialog);
        debugMessage = (TextView) findViewById(R.id.debug_message);
        findViewById(R.id.iv_close).setOnClickListener(this::onCloseClicked);
        TextView test_ad_num = (TextView) findViewById(R.id.test_ad_num);
        String adCode = getIntent().getStringExtra(StringDecoder.decode(""));
        // The label is a decoded prefix followed by the raw ad code; a missing extra gives a null
        // code, which appears as the text "null".
        test_ad_num.setText(StringDecoder.decode("") + adCode);
        FrameLayout fl_ad_container = (FrameLayout) findViewById(R.id.fl_ad_container);
        AdWorkerParams adWorkerParams = new AdWorkerParams();
        // The container set here is where showAdDefault places the ad, so it must be set before
        // the worker is built.
        adWorkerParams.setBannerContainer(fl_ad_container);
        adWorker = new AdWorker(this, new SceneAdRequest(adCode), adWorkerParams, new AdLoadListener() {
            @Override
            public void onAdLoaded() {
                // The field is null once onDestroy has run, so this check skips showing and
                // logging for a worker that was already cancelled.
                if (adWorker != null) {
                    adWorker.showAdDefault(FeedTestDialogActivity.this);
                    // The log is read after the show call, so the text reflects the worker's state
                    // at that point.
                    debugMessage.setText(adWorker.getLogText());
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdShowed() {
                super.onAdShowed();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdFailed(String errorMsg) {
                super.onAdFailed(errorMsg);
                if (null != adWorker) {
                    // On failure the log is still copied, so the screen shows why the load did not
                    // succeed.
                    debugMessage.setText(adWorker.getLogText());
                }
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        // reloadSelf starts the load, between the two tracking calls; its outcome arrives through
        // the listener above.
        adWorker.trackMPrepare();
        adWorker.reloadSelf();
        adWorker.trackMGet();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @SensorsDataInstrumented
    private void onCloseClicked(View v) {
        // The screen is closed first, and then the click is reported to the Sensors Data
        // auto-track helper, as the instrumented annotation expects.
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adWorker != null) {
            // Cancelling before clearing the field stops the worker; the null field then makes the
            // listener checks skip.
            adWorker.cancel();
            adWorker = null;
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
