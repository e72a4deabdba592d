/*
 * Test screen that loads and shows one ad for an ad id passed in the launching intent. launch
 * stores the id in an extra, and onCreate reads it back, shows it, and builds an AdWorker that
 * renders into the fl_ad_container frame. The worker's log text is written to the debug_message
 * view whether loading succeeds or fails. Closing the ad finishes the activity, and onDestroy
 * cancels the worker.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.xm.ark.R;
import com.xm.ark.adcore.ad.listener.AdLoadListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.obraren.step_obraren.StringDecoder;

public class SplashTestActivity extends AppCompatActivity {

    private TextView debugMessageView;
    private AdWorker adWorker;

    public static void launch(Context context, String sceneAdId) {

        Intent intent = new Intent(context, SplashTestActivity.class);
        // The extra key must match the one read in onCreate, since both come from the same decoded
        // string.
        intent.putExtra(StringDecoder.decode(""), sceneAdId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.scenead_activity_splash_test);
        debugMessageView = findViewById(R.id.debug_message);
        TextView testAdNumView = findViewById(R.id.test_ad_num);
        // A missing extra gives null, which is shown as the text "null" and is also passed to
        // SceneAdRequest.
        String adId = getIntent().getStringExtra(StringDecoder.decode(""));
        testAdNumView.setText(StringDecoder.decode("") + adId);

        FrameLayout container = findViewById(R.id.fl_ad_container);
        //创建默认广告加载参数
        AdWorkerParams adWorkerParams = new AdWorkerParams();
        // The banner container tells the worker where to place the rendered ad view.
        adWorkerParams.setBannerContainer(container);
        //创建广告场景
        SceneAdRequest postParams = new SceneAdRequest(adId);
        //创建广告加载器
        adWorker = new AdWorker(this, postParams, adWorkerParams, new AdLoadListener() {
            @Override
            public void onAdLoaded() {
                //广告返回结果
                if (adWorker != null) {
                    // The ad is shown before the log text is copied, so the view reflects the
                    // worker's log as it stands right after showAdDefault.
                    adWorker.showAdDefault(SplashTestActivity.this);

                    debugMessageView.setText(adWorker.getLogText());
                }
            }

            @Override
            public void onAdFailed(String errorMsg) {
                super.onAdFailed(errorMsg);
                //广告失败结果
                if (adWorker != null) {
                    // On failure the log text is still copied, so the screen shows why loading did
                    // not succeed.
                    debugMessageView.setText(adWorker.getLogText());
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Closing the ad also closes the test screen, which in turn triggers onDestroy and
                // cancels the worker.
                finish();
            }
        });
        //重新加载广告
        adWorker.reloadSelf();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁广告对象
        if (adWorker != null) {
            // Cancelling and clearing the field stops the worker, and the listener's null checks
            // then skip any results that arrive late.
            adWorker.cancel();
            adWorker = null;
        }
    }

}
