/*
 * Shows a full-screen prize dialog with a coin amount, an optional hours-minutes-seconds countdown
 * and a banner ad. open() packs the coin count, the countdown length and a SceneAdPath into Intent
 * extras, and onCreate reads them back. onCreate fills the ticker, starts the timer when the
 * length is positive, settles adPath and then calls loadAd. The ad listener hides the ad row when
 * the ad closes or fails to load or show. onClick either closes the screen or sends adPath's
 * entrance and source to a launch page, and onDestroy cancels both the ad worker and the timer.
 */
package com.xm.ark.support.functions.jddFirstDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.ad.listener.AdLoadListener;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.utils.common.AdTextUtils;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.support.R;
import com.xm.ark.support.views.ticker.TickerView;
import com.obraren.step_obraren.StringDecoder;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用中奖弹框
 */
public class JddFirstDialog extends BaseActivity implements View.OnClickListener {

    private static final String unusedString = StringDecoder.decode("");

    /**
     * Taken from the launch Intent in onCreate, or a fresh SceneAdPath when that extra is absent.
     * loadAd builds its request from it and the "more" button reads its entrance and source.
     */
    private SceneAdPath adPath;

    // 中的金币
    public final static String USER_GET_COIN = StringDecoder.decode("");
    // 红包福利可领取时间
    public final static String USER_TIME = StringDecoder.decode("");
    private final static String sceneId = StringDecoder.decode("");

    /**
     * The row that holds the ad; updateAdVisibility shows or hides it.
     */
    private LinearLayout adContainerLayout;
    /**
     * Created once by loadAd, because of the null guard, and cancelled in onDestroy.
     */
    private AdWorker adWorker;

    /**
     * Shows the coin amount passed in through USER_GET_COIN.
     */
    private TickerView coinTicker;
    /**
     * Receives the formatted remaining time on each countdown tick.
     */
    private TextView tipView;

    /**
     * Stays null when the launch time is zero or negative, so onDestroy checks it before
     * cancelling.
     */
    private CountDownTimer countDownTimer;
    // 倒计时结束的时间戳，单位：毫秒
    private long endTimeMillis;
    // 总共的剩余时长
    private long totalTime;

    /**
     * A code of 0 hides the ad row and any other value shows it; every caller here passes 0. The
     * change goes through runOnUiThread so the view is only touched on the UI thread, whichever
     * thread the ad callback arrives on.
     */
    private void updateAdVisibility(final int code) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adContainerLayout.setVisibility(code == 0 ?
                        View.GONE : View.VISIBLE);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void loadAd() {
        if (adWorker == null) {
            // The worker is created only on the first call; a second call does nothing.
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            final ViewGroup container = (ViewGroup) findViewById(R.id.xmSceneAdContainer);
            // The ad is rendered into xmSceneAdContainer, a different view from adContainerLayout,
            // which is the row whose visibility is toggled.
            adWorkerParams.setBannerContainer(container);

            // The request pairs the fixed scene id with adPath, so adPath must be assigned before
            // this runs.
            SceneAdRequest adRequest = new SceneAdRequest(sceneId, adPath);
            adWorker = new AdWorker(this, adRequest, adWorkerParams, new AdLoadListener() {
                @Override
                public void onAdClicked() {
                    //暂无
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onAdClosed() {
                    // 关闭广告
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // Collapses the ad row once the ad is closed.
                    updateAdVisibility(0);
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onAdFailed(String errorMsg) {
                    //加载广告失败
                    StringDecoder.decode("");
                    String logMsg = StringDecoder.decode("") + errorMsg;
                    // A failed load also collapses the row, so no empty space is left.
                    updateAdVisibility(0);
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onAdLoaded() {
                    //广告填充
                    if (adWorker != null) {
                        // Loading and showing are separate steps: the ad appears only when this
                        // callback calls showAdDefault with this activity.
                        adWorker.showAdDefault(JddFirstDialog.this);
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onAdShowFailed() {
                    //广告展示失败
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // The row is hidden when showing fails, the same as when loading fails.
                    updateAdVisibility(0);
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onAdShowed() {
                    //广告曝光
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    for (int i = 0; i < 10; i++) {}
                }


                @Override
                public void onStimulateSuccess() {
                    //激励成功
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onVideoFinish() {
                    //播放完成
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
            });
            // Starts the request; the listener above receives the results.
            adWorker.reloadSelf();
        }
    }

    private void startCountDown(long time) {
        // 获取结束时间（elapsedRealtime包含设备休眠时间）
        endTimeMillis = SystemClock.elapsedRealtime() + time;
        // Ticks once a second for the given length. Each tick rewrites tipView, and onFinish
        // leaves the last text as it is.
        countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Hours are not wrapped, while minutes and seconds are taken modulo 60. For
                // example, 3,725,000 ms gives 1 hour, 62 % 60 = 2 minutes and 3725 % 60 = 5
                // seconds.
                long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;
                long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;
                tipView.setText(String.format(Locale.CHINA, StringDecoder.decode(""), hours, minutes, seconds));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onFinish() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        };
        countDownTimer.start();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Entry point for callers: the extras written here are the ones onCreate reads back.
     */
    public static void open(Context context, int getCoin, long time, SceneAdPath adPath) {
        Intent intent = new Intent(context, JddFirstDialog.class);
        intent.putExtra(USER_GET_COIN, getCoin);
        intent.putExtra(USER_TIME, time);
        intent.putExtra(StringDecoder.decode(""), adPath);
        // NEW_TASK is required because the context may not be an Activity, for example an
        // application or service context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.sceneAdSdk_close) {
            // The close button only finishes the activity.
            finish();
        } else if (v.getId() == R.id.sceneAdSd_more_btn) {
            // The "more" button builds a JSON object with one fixed field and a nested object
            // holding adPath's activity entrance and source. It passes that JSON to openLaunchPage
            // as a string.
            try {
                JSONObject result = new JSONObject();
                result.put(StringDecoder.decode(""), StringDecoder.decode(""));
                JSONObject extra = new JSONObject();
                extra.put(StringDecoder.decode(""), adPath.getActivityEntrance());
                extra.put(StringDecoder.decode(""), adPath.getActivitySource());
                result.put(StringDecoder.decode(""), extra);
                AdCoreFacade.openLaunchPage(this, result.toString());
            } catch (JSONException e) {
                // If building the JSON fails, the trace is printed and no page is opened.
                e.printStackTrace();
            }
        }
        // Click tracking runs after either branch, so every click is recorded, including the one
        // that closes the screen.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jdd_first_dialog);
        this.adContainerLayout = findViewById(R.id.sceneAdSdk_ad_linner_layout);

        coinTicker = findViewById(R.id.sceneAdSdk_ticker_view);
        tipView = findViewById(R.id.sceneadsdk_show_tip);
        // Loads the ticker's font from a bundled asset; the ticker uses this typeface instead of
        // the default one.
        Typeface tf = Typeface.createFromAsset(getAssets(), StringDecoder.decode(""));
        coinTicker.setTypeface(tf);
        TextView tv = (TextView) findViewById(R.id.general_winning_unit1);
        // Fills placeholders in the unit label's text.
        AdTextUtils.replacePlaceholdersInView(tv);

        findViewById(R.id.sceneAdSdk_close).setOnClickListener(this);
        findViewById(R.id.sceneAdSd_more_btn).setOnClickListener(this);

        Intent intent = getIntent();
        if (intent != null) {
            // A missing coin extra shows as 0.
            int anInt = intent.getIntExtra(USER_GET_COIN, 0);
            coinTicker.setText(String.valueOf(anInt));
            long time = intent.getLongExtra(USER_TIME, 0L);
            totalTime = time;
            // A missing or non-positive time starts no timer, so tipView keeps its layout text and
            // countDownTimer stays null.
            if (time > 0) {
                startCountDown(time);
            }
            Parcelable adPathParcelable = intent.getParcelableExtra(StringDecoder.decode(""));
            // Falls back to an empty SceneAdPath so that loadAd and the "more" button have an
            // object to read.
            if (adPathParcelable != null) {
                adPath = (SceneAdPath) adPathParcelable;
            } else {
                adPath = new SceneAdPath();
            }
        } else {
            finish();
        }

        // Runs after adPath has been resolved from the Intent, because the ad request is built
        // from it.
        loadAd();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adWorker != null) {
            // Stops any pending ad work on this activity.
            adWorker.cancel();
        }
        if (countDownTimer != null) {
            // Stops further ticks, which would otherwise keep writing to the views of a destroyed
            // activity.
            countDownTimer.cancel();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
