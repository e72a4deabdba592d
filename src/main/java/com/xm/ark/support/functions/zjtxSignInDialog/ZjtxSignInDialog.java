/*
 * Shows a sign-in reward dialog as an activity that blocks the back key. It reads a
 * ZjtxSignInDialogBean and an ad path from the intent, fills the reward ticker, the seven-day
 * progress row and the header. It then loads three ads: a reward video that offers to double the
 * reward, a banner, and a close ad shown on exit. A Timer counts down on the more button, which
 * cannot close the dialog until it reaches zero. EventBus links the dialog to
 * ZjtxSignInDialogController: ZjtxSignInDataEvent ends the doubling flow, and
 * ZjtxSignInShowAdEvent decides whether the close ad is shown before finishing.
 */
package com.xm.ark.support.functions.zjtxSignInDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.ad.listener.AdLoadListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.utils.common.AdTextUtils;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.qzxSignInDialog.controller.QzxSignInDialogController;
import com.xm.ark.support.functions.zjtxSignInDialog.controller.ZjtxSignInDialogController;
import com.xm.ark.support.functions.zjtxSignInDialog.data.ZjtxSignInDialogBean;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInDataEvent;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInShowAdEvent;
import com.xm.ark.support.views.ticker.TickerView;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.ImageLoadingAdapter;

/**
 * 签到弹窗
 */
public class ZjtxSignInDialog extends BaseActivity implements View.OnClickListener {
    private static final String placeholderKey = StringDecoder.decode("");

    public static final String CONFIG = StringDecoder.decode("");
    public static final String TYPE = StringDecoder.decode("");

    /**
     * Extra key under which readIntentData looks for a serialized ZjtxSignInDialogBean when no
     * JSON string is present under CONFIG_STRING.
     */
    public static final String CONFIG_JSON_OBJECT = StringDecoder.decode("");
    /**
     * 配置信息传递标记
     */
    public static final String CONFIG_STRING = StringDecoder.decode("");

    /**
     * Ad position ids for the double-reward video, the banner and the close ad; createAdRequest
     * wraps each of them into a SceneAdRequest that carries adPath.
     */
    private static final String doubleAdPosition = StringDecoder.decode("");
    private static final String bannerAdPosition = StringDecoder.decode("");
    private static final String closeAdPosition = StringDecoder.decode("");

    private Timer countdownTimer;
    private Handler uiHandler;
    /**
     * Seconds left before the more button may close the dialog. The first timer tick runs at once,
     * so the label shows 3, 2 and 1, then the final text about three seconds in.
     */
    private int countdown = 4;
    private ImageView headImage;
    private RelativeLayout contentLayout;
    private ZjtxSignInDialogBean signInBean;
    private TickerView tickerView;
    private TextView doubleTextView;
    private View animImage;
    private Button moreButton;
    private AdWorker closeAdWorker;
    private AdWorker bannerAdWorker;
    private AdWorker doubleAdWorker;
    private Context context;
    private LinearLayout adLayout;
    /**
     * Set only by the close ad's onAdLoaded; onClick uses it to choose between asking the
     * controller about the close ad and finishing directly.
     */
    private boolean adLoaded;
    /**
     * Index 0 is filler so that signPointIds[i] is the view for day i; days 1 to 6 are TextViews
     * and day 7 is the red-pack ImageView.
     */
    private int[] signPointIds = {0, R.id.sign_point1, R.id.sign_point2, R.id.sign_point3, R.id.sign_point4, R.id.sign_point5, R.id.sign_point6, R.id.sign_point7};
    /**
     * Taken from the intent or created fresh, and attached to every ad request, so readIntentData
     * must run before any load method; onCreate keeps that order.
     */
    private SceneAdPath adPath;
    /**
     * Becomes true only when the double ad has loaded; until then a tap on the double button just
     * shows the no-ad toast.
     */
    private boolean doubleAdReady;

    /**
     * Preloads the close ad without showing it; showCloseAdEvent shows it later, and closing it
     * ends the activity.
     */
    private void loadCloseAd() {
        closeAdWorker = new AdWorker(this, createAdRequest(closeAdPosition), null, new AdLoadListener() {
            @Override
            public void onAdShowed() {
                // 广告显示时调用。
            }

            @Override
            public void onAdShowFailed() {
                // 广告显示失败时调用。
                finish(); // as when the close ad closes: the dialog's content is hidden for it
            }

            @Override
            public void onAdLoaded() {
                // 广告被成功加载时调用。
                adLoaded = true;
            }

            @Override
            public void onAdFailed(String errorMsg) {
                // 广告被加载失败时调用。
            }

            @Override
            public void onAdClicked() {
                // 广告被点击时调用。
            }

            @Override
            public void onAdClosed() {
                // 广告被关闭时调用。
                finish();
            }

            @Override
            public void onVideoFinish() {
                // 激励视频被观看完成后的回调。
            }

            @Override
            public void onStimulateSuccess() {
                // 激励视频广告达到播放条件的回调接口。
            }
        });
        // Starts loading only; on success nothing is displayed, only adLoaded is set.
        closeAdWorker.reloadSelf();
    }

    /**
     * Counts down on a Timer thread and posts every label change to the main thread through
     * uiHandler. The Handler binds to the looper of the calling thread, so this must be called on
     * the main thread, as onCreate does.
     */
    private void startCountdown() {
        countdownTimer = new Timer();
        uiHandler = new Handler();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // The decrement happens on the timer thread, before posting; the posted runnable
                // reads whatever value countdown holds when it runs.
                countdown--;
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // At zero the label switches to its final text and the timer stops, so
                        // further ticks no longer lower countdown; onClick treats countdown <= 0
                        // as permission to close.
                        if (countdown <= 0) {
                            moreButton.setText(StringDecoder.decode(""));
                            countdownTimer.cancel();
                        } else {
                            moreButton.setText(countdown + StringDecoder.decode(""));
                        }
                    }
                });

            }
        };
        // Zero delay and a one-second period: ticks at 0, 1, 2 and 3 seconds give 3, 2, 1 and 0.
        countdownTimer.schedule(timerTask, 0, 1000);
    }

    /**
     * Slides the shine image vertically from one parent height above to one parent height below
     * over 1.2 seconds; fillAfter keeps it at the end position instead of snapping back.
     */
    private void startTranslateAnimation() {
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f);
        translateAnimation.setDuration(1200);
        translateAnimation.setFillAfter(true);
        animImage.startAnimation(translateAnimation);
    }

    private SceneAdRequest createAdRequest(String adId) {
        SceneAdRequest sceneAdRequest = new SceneAdRequest(adId);
        sceneAdRequest.setAdPath(adPath);
        return sceneAdRequest;
    }

    /**
     * A value of 0 hides the ad area with GONE and any other value shows it. runOnUiThread makes
     * the view change run on the main thread whichever thread the ad callback uses.
     */
    private void setAdLayoutVisible(final int visible) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adLayout.setVisibility(visible == 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * 上报签到弹窗的点击事件
     */
    private void reportSignInEvent(String finishType) {
        // Sends one tracked event with four properties: the finish type, the reward, the coin
        // source and the source title. signInBean must be non-null here.
        Map<String, String> configMap = new HashMap<>();
        configMap.put(StringDecoder.decode(""), finishType);
        configMap.put(StringDecoder.decode(""), String.valueOf(signInBean.getReward()));
        configMap.put(StringDecoder.decode(""), signInBean.getCoinFrom());
        configMap.put(StringDecoder.decode(""), signInBean.getFromTitle());

        StatisticsManager.getInstance(this).trackEventWithMap(StringDecoder.decode(""), configMap);
    }


        //加载激励广告数据
    private void loadDoubleAd() {
        // The worker is created only once, and only when the bean asks for a double offer; the
        // null check on doubleAdWorker prevents a second load.
        if (signInBean != null && signInBean.showDouble() && doubleAdWorker == null) {
            doubleAdWorker = new AdWorker(this, createAdRequest(doubleAdPosition), null, new AdLoadListener() {
                @Override
                public void onAdShowed() {
                    // 广告显示时调用。
                }

                @Override
                public void onAdShowFailed() {
                    // 广告显示失败时调用。
                }

                @Override
                public void onAdLoaded() {
                    // 广告被成功加载时调用。
                    doubleAdReady = true;
                    // The double button appears only after the video has actually loaded.
                    updateDoubleButton(1);
                }

                @Override
                public void onAdFailed(String errorMsg) {
                    // 广告被加载失败时调用。
                }

                @Override
                public void onAdClicked() {
                    // 广告被点击时调用。
                }

                @Override
                public void onVideoFinish() {
                    // 激励视频被观看完成后的回调。
                }

                // After the reward is earned, the double button is hidden so it cannot be used
                // twice and a loading dialog is shown. The controller is then asked to post the
                // doubling, and handleEvent hides the dialog when the result event arrives.
                @Override
                public void onRewardFinish() {
                    // 视频广告播放奖励达成后的回调接口。
                    updateDoubleButton(0);
                    ((BaseActivity) context).showDialog();
                    ZjtxSignInDialogController.getIns(context).postDouble();
                }



            });
            doubleAdWorker.reloadSelf();
        }
    }

    /**
     * Prefers the JSON string extra and falls back to the serialized bean. If neither is present
     * it shows a long toast and leaves signInBean null, and bindSignInData then closes the
     * activity.
     */
    private void readIntentData() {
        Intent intent = getIntent();
        if (intent.getStringExtra(CONFIG_STRING) != null) {
            signInBean = JSON.parseObject(intent.getStringExtra(CONFIG_STRING), ZjtxSignInDialogBean.class);
        } else if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
            signInBean = (ZjtxSignInDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
        } else {
            ToastUtils.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        }

        // The ad path extra is optional; a fresh SceneAdPath keeps createAdRequest from receiving
        // null.
        Parcelable parcelableExtra = intent.getParcelableExtra(StringDecoder.decode(""));
        if (parcelableExtra != null) {
            adPath = (SceneAdPath) parcelableExtra;
        } else {
            adPath = new SceneAdPath();
        }
    }

    /**
     * 绑定签到数据
     */
    private void bindSignInData() {
        // With no bean there is nothing to display, so the activity finishes and the method
        // returns before any view is touched.
        if (signInBean == null) {
            finish();
            return;
        }
        // The ticker is first set without animation to 0, formatted with a pattern built from the
        // reward's digit count, and then to the reward itself so each digit rolls up. For example,
        // a reward of 150 gives a three-digit width, and the second call animates to 150.
        String rewardIntStr = String.valueOf(signInBean.getReward());
        tickerView.setText(String.format(StringDecoder.decode("") + rewardIntStr.length() + StringDecoder.decode(""), 0), false);
        tickerView.setText(rewardIntStr);
        TextView unitText = findViewById(R.id.general_winning_unit1);
        // A unit from the bean replaces the layout text; without one, the layout's own text keeps
        // its wording and has its placeholders filled in.
        if (signInBean.getRewardUnit() != null) {
            unitText.setText(signInBean.getRewardUnit());
        } else {
            AdTextUtils.replacePlaceholdersInView(unitText);
        }

        // The header image tells apart the case where a double offer exists from a plain sign-in.
        if (signInBean.showDouble()) {
            headImage.setImageResource(R.mipmap.sceneadsdk_zjtx_signin_title_sign_success);
        } else {
            headImage.setImageResource(R.mipmap.sceneadsdk_zjtx_signin_title_sign);
        }

        // Days other than 7 show a colored progress sentence. Day 7 hides that sentence and the
        // ticker row and shows the two day-seven texts instead.
        if (signInBean.getSignDay() != 7) {

            TextView tv = (TextView) findViewById(R.id.sceneadsdk_signInTxt);

            ForegroundColorSpan yellow = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
            ForegroundColorSpan red = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
            // The sentence is formatted from the sign-in day, the fixed total 7 and the rmb text,
            // or a fallback when rmb is null. The spans use fixed character offsets: 2 to 3, 8 to
            // 9, and rmb's length starting at 10, so the format text must keep those positions.
            SpannableString msp = new SpannableString(String.format(StringDecoder.decode(""), signInBean.getSignDay(), 7,
                    signInBean.getRmb() == null ? StringDecoder.decode("") : signInBean.getRmb()));
            msp.setSpan(yellow, 2, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            msp.setSpan(red, 8, 9, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            if (signInBean.getRmb() != null) {
                msp.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decode(""))), 10, 10 + signInBean.getRmb().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            tv.setText(msp);
        } else {
            TextView tv = (TextView) findViewById(R.id.sceneadsdk_signInTxt);
            tv.setVisibility(View.GONE);
            tv = (TextView) findViewById(R.id.sceneadsdk_signIn7Txt);
            tv.setVisibility(View.VISIBLE);
            tv = (TextView) findViewById(R.id.sceneadsdk_signIn7subTxt);
            tv.setVisibility(View.VISIBLE);

            findViewById(R.id.sceneAdSdk_ticker_linner_layout).setVisibility(View.GONE);
        }

        // Only points 1 to 6 are handled here; for signDay 4, points 1 to 4 get the lit background
        // and text color, and points 5 and 6 get the plain ones.
        for (int i = 1; i <= 6; i++) {
            TextView tv = findViewById(signPointIds[i]);
            tv.setText(String.valueOf(i));
            if (signInBean.getSignDay() >= i) {
                tv.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_point_light);
                tv.setTextColor(Color.parseColor(StringDecoder.decode("")));
            } else {
                tv.setTextColor(Color.parseColor(StringDecoder.decode("")));
                tv.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_point);
            }
        }
        // With a URL, the red-pack bitmap is fetched asynchronously and set when loading
        // completes. Without one, a local background is chosen: the open gift when day 7 is
        // reached, the closed gift otherwise.
        final ImageView redPackImg = findViewById(R.id.sign_point7);
        if (signInBean.getRedPackUrl() != null) {
            ImageLoader.getInstance().loadImage(signInBean.getRedPackUrl(), new ImageLoadingAdapter() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (redPackImg != null) {
                        redPackImg.setImageBitmap(loadedImage);
                    }
                }
            });
        } else {
            if (signInBean.getSignDay() == 7) {
                redPackImg.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_gift_open);
            } else {
                redPackImg.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_gift);
            }
        }
        startTranslateAnimation();

        // When present, the window name serves as the event name for a simple tracking call.
        if (!TextUtils.isEmpty(signInBean.getWindowName())) {
            StatisticsManager.getInstance(getApplicationContext()).trackSimpleEvent(signInBean.getWindowName());
        }
    }

    /**
     * 接收签到数据事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(ZjtxSignInDataEvent event) {
        // what 2 only dismisses the loading dialog shown by the reward flow. what 1 also shows the
        // doubled reward and relabels the more button; other values are ignored.
        if (event == null) {
            return;
        }
        switch (event.getWhat()) {
            case 2:
                ((BaseActivity) context).hideDialog();
                break;
            case 1:
                ((BaseActivity) context).hideDialog();
                // Shows twice the original reward, for example 150 becomes 300; signInBean itself
                // is not changed, so it still holds the single amount.
                tickerView.setText(String.valueOf(signInBean.getReward() * 2));
                moreButton.setText(StringDecoder.decode(""));
                break;
        }
    }


    /**
     * 0 hides the button and any other value shows it; the label is reset on every call.
     */
    private void updateDoubleButton(int visible) {
        doubleTextView.setVisibility(visible == 0 ? View.GONE : View.VISIBLE);
        doubleTextView.setText(StringDecoder.decode(""));
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animation ids remove the exit transition, so the dialog vanishes at once on every
        // finish path.
        overridePendingTransition(0, 0);
    }

    /**
     * Sends a controller statistics request with a JSON extension that gets one extra field for
     * one specific event name. Any exception while building or sending is caught, so a failed
     * report does not interrupt the caller.
     */
    private void reportQzxStatistics(String eventName) {
        try {
            JSONObject extendValue = new JSONObject();
            extendValue.put(StringDecoder.decode(""), StringDecoder.decode(""));
            if (eventName.equals(StringDecoder.decode(""))) {
                extendValue.put(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            QzxSignInDialogController.getIns(context).requestQzxStatistics(eventName, extendValue);
        } catch (Exception e) {
        }
    }

    /**
     * Binds the banner to its container and loads it once. On load it is shown immediately and the
     * background animation plays; a load failure, a show failure or a close hides the whole ad
     * area.
     */
    private void loadBannerAd() {
        if (bannerAdWorker == null) {
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer((ViewGroup) findViewById(R.id.xmSceneAdContainer));
            bannerAdWorker = new AdWorker(this, createAdRequest(bannerAdPosition), params, new AdLoadListener() {
                @Override
                public void onAdShowed() {
                    // 广告显示时调用。
                }

                @Override
                public void onAdShowFailed() {
                    // 广告显示失败时调用。
                    setAdLayoutVisible(0);
                }

                @Override
                public void onAdLoaded() {
                    // 广告被成功加载时调用。
                    if (bannerAdWorker != null) {
                        bannerAdWorker.showAdDefault(ZjtxSignInDialog.this);
                        openFlowAdAnimation();
                    }
                }

                @Override
                public void onAdFailed(String errorMsg) {
                    // 广告被加载失败时调用。
                    setAdLayoutVisible(0);
                }

                @Override
                public void onAdClicked() {
                    // 广告被点击时调用。
                    reportSignInEvent(StringDecoder.decode(""));
                }

                @Override
                public void onAdClosed() {
                    // 广告被关闭时调用。
                    setAdLayoutVisible(0);
                }

                @Override
                public void onVideoFinish() {
                    // 激励视频被观看完成后的回调。
                }

                @Override
                public void onStimulateSuccess() {
                    // 激励视频广告达到播放条件的回调接口。
                }

            });
            bannerAdWorker.reloadSelf();
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // The more button does nothing until the countdown reaches zero. After that, a loaded
        // close ad sends code 3 to the controller and the activity stays open until
        // showCloseAdEvent decides; otherwise it finishes. Both paths send the same two cancel
        // reports.
        if (v.getId() == R.id.sceneAdSd_more_btn) {
            if (countdown <= 0) {
                if (adLoaded) {
                    ZjtxSignInDialogController.getIns(this).hasShowCloseAd(3);
                } else {
                    finish();
                }
                //取消
                reportQzxStatistics(StringDecoder.decode(""));
                reportSignInEvent(StringDecoder.decode(""));
            }
        } else if (v.getId() == R.id.sceneAdSd_double_btn) {
            //激励广告翻倍点击
            reportSignInEvent(StringDecoder.decode(""));
            // Both reports run before the availability check, so taps with no ready ad are counted
            // too. Either missing condition, readiness or a worker, ends in the same no-ad toast.
            StatisticsManager.getInstance(this).trackWithExtras(signInBean.getFromTitle(), StringDecoder.decode(""), "");
            if (doubleAdReady) {
                if (doubleAdWorker != null) {
                    doubleAdWorker.showAdDefault(this);
                } else {
                    ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
                }
            } else {
                ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
        }
        // Records the click for the instrumented analytics on every view that reaches onClick.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: views are looked up before readIntentData and bindSignInData use
        // them, the bean and adPath exist before any ad is requested, and EventBus is registered
        // before ad callbacks can lead to events.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_zjtx_sign_in_dialog);
        doubleAdReady = false;
        adLoaded = false;
        context = this;
        contentLayout = (RelativeLayout) findViewById(R.id.sceneadsdk_generalWinningDialogContent);
        tickerView = (TickerView) findViewById(R.id.sceneAdSdk_ticker_view);
        // The ticker digits use a custom typeface loaded from the app's assets.
        Typeface typeface = Typeface.createFromAsset(getAssets(), StringDecoder.decode(""));
        tickerView.setTypeface(typeface);

        headImage = findViewById(R.id.sceneadsdk_headImage);
        doubleTextView = (TextView) findViewById(R.id.sceneAdSd_double_btn);
        doubleTextView.setOnClickListener(this);
        moreButton = (Button) findViewById(R.id.sceneAdSd_more_btn);
        moreButton.setOnClickListener(this);
        adLayout = findViewById(R.id.sceneAdSdk_ad_linner_layout);
        animImage = findViewById(R.id.sceneadsdk_winning_dialog_anim_img);
        EventBus.getDefault().register(this);
        readIntentData();
        bindSignInData();
        loadDoubleAd();
        loadBannerAd();
        loadCloseAd();
        startCountdown();
        reportQzxStatistics(StringDecoder.decode(""));
    }

    @Override
    protected void onDestroy() {
        // Cancels the double and banner workers and the timer so that no ad callback or tick
        // updates views after destruction. It also unregisters from EventBus, pairing with the
        // registration in onCreate.
        super.onDestroy();
        if (doubleAdWorker != null) {
            doubleAdWorker.cancel();
        }

        if (bannerAdWorker != null) {
            bannerAdWorker.cancel();
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the dialog can only be left through its own buttons or the
        // ad flow.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    /**
     * Makes the ad background visible and plays its animation; the banner's onAdLoaded calls it
     * right after showing the ad.
     */
    public void openFlowAdAnimation() {
        final View anim_layout = findViewById(R.id.sceneAdSd_ad_bg);
        anim_layout.setVisibility(View.VISIBLE);
        Animation scaleAnim = AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_ad_bg_anim);
        anim_layout.startAnimation(scaleAnim);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCloseAdEvent(ZjtxSignInShowAdEvent event) {
        // what 1 with isShow 1 shows the preloaded close ad and hides the content behind it, and
        // the close ad's close or show-failure callback then ends the activity. Any other isShow
        // value, a missing worker, or what 2 finishes at once.
        if (event == null) return;
        switch (event.getWhat()) {
            case 1:
                if (event.getData().getIsShow() == 1) {
                    if (closeAdWorker != null) {
                        closeAdWorker.showAdDefault(this);
                        contentLayout.setVisibility(View.INVISIBLE);
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
                break;
            case 2:
                finish();
                break;
        }
    }
}
