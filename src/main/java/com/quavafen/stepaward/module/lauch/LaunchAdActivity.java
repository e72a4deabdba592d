package com.quavafen.stepaward.module.lauch;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obraren.step_obraren.R;
import com.obraren.step_obraren.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdLoadListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;

/**
 * The splash-ad screen: shows the splash ad and opens the main screen once the ad has ended or failed
 * ({@link #onAdResult}). Its position is a hidden string, as the tree's other positions are.
 */
public class LaunchAdActivity extends AppCompatActivity {
    private AdWorker adWorker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_activity_launch);
        ((TextView) findViewById(R.id.start_launch_text)).setText(R.string.start_launch_ad);
        LaunchAdResultCallback result = new LaunchAdResultCallback(this);
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer((ViewGroup) findViewById(R.id.start_launch_ad_container));
        adWorker = new AdWorker(this, new SceneAdRequest(StringDecoder.decode("")), params,
                new AdLoadListener() {
                    @Override
                    public void onAdLoaded() {
                        adWorker.showAd(LaunchAdActivity.this, 0);
                    }

                    @Override
                    public void onAdFailed(String msg) {
                        result.invoke(false);
                    }

                    @Override
                    public void onAdShowFailed() {
                        result.invoke(false);
                    }

                    @Override
                    public void onAdClosed() {
                        result.invoke(true);
                    }
                });
        adWorker.reloadSelf();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adWorker.cancel();
    }

    /** The splash ad ended (true) or failed (false): the main screen opens either way. */
    public void onAdResult(Boolean shown) {
        if (!isFinishing()) {
            LaunchActivity.openMain(this);
        }
    }
}
