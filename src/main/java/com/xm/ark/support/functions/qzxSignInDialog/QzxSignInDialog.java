/*
 * Shows a sign-in reward screen as an activity. onCreate reads a serialized QzxSignInDialogBean
 * and an ad path from the launching Intent, fills one of three layouts from the bean (three-day
 * sign, new user, returning user), starts loading a double-reward ad, a banner ad and a close ad,
 * and starts a countdown that gates the more button. Clicks all go through onClick. When the
 * double-reward ad finishes its reward, it shows a progress dialog and asks SignInDialogController
 * to post the doubling. The reply comes back as a SignInDataEvent through EventBus to handleEvent,
 * which updates the reward. The ad workers, the timer and the EventBus registration live from
 * onCreate to onDestroy.
 */
package com.xm.ark.support.functions.qzxSignInDialog;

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
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.ad.listener.AdLoadListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.launch.LaunchRouter;
import com.xm.ark.adcore.utils.common.AdTextUtils;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.qzxSignInDialog.controller.QzxSignInDialogController;
import com.xm.ark.support.functions.signInDialog.controller.SignInDialogController;
import com.xm.ark.support.functions.signInDialog.event.SignInDataEvent;
import com.xm.ark.support.views.ticker.TickerView;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.ImageLoadingAdapter;

/**
 * Every button registers this activity as its listener, so the single onClick method dispatches on
 * view id.
 */
public class QzxSignInDialog extends BaseActivity implements View.OnClickListener {

    private static final String emptyKeyText = StringDecoder.decode("");

    public static final String CONFIG = StringDecoder.decode("");
    /**
     * Extra key under which readIntentExtras looks up the serialized bean; a launcher must put the
     * bean under this key or the screen closes at once.
     */
    public static final String CONFIG_JSON_OBJECT = StringDecoder.decode("");
    public static final String CONFIG_STRING = StringDecoder.decode("");
    /**
     * Ad position identifiers given to the SceneAdRequest of the double-reward worker and the
     * banner worker respectively.
     */
    private static final String doubleRewardAdPath = StringDecoder.decode("");
    private static final String bannerAdPath = StringDecoder.decode("");

    /**
     * Set only by the double-reward ad's onAdLoaded; onClick checks it together with the worker
     * reference, so a tap before loading shows the no-ad toast instead.
     */
    private boolean doubleAdLoaded;
    /**
     * Null when the Intent carried no bean; renderContent then finishes the activity.
     */
    private QzxSignInDialogBean signInBean;

    /**
     * Always this activity, assigned in onCreate; it is cast to BaseActivity to show and hide its
     * loading dialog around the doubling request.
     */
    private Context context;
    private TickerView tickerView;
    private TextView doubleRewardView;
    private AdWorker doubleRewardAdWorker;
    private AdWorker bannerAdWorker;
    private LinearLayout adLayout;
    private Button moreButton;

    /**
     * Comes from the Intent or is a fresh SceneAdPath, and applyAdPath copies it into every
     * request, so all three ads report the same path.
     */
    private SceneAdPath adPath;

    //关闭
    private boolean closeAdLoaded;
    /**
     * Set up by loadCloseAd; closeAdLoaded turns true once it has loaded, and only then does the
     * close button show it.
     */
    private AdWorker closeAdWorker;

    /**
     * The close worker is created once. Its onAdClosed and onAdShowFailed both finish the
     * activity, so the screen leaves after the close ad however that ad ends.
     */
    private void loadCloseAd() {
        if (closeAdWorker == null) {
            SceneAdRequest adRequest = new SceneAdRequest(StringDecoder.decode(""));
            applyAdPath(adRequest);
            closeAdWorker = new AdWorker(this, adRequest, null, new AdLoadListener() {
                @Override
                public void onAdLoaded() {
                    closeAdLoaded = true;
                }

                @Override
                public void onAdClosed() {
                    finish();
                }
                @Override
                public void onAdShowFailed() {
                    finish();
                }
            });
        }
        // reloadSelf sits outside the null check, so a repeat call reloads the existing worker
        // instead of creating a second one.
        closeAdWorker.reloadSelf();
    }

    /**
     * Created in startCountdown on the calling thread (onCreate, the main thread), so runnables
     * posted to it may touch views.
     */
    private Handler handler;
    /**
     * Seconds left before the more button accepts a tap. The first timer tick runs at once, giving
     * 3; later ticks give 2, 1 and then 0 about three seconds in, and from then on onClick lets
     * the tap finish the screen.
     */
    private int countdown = 4;
    private Timer countdownTimer;

    /**
     * The TimerTask runs on the Timer's background thread, so it only decrements there and posts
     * the label change to the main-thread handler.
     */
    private void startCountdown(){
        countdownTimer = new Timer();
        handler = new Handler();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                countdown--;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // At zero the button gets its final label and the timer is cancelled, so
                        // further ticks stop updating the text.
                        if (countdown <= 0) {
                            moreButton.setText(StringDecoder.decode(""));
                            countdownTimer.cancel();
                        }else{
                            moreButton.setText(countdown+StringDecoder.decode(""));
                        }
                    }
                });
            }
        };
        // No initial delay, then a period of 1000 ms, so each tick is one second.
        countdownTimer.schedule(timerTask,0, 1000);
    }



    /**
     * The banner worker is built once with the xmSceneAdContainer view as its banner container and
     * shows itself as soon as it loads. A failed load, a failed show or a close hides the ad
     * layout through setAdLayoutVisible(0).
     */
    private void loadBannerAd() {
        if (bannerAdWorker == null) {
            AdWorkerParams workParams = new AdWorkerParams();
            ViewGroup bannerAdContainer = findViewById(R.id.xmSceneAdContainer);
            workParams.setBannerContainer(bannerAdContainer);

            SceneAdRequest adRequest = new SceneAdRequest(bannerAdPath);
            applyAdPath(adRequest);
            bannerAdWorker = new AdWorker(this, adRequest, workParams, new AdLoadListener() {
                @Override
                public void onAdLoaded() {
                    // The callback can only run after reloadSelf, by which time the field has been
                    // assigned.
                    if (bannerAdWorker != null) {
                        bannerAdWorker.showAdDefault(QzxSignInDialog.this);
                        String s = StringDecoder.decode("");
                        String s3 = StringDecoder.decode("");

                    }
                }

                @Override
                public void onVideoFinish() {
                }

                @Override
                public void onAdShowed() {
                    String s = StringDecoder.decode("");
                    String s3 = StringDecoder.decode("");

                }

                @Override
                public void onAdShowFailed() {
                    String s = StringDecoder.decode("");
                    String s3 = StringDecoder.decode("");
                    setAdLayoutVisible(0);
                }

                @Override
                public void onAdClicked() {
                    // Banner clicks are recorded in the same statistics event as button clicks.
                    trackClickEvent(StringDecoder.decode(""));
                    String e = StringDecoder.decode("");
                    String f = StringDecoder.decode("");

                }

                @Override
                public void onAdFailed(String s) {
                    s = StringDecoder.decode("") + s;
                    String g = StringDecoder.decode("");

                    setAdLayoutVisible(0);
                }

                @Override
                public void onAdClosed() {
                    String e = StringDecoder.decode("");
                    String f = StringDecoder.decode("");

                    setAdLayoutVisible(0);
                }

                @Override
                public void onStimulateSuccess() {
                }
            });
            bannerAdWorker.reloadSelf();
        }
    }

    /**
     * Every ad request passes through here so that each one carries the ad path read from the
     * Intent.
     */
    private void applyAdPath(SceneAdRequest adRequest) {
        adRequest.setAdPath(adPath);
    }

    /**
     * Fills the views from signInBean. A non-zero hasSign3DayWithDay selects the three-day block.
     * Otherwise the thirty-day block shows, with the new-user section when isNewUser is 1 and the
     * returning-user section for any other value.
     */
    private void renderContent() {
        //最外层给的空数据
        if (signInBean == null) {
            finish();
            return;
        }

        ImageView headImage = (ImageView) findViewById(R.id.sceneadsdk_headImage);
        // Images load asynchronously, and the bitmap is set only in the completion callback; a
        // failed load leaves the view as laid out.
        ImageLoader.getInstance().loadImage(signInBean.getHeadImage(),new ImageLoadingAdapter(){
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (headImage!=null){
                    headImage.setImageBitmap(loadedImage);
                }
            }
        });
        //奖励数字
        String rewardText = String.valueOf(signInBean.getReward());
        // A format built around the reward's digit count is applied to 0 and set without
        // animation, then the real reward is set. For a reward of 150 the length is 3, so the
        // ticker moves from a three-character start text to 150.
        tickerView.setText(String.format(StringDecoder.decode("")+rewardText.length()+StringDecoder.decode(""),0),false);
        tickerView.setText(rewardText);

        //根据服务器给的签到天数，决定赋值哪一块
        if (signInBean.getHasSign3DayWithDay() != 0) {
            //三天签到模块
            findViewById(R.id.sceneAdSd_activity_3daySignBtn).setOnClickListener(this);
            findViewById(R.id.sceneadsdk_3daySign).setVisibility(View.VISIBLE);
            findViewById(R.id.sceneAdSdk_close).setVisibility(View.VISIBLE);
            TextView sign3daySign = (TextView) findViewById(R.id.sceneadsdk_3daySign_sign);
            TextView sign3dayTitle = (TextView) findViewById(R.id.sceneadsdk_3daySign_title);

            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
            SpannableString spannableString = new SpannableString(String.format(StringDecoder.decode(""), signInBean.getHasSign3DayWithDay()));
            // The span covers index 3 up to 4, a single character. The formatted text must
            // therefore be at least four characters long, or setSpan throws
            // IndexOutOfBoundsException.
            spannableString.setSpan(colorSpan, 3, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            sign3daySign.setText(spannableString);

            sign3dayTitle.setText(signInBean.getSign3DayTitle());

            ImageView signImageView = (ImageView) findViewById(R.id.sceneadsdk_reward_3daySignImage);
            // The bean supplies a format string into which the day count is inserted, giving a
            // per-day image URL; for example, a format ending in "%d.png" with day 2 ends in
            // "2.png".
            String signImageUrl = String.format(signInBean.getSign3DayFormat(), signInBean.getHasSign3DayWithDay());
            ImageLoader.getInstance().loadImage(signImageUrl, new ImageLoadingAdapter() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (signImageView != null) {
                        signImageView.setImageBitmap(loadedImage);
                    }
                }
            });

        } else {
            findViewById(R.id.sceneadsdk_30daySign).setVisibility(View.VISIBLE);
            if (signInBean.getIsNewUser() == 1) {
                //新用户模块
                findViewById(R.id.sceneadsdk_oldUser).setVisibility(View.GONE);
                findViewById(R.id.sceneadsdk_newUser).setVisibility(View.VISIBLE);

                findViewById(R.id.sceneAdSd_activity_btn).setOnClickListener(this);
                findViewById(R.id.sceneadsdk_newUserTag1).setVisibility(View.VISIBLE);

                LinearLayout linearLayout = (LinearLayout) findViewById(R.id.sceneAdSdk_ticker_linner_layout);
                ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) linearLayout.getLayoutParams();
                // setMargins takes pixels, so the ticker row is pushed down 3 px in the new-user
                // layout only.
                margin.setMargins(0, 3, 0, 0);
                linearLayout.setLayoutParams(margin);

                ((TextView) findViewById(R.id.sceneadsdk_newUser_rewardTitle)).setText(signInBean.getRewardTitle());
                ImageView rewardImageView = (ImageView) findViewById(R.id.sceneadsdk_reward_image);
                ImageLoader.getInstance().loadImage(signInBean.getRewardImageUrl(), new ImageLoadingAdapter() {

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        if (rewardImageView != null) {
                            rewardImageView.setImageBitmap(loadedImage);
                        }
                    }
                });
            } else {
                ((TextView) findViewById(R.id.sceneadsdk_signInTitle)).setText(signInBean.getSignInTitle());
                ((TextView) findViewById(R.id.sceneadsdk_tipText)).setText(highlightNumber(signInBean.getTipText()));

                TextView redPageView = (TextView) findViewById(R.id.sceneadsdk_redPageNumber);
                // A red-pack count of zero hides the label entirely instead of showing a zero.
                if (signInBean.getRedPackNumber() != 0) {
                    redPageView.setText(StringDecoder.decode("") + signInBean.getRedPackNumber());
                    redPageView.setVisibility(View.VISIBLE);
                } else {
                    redPageView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Loads only when a bean exists, the bean allows doubling and no worker exists yet. onAdLoaded
     * shows the double and three-day buttons. onRewardFinish hides them, shows the loading dialog
     * and starts the doubling request, whose result handleEvent receives.
     */
    private void loadDoubleRewardAd() {
        if (signInBean != null && signInBean.isShowDouble() && doubleRewardAdWorker == null) {
            SceneAdRequest adRequest = new SceneAdRequest(doubleRewardAdPath);
            applyAdPath(adRequest);
            doubleRewardAdWorker = new AdWorker(this, adRequest, null, new AdLoadListener() {
                @Override
                public void onAdLoaded() {
                    doubleAdLoaded = true;
                    updateDoubleButton(1);
                    String e = StringDecoder.decode("");
                    String f = StringDecoder.decode("");
                }

                @Override
                public void onAdShowed() {
                    String e = StringDecoder.decode("");
                    String f = StringDecoder.decode("");
                }

                @Override
                public void onAdShowFailed() {
                    String e = StringDecoder.decode("");
                    String f = StringDecoder.decode("");
                }


                @Override
                public void onRewardFinish() {
                    String e = StringDecoder.decode("");
                    String f = StringDecoder.decode("");

                    // Hiding both buttons before posting means no second tap can show the ad again
                    // while the request runs.
                    updateDoubleButton(0);
                    ((BaseActivity) context).showDialog();
                    SignInDialogController.getIns(context).postDouble();
                }

                @Override
                public void onAdClicked() {
                    String e = StringDecoder.decode("");
                    String e1 = StringDecoder.decode("");

                }

                @Override
                public void onAdFailed(String s) {
                    s = StringDecoder.decode("") + s;
                    String g = StringDecoder.decode("");

                }

                @Override
                public void onVideoFinish() {
                }
            });
            doubleRewardAdWorker.reloadSelf();
        }
    }

    /**
     * If the bean extra is missing, a toast is shown and signInBean stays null, which makes
     * renderContent finish. A missing ad path falls back to a new SceneAdPath, so applyAdPath
     * never sets null.
     */
    private void readIntentExtras() {
        if (getIntent().getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
            signInBean = (QzxSignInDialogBean) getIntent().getSerializableExtra(CONFIG_JSON_OBJECT);
        } else {
            ToastUtils.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        }
        Intent intent = getIntent();
        Parcelable params = intent.getParcelableExtra(StringDecoder.decode(""));
        if (params != null) {
            adPath = (SceneAdPath) params;
        } else {
            adPath = new SceneAdPath();
        }
    }

    /**
     * 0 hides both the double button and the three-day button; any other value shows both.
     */
    private void updateDoubleButton(int visibility) {
        doubleRewardView.setVisibility(visibility == 0 ? View.GONE : View.VISIBLE);
        doubleRewardView.setText(StringDecoder.decode(""));
        findViewById(R.id.sceneAdSd_activity_3daySignBtn).setVisibility((visibility == 0 ? View.GONE : View.VISIBLE));
    }

    /**
     * The change is posted with runOnUiThread, so ad callbacks can call this from any thread.
     */
    private void setAdLayoutVisible(int visibility) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adLayout.setVisibility(visibility == 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * Builds one map with the event name, reward, coin source and source title, then sends it
     * through StatisticsManager. It reads signInBean, so it needs a bean to be present.
     */
    private void trackClickEvent(String event) {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""), event);
        params.put(StringDecoder.decode(""), String.valueOf(signInBean.getReward()));
        params.put(StringDecoder.decode(""), signInBean.getCoinFrom());
        params.put(StringDecoder.decode(""), signInBean.getFromTitle());
        StatisticsManager.getInstance(this).trackEventWithMap(StringDecoder.decode(""), params);
    }

    /**
     * 发送签到统计，仅在三天签到或新用户时上报
     *
     * @param event  统计事件
     * @param config 配置值，为空时使用默认值
     */
    private void sendSignStatistics(String event, String config) {
        // A null or empty config is replaced by a default before use.
        if (config == null || config.isEmpty()) {
            config = StringDecoder.decode("");
        }
        try {
            if (signInBean.getHasSign3DayWithDay() != 0 || signInBean.getIsNewUser() == 1) {
                JSONObject result = new JSONObject();
                // The three-day check comes first, so a bean that is both three-day and new-user
                // is reported as three-day.
                if (signInBean.getHasSign3DayWithDay() != 0) {
                    result.put(StringDecoder.decode(""), StringDecoder.decode(""));
                } else if (signInBean.getIsNewUser() == 1) {
                    result.put(StringDecoder.decode(""), StringDecoder.decode(""));
                }
                // The config value is added to the payload only for one specific event name.
                if (event.equals(StringDecoder.decode(""))) {
                    result.put(StringDecoder.decode(""), config);
                }
                // Any exception, including a JSONException from put, is swallowed, so a statistics
                // failure never stops the click handling that follows.
                QzxSignInDialogController.getIns(context).requestQzxStatistics(event, result);
            }
        } catch (Exception e) {
            //nothing
        }
    }

    @Override
    public void finish() {
        super.finish();

        // Called after super.finish so the activity closes with no exit animation.
        overridePendingTransition(0, 0);
    }

    /**
     * EventBus delivers this on the main thread, so views are updated directly. Both handled cases
     * hide the dialog shown in onRewardFinish, and other what values are ignored. In case 1 the
     * displayed reward is doubled, for example 50 becomes 100. In case 2, outside three-day mode,
     * nothing changes but the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(SignInDataEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getWhat()) {
            case 1:
                ((BaseActivity) context).hideDialog();
                if (signInBean.getHasSign3DayWithDay() != 0) {
                    ToastUtils.makeText(context, String.format(StringDecoder.decode(""),
                            signInBean.getReward() * 2, AdTextUtils.resolveRewardUnit()), Toast.LENGTH_LONG).show();
                    findViewById(R.id.sceneAdSd_activity_3daySignBtn).setVisibility(View.GONE);
                } else {
                    tickerView.setText(String.valueOf(signInBean.getReward()*2));
                    moreButton.setText(StringDecoder.decode(""));
                }
                break;
            case 2:
                ((BaseActivity) context).hideDialog();
                if (signInBean.getHasSign3DayWithDay() != 0) {
                    ToastUtils.makeText(context, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
                    findViewById(R.id.sceneAdSd_activity_3daySignBtn).setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * 将字符串中的数字着色
     */
    public SpannableString highlightNumber(String text) {
        // A null or empty input returns an empty span instead of running the pattern.
        if (text == null || text.isEmpty()) {
            SpannableString spannableString = new SpannableString("");
            return spannableString;
        }
        Pattern pattern = Pattern.compile(StringDecoder.decode(""));
        Matcher matcher = pattern.matcher(text);
        SpannableString spannableString = new SpannableString(text);
        // Only the first match is coloured, and its start is found again with indexOf on the
        // matched text.
        if (matcher.find()) {
            String number = matcher.group();
            int start = text.indexOf(number);
            int end = start+number.length();
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decode(""))),
                    start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Before the countdown reaches zero a tap does nothing except the auto-track call at the
        // end.
        if (v.getId() == R.id.sceneAdSd_more_btn) {
            if (countdown <= 0) {
                sendSignStatistics(StringDecoder.decode(""), StringDecoder.decode(""));
                finish();
                trackClickEvent(StringDecoder.decode(""));
            }
        } else if (v.getId() == R.id.sceneAdSd_double_btn) {
            trackClickEvent(StringDecoder.decode(""));
            StatisticsManager.getInstance(this).trackWithExtras(signInBean.getFromTitle(),
                    StringDecoder.decode(""), "");
            // Both the flag and the worker must be set; otherwise a single toast tells the user no
            // ad is available.
            if (doubleAdLoaded && doubleRewardAdWorker != null) {
                doubleRewardAdWorker.showAdDefault(this);
            } else {
                ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
        } else if (v.getId() == R.id.sceneAdSd_activity_btn) {
            //新的用户的按钮
            try {
                // Builds a nested JSON launch description with the bean's jump URL and hands it to
                // LaunchRouter. A failure is swallowed, and statistics are still sent and the
                // screen still closes.
                String jumpUrl = signInBean.getJumpUrl();
                JSONObject qzxNewUser_NativeJsonStr = new JSONObject();
                qzxNewUser_NativeJsonStr.put(StringDecoder.decode(""), StringDecoder.decode("")+jumpUrl);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                jsonObject.put(StringDecoder.decode(""), qzxNewUser_NativeJsonStr);
                LaunchRouter.launchFromJson(context, jsonObject.toString());
            } catch (Exception e) {
                //nothing
            }
            sendSignStatistics(StringDecoder.decode(""), StringDecoder.decode(""));
            finish();
        } else if (v.getId() == R.id.sceneAdSd_activity_3daySignBtn) {
            //三天签到成功后领取广告
            if (doubleAdLoaded && doubleRewardAdWorker != null) {
                doubleRewardAdWorker.showAdDefault(this);
            } else {
                ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
            // Sent whether or not the ad could be shown.
            sendSignStatistics(StringDecoder.decode(""), StringDecoder.decode(""));
        } else if (v.getId() == R.id.sceneAdSdk_close) {
            //关闭按钮
            sendSignStatistics(StringDecoder.decode(""), StringDecoder.decode(""));
            // Statistics go out first. If the close ad is ready it is shown, and finishing waits
            // for that ad's close or show-failure callback; otherwise the screen finishes at once.
            if (closeAdLoaded && closeAdWorker != null) {
                closeAdWorker.showAdDefault(this);
            } else {
                finish();
            }
        }
        // Every click is reported here, including ignored taps on the more button.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qzx_sign_in_dialog);
        // Views are looked up first because renderContent, the ad callbacks and the countdown all
        // use these fields.
        doubleAdLoaded = false;
        context = this;
        tickerView = (TickerView) findViewById(R.id.sceneAdSdk_ticker_view);

        //更换字体
        Typeface typeface = Typeface.createFromAsset(getAssets(), StringDecoder.decode(""));
        tickerView.setTypeface(typeface);

        doubleRewardView = (TextView) findViewById(R.id.sceneAdSd_double_btn);
        doubleRewardView.setOnClickListener(this);
        findViewById(R.id.sceneAdSdk_close).setOnClickListener(this);
        moreButton = (Button) findViewById(R.id.sceneAdSd_more_btn);
        moreButton.setOnClickListener(this);

        adLayout = (LinearLayout) findViewById(R.id.sceneAdSdk_ad_linner_layout);

        TextView textView_unit = (TextView) findViewById(R.id.general_winning_unit1);
        AdTextUtils.replacePlaceholdersInView(textView_unit);


        // Registered before the ads load so a doubling reply cannot arrive unheard; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        // Must run before renderContent and loadDoubleRewardAd, since both read signInBean.
        readIntentExtras();
        renderContent();
        loadDoubleRewardAd();
        loadBannerAd();
        loadCloseAd();
        highlightNumber("");
        startCountdown();

        sendSignStatistics(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    @Override
    protected void onDestroy() {
        // Cancelling the workers and the timer stops callbacks and ticks from reaching a destroyed
        // activity.
        super.onDestroy();
        if (doubleRewardAdWorker != null) {
            doubleRewardAdWorker.cancel();
        }
        if (bannerAdWorker != null) {
            bannerAdWorker.cancel();
        }
        if (closeAdWorker != null) {
            closeAdWorker.cancel();
        }
        if (countdownTimer !=null){
            countdownTimer.cancel();
        }

        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the screen can be left only through its buttons or the
        // close-ad callbacks.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
