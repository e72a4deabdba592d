/*
 * An Android activity that shows a sign-in reward dialog and the ads around it. onCreate binds the
 * views, reads a SignInDialogBean and a SceneAdPath from the launching Intent, draws either a
 * three-sign progress view or a seven-day progress view, and starts four AdWorkers: double-reward,
 * banner, close and video. The signCount3 value taken from the bean picks the mode; a value from 1
 * to 3 selects the three-sign view and turns off the double-reward worker and button. Ad callbacks
 * set loaded flags that the click handlers check before showing an ad, and reward completions send
 * requests through SignInDialogController. The results come back as EventBus events, handled on
 * the main thread, which update the ticker, show a toast or decide whether to show the close ad
 * before the activity finishes.
 */
package com.xm.ark.support.functions.signInDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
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
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.launch.LaunchRouter;
import com.xm.ark.adcore.utils.common.AdTextUtils;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.base.beans.sign.SignInJddAwardBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.qzxSignInDialog.controller.QzxSignInDialogController;
import com.xm.ark.support.functions.signInDialog.controller.SignInDialogController;
import com.xm.ark.support.functions.signInDialog.event.SignInDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInJddDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;
import com.xm.ark.support.views.ticker.TickerView;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ImageLoadingAdapter;

public class SignInDialog extends BaseActivity implements View.OnClickListener {
    private static final String placeholderTag = StringDecoder.decode("");
    /**
     * Not read by any code in this class.
     */
    public static final String CONFIG = StringDecoder.decode("");
    /**
     * Intent extra key for a Serializable SignInDialogBean; parseIntentData checks it only when
     * the string extra is absent.
     */
    public static final String CONFIG_JSON_OBJECT = StringDecoder.decode("");
    /**
     * Intent extra key for the bean as a JSON string; when present it wins over the Serializable
     * extra.
     */
    public static final String CONFIG_STRING = StringDecoder.decode("");
    /**
     * Stays null when the Intent carries neither extra; refreshView then finishes the activity,
     * and most other methods read it without a null check.
     */
    private SignInDialogBean signInData;
    /**
     * Set by the double worker's onAdLoaded and checked in onClick, so a tap before loading shows
     * a toast instead of an ad.
     */
    private boolean doubleAdLoaded;
    /**
     * Set by the video worker's onAdLoaded; onClick shows the video ad only while this is true.
     */
    private boolean videoAdLoaded;
    /**
     * Set by the close worker's onAdLoaded; when false, closing the dialog skips the close-ad
     * query and finishes at once.
     */
    private boolean closeAdLoaded;
    private LinearLayout adContainerLayout;
    private RelativeLayout contentLayout;
    private TickerView ticker;
    private TextView doubleButton;
    private TextView videoAdButton;
    // index 0 is unused so that day numbers (1..7) map directly to their view ids
    private int[] signPointIds = {0, R.id.sign_point1, R.id.sign_point2, R.id.sign_point3, R.id.sign_point4,
            R.id.sign_point5, R.id.sign_point6, R.id.sign_point7};
    /**
     * Holds only the first two steps of the three-sign row; the third step is the gift image with
     * its own id.
     */
    private int[] threeCountPointIds = {R.id.tv_sign_3count_point1, R.id.tv_sign_3count_point2};
    private Context activityContext;
    private SceneAdPath adPath;
    private Handler uiHandler;
    /**
     * Starts at 0 and is set to 4 only by startCountdown, which runs only in seven-day mode, so in
     * three-sign mode the more button reacts at once.
     */
    private int countdownSeconds = 0;
    private Timer countdownTimer;
    private Button moreButton;
    private ImageView headImage;
    /**
     * Ad code ids for the four workers; each goes through buildAdRequest so it carries the same
     * adPath.
     */
    private static final String doubleAdScene = StringDecoder.decode("");
    private static final String bannerAdScene = StringDecoder.decode("");
    private static final String closeAdScene = StringDecoder.decode("");
    private static final String videoAdScene = StringDecoder.decode("");
    private AdWorker doubleAdWorker;
    private AdWorker bannerAdWorker;
    private AdWorker closeAdWorker;
    private AdWorker videoAdWorker;
    /**
     * Parsed from the bean's sign3WithCount; a missing or non-numeric value leaves it at 0, which
     * means seven-day mode.
     */
    private int signCount3 = 0;
    private View winningAnimView;

    /**
     * Wraps an ad code id in a SceneAdRequest tagged with adPath, so parseIntentData must have set
     * adPath first; onCreate keeps that order.
     */
    private SceneAdRequest buildAdRequest(String codeId) {
        int stone = 12;
        int dig = 10;
        SceneAdRequest res = new SceneAdRequest(codeId);
        res.setAdPath(adPath);

        if (Math.floorDiv(stone, dig) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return res;
    }

    /**
     * Draws the three-sign view. A count of 3 means the series is complete: it uses the success
     * title, a different message and button text, and shows the close icon, which gets its click
     * listener only here.
     */
    private void showThreeDaySignView() {
        long diamond = 67108864;
        long clothing = System.currentTimeMillis();
        // Returns without reporting unless signCount3 is between 1 and 3, which holds whenever
        // this view is shown.
        reportSignStatistics(StringDecoder.decode(""), "");
        View signView = findViewById(R.id.sceneadsdk_signIn_3count);
        signView.setVisibility(View.VISIBLE);
        headImage.setImageResource(signCount3 == 3 ? R.mipmap.sceneadsdk_signin_title_sign_success
                : R.mipmap.sceneadsdk_signin_title_sign);
        // The video reward button appears only in this mode, although the video worker is created
        // in both modes.
        videoAdButton.setVisibility(View.VISIBLE);
        String rewardUnit;

        // Uses the reward unit from the global ad params when they exist; an empty or missing unit
        // falls back to a fixed default string in the button text.
        if (AdCoreFacade.getAdParams() != null) {
            rewardUnit = AdCoreFacade.getAdParams().getRewardUnit();
        } else {
            rewardUnit = StringDecoder.decode("");
        }

        videoAdButton.setText(String.format(StringDecoder.decode(""),
                TextUtils.isEmpty(rewardUnit) ? StringDecoder.decode("") : rewardUnit));
        TextView signTv = (TextView) findViewById(R.id.sceneadsdk_signInTxt);

        if (signCount3 == 3) {
            signTv.setText(Html.fromHtml(StringDecoder.decode("")));
            moreButton.setText(StringDecoder.decode(""));
            View closeBtn = findViewById(R.id.iv_dialog_close_btn);
            closeBtn.setVisibility(View.VISIBLE);
            closeBtn.setOnClickListener(this);
        } else {
            // For counts below 3 the message is formatted with the current count and drawn at
            // 13sp.
            String content = String.format(StringDecoder.decode(""), signCount3);
            signTv.setTextSize(13);
            signTv.setText(Html.fromHtml(content));
        }

        // Step i+1 is lit when signCount3 >= i+1; for example a count of 2 lights both steps,
        // while the gift stays closed because it opens only at exactly 3.
        for (int i = 0; i < threeCountPointIds.length; i++) {
            TextView signCountTv = (TextView) findViewById(this.threeCountPointIds[i]);
            signCountTv.setText(String.valueOf(i + 1));

            // A colour string that fails to parse throws here; catching it keeps the loop drawing
            // the remaining steps.
            try {
                if (signCount3 >= (i + 1)) {
                    signCountTv.setBackgroundResource(R.mipmap.scenesdk_signin_3day_signin_icon);
                    signCountTv.setTextColor(Color.parseColor(StringDecoder.decode("")));
                } else {
                    signCountTv.setBackgroundResource(R.mipmap.scenesdk_signin_3day_no_signin_icon);
                    signCountTv.setTextColor(Color.parseColor(StringDecoder.decode("")));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        ImageView signCountGiftIiv = (ImageView) findViewById(R.id.iv_sign_3day_point3);
        signCountGiftIiv.setBackgroundResource(signCount3 == 3 ? R.mipmap.scenesdk_open_5rmb_redpack
                : R.mipmap.scenesdk_signin_5yuan_award);
        // Scales the gift between 0.9 and 1.2 around its centre for 300 ms, forever, reversing
        // each time, which makes it pulse.
        ScaleAnimation animation = new ScaleAnimation(0.9f, 1.2f, 0.9f,
                1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setRepeatCount(-1);
        animation.setRepeatMode(Animation.REVERSE);
        signCountGiftIiv.setAnimation(animation);

        if (diamond > clothing) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Creates the double-reward worker at most once, and only outside three-sign mode, with bean
     * data present and the bean's showDouble flag set.
     */
    private void initDoubleAdWorker() {
        if (isThreeCountSigned() || signInData == null) {
            return;
        }

        if (doubleAdWorker == null) {
            if (signInData.showDouble()) {
                doubleAdWorker = new AdWorker(this, buildAdRequest(doubleAdScene), null, new AdLoadListener() {
                    @Override
                    public void onAdLoaded() {
                        doubleAdLoaded = true;
                        // Shows the double button only after an ad is ready, so the button never
                        // offers an ad that cannot be shown.
                        updateDoubleButton(1);
                        int castle = 921763;
                        int author = 35;
                        StringDecoder.decode("");
                        StringDecoder.decode("");

                        if ((castle / author) < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onRewardFinish() {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        // Hides the button so the doubled reward cannot be claimed twice, then
                        // shows the loading dialog while postDouble runs; handleEvent hides the
                        // dialog when a SignInDataEvent with what 1 or 2 comes back.
                        updateDoubleButton(0);
                        ((BaseActivity) activityContext).showDialog();
                        SignInDialogController.getIns(activityContext).postDouble();
                        int dialogMax = 3;

                        if (Build.BRAND.equals("") && dialogMax > Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                });
                // reloadSelf starts loading; the callbacks above fire later, after onCreate has
                // returned.
                doubleAdWorker.reloadSelf();
            }
        }
    }

    /**
     * Creates the close ad worker once; showCloseAdEvent shows the ad only after the controller
     * answers and closeAdLoaded is true.
     */
    private void initCloseAdWorker() {
        if (closeAdWorker != null) {
            return;
        }

        closeAdWorker = new AdWorker(this, buildAdRequest(closeAdScene), null, new AdLoadListener() {
            @Override
            public void onAdLoaded() {
                closeAdLoaded = true;
                int diamond = 3;

                if (diamond > Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onAdShowFailed() {
                finish(); // as when the close ad closes: the dialog's content is hidden for it
            }

            @Override
            public void onAdClosed() {
                // The dialog always ends after its close ad, so the close ad is the last thing the
                // user sees.
                finish();
                int dialogMax = 3;

                if (Build.BRAND.equals("") && dialogMax > Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
        closeAdWorker.reloadSelf();
    }

    /**
     * Sends one tracking event with the click type and the bean's reward, coin source and title;
     * it needs signInData to be non-null.
     */
    private void reportSignClick(String clickType) {
        HashMap<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode(""), clickType);
        map.put(StringDecoder.decode(""), String.valueOf(signInData.getReward()));
        map.put(StringDecoder.decode(""), signInData.getCoinFrom());
        map.put(StringDecoder.decode(""), signInData.getFromTitle());
        StatisticsManager.getInstance(this).trackEventWithMap(StringDecoder.decode(""), map);
        int dialogMax = 3;

        if (Build.BRAND.equals("") && dialogMax > Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Draws the seven-day view: the title depends on showDouble, the message on whether day 7 has
     * been reached, and lit points follow getSignDay.
     */
    private void showSignContent() {
        findViewById(R.id.sceneadsdk_signIn).setVisibility(View.VISIBLE);

        if (signInData.showDouble()) {
            headImage.setImageResource(R.mipmap.sceneadsdk_signin_title_sign_success);
        } else {
            headImage.setImageResource(R.mipmap.sceneadsdk_signin_title_sign);
        }

        TextView signInTxt = (TextView) findViewById(R.id.sceneadsdk_signInTxt);
        int maxSignDay = 7;

        // Before day 7 the message shows the current day, the maximum day and an optional cash
        // amount, each coloured by its own span.
        if (signInData.getSignDay() != maxSignDay) {
            ForegroundColorSpan dayColor = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
            ForegroundColorSpan maxDayColor = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
            SpannableString styleString = new SpannableString(String.format(Locale.CHINA, StringDecoder.decode(""), signInData.getSignDay(), maxSignDay, signInData.getRmb() == null ? StringDecoder.decode("") : (StringDecoder.decode("") + signInData.getRmb() + StringDecoder.decode(""))));
            // Span offsets are fixed character positions in the formatted text, so they line up
            // only while the template and the inserted values keep the lengths they were set for;
            // the cash span's length follows getRmb().length().
            styleString.setSpan(dayColor, 2, 3, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
            styleString.setSpan(maxDayColor, 8, 9, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);

            // With a null cash value the template gets a fallback string and the cash span is
            // skipped, so no offset points past that part.
            if (signInData.getRmb() != null) {
                ForegroundColorSpan rmbColor = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
                styleString.setSpan(rmbColor, 11, 11 + signInData.getRmb().length(), SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
            }

            signInTxt.setText(styleString);
        } else {
            ForegroundColorSpan dayColor = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
            SpannableString styleString = new SpannableString(String.format(Locale.CHINA, StringDecoder.decode(""), maxSignDay));
            styleString.setSpan(dayColor, 5, 6, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
            signInTxt.setText(styleString);
        }

        // Only points 1 to 6 are TextViews in this loop; for example day 4 lights points 1 to 4
        // and leaves 5 and 6 dim.
        for (int i = 1; i <= 6; i++) {
            TextView point = (TextView) findViewById(this.signPointIds[i]);
            point.setText(String.valueOf(i));

            if (signInData.getSignDay() >= i) {
                point.setBackgroundResource(R.mipmap.sceneadsdk_signin_point_light);
                point.setTextColor(Color.parseColor(StringDecoder.decode("")));
            } else {
                point.setTextColor(Color.parseColor(StringDecoder.decode("")));
                point.setBackgroundResource(R.mipmap.sceneadsdk_signin_point);
            }
        }

        // Point 7 is an ImageView found directly, so index 7 of signPointIds is not used by the
        // loop.
        ImageView signPoint7 = (ImageView) findViewById(R.id.sign_point7);

        // A red-pack URL takes priority: the image loads asynchronously and replaces the point 7
        // bitmap when it arrives; without a URL the gift shows opened only on day 7.
        if (signInData.getRedPackUrl() != null) {
            ImageLoader.getInstance().loadImage(signInData.getRedPackUrl(), new ImageLoadingAdapter() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (signPoint7 != null) {
                        signPoint7.setImageBitmap(loadedImage);
                    }

                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
            });
        } else {
            if (signInData.getSignDay() == maxSignDay) {
                signPoint7.setBackgroundResource(R.mipmap.sceneadsdk_signin_gift_open);
            } else {
                signPoint7.setBackgroundResource(R.mipmap.sceneadsdk_signin_gift);
            }
        }

        // The countdown runs only in this mode and holds the more button back until it reaches 0.
        this.startCountdown();

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Does nothing in three-sign mode; otherwise 0 hides the double button with GONE and any other
     * value shows it.
     */
    private void updateDoubleButton(int visibility) {
        if (isThreeCountSigned()) {

            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }

            return;
        }

        doubleButton.setVisibility(visibility == 0 ? View.GONE : View.VISIBLE);
        doubleButton.setText(StringDecoder.decode(""));

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Builds a small JSON payload, adding a second field only for one particular status, and sends
     * it through QzxSignInDialogController; any exception is swallowed so reporting cannot break
     * the dialog.
     */
    private void reportQzxEvent(String status) {
        long diamond = 67108864;
        long clothing = System.currentTimeMillis();

        try {
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(""), StringDecoder.decode(""));

            if (status.equals(StringDecoder.decode(""))) {
                object.put(StringDecoder.decode(""), StringDecoder.decode(""));
            }

            QzxSignInDialogController.getIns(activityContext).requestQzxStatistics(status, object);
        } catch (Exception ignored) {
        }

        if (diamond > clothing) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Creates the video worker once; its reward finish asks the controller for the three-sign
     * award, whose result arrives in showJddAward.
     */
    private void initVideoAdWorker() {
        if (videoAdWorker != null) {
            return;
        }

        videoAdWorker = new AdWorker(this, buildAdRequest(videoAdScene), null, new AdLoadListener() {
            @Override
            public void onAdLoaded() {
                videoAdLoaded = true;
                int bmw = 5;

                if ((bmw / Build.VERSION.SDK_INT) > Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onRewardFinish() {
                long diamond = 67108864;
                long clothing = System.currentTimeMillis();
                // The button is hidden through runOnUiThread so the view is touched on the main
                // thread whatever thread calls the callback.
                runOnUiThread(this::hideVideoAdButton);
                SignInDialogController.getIns(activityContext).postJddSignInThreeTimesAward();

                if (diamond > clothing) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            private void hideVideoAdButton() {
                videoAdButton.setVisibility(View.GONE);
            }
        });
        videoAdWorker.reloadSelf();
    }

    /**
     * Finishes when the bean is missing. Otherwise it sets the reward ticker and unit, picks the
     * view for the current mode, starts the winning animation and tracks the window name if there
     * is one.
     */
    private void refreshView() {
        int xm2 = 2;

        if (signInData == null) {
            finish();

            if (xm2 > Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

            return;
        }

        String winningLabel = String.valueOf(signInData.getReward());
        // The first setText formats 0 with a pattern built from the reward's digit count and turns
        // animation off; the second then sets the real reward, so the ticker rolls from that
        // starting text to the value.
        ticker.setText(String.format(StringDecoder.decode("") + winningLabel.length() + StringDecoder.decode(""), 0), false);
        long diamond = 67108864;
        long clothing = System.currentTimeMillis();
        ticker.setText(winningLabel);
        TextView unitTV1 = (TextView) findViewById(R.id.general_winning_unit1);

        // A unit from the bean is used as given; without one, the placeholders already in the
        // view's text are replaced.
        if (signInData.getRewardUnit() != null) {
            unitTV1.setText(signInData.getRewardUnit());
        } else {
            AdTextUtils.replacePlaceholdersInView(unitTV1);
        }

        // Uses the same 1..3 range as isThreeCountSigned, so the view chosen here matches the mode
        // the ad and event code assume.
        if (signCount3 > 0 && signCount3 <= 3) {
            showThreeDaySignView();
        } else {
            showSignContent();
        }

        playWinningAnimation();

        // The window name is tracked only when it is non-empty; a null or empty name sends
        // nothing.
        if (!TextUtils.isEmpty(signInData.getWindowName())) {
            StatisticsManager.getInstance(getApplicationContext())
                    .trackSimpleEvent(signInData.getWindowName());
        }

        if (diamond > clothing) {
            System.out.println("i am a java");
        }
    }

    /**
     * Runs the more button's countdown on a java.util.Timer thread and posts each text update to a
     * Handler made here, which is on the main thread because the caller runs inside onCreate.
     */
    private void startCountdown() {
        countdownSeconds = 4;
        countdownTimer = new Timer();
        uiHandler = new Handler();
        TimerTask timerTask = new TimerTask() {
            private void updateCountdownText() {
                // With the first tick at once and one per second, the value goes 3, 2, 1, 0, so
                // the final text appears and the timer is cancelled about 3 seconds in; the <=
                // test also covers a tick that runs before the cancel takes effect.
                if (countdownSeconds <= 0) {
                    moreButton.setText(StringDecoder.decode(""));

                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                    }
                } else {
                    moreButton.setText(countdownSeconds + StringDecoder.decode(""));
                }

                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void run() {
                int xm2 = 2;
                // The decrement happens on the timer thread, before the post, so onClick can see
                // the new value even before the text changes.
                countdownSeconds -= 1;
                uiHandler.post(this::updateCountdownText);

                if (xm2 > Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        };
        countdownTimer.schedule(timerTask, 0, 1000);

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Shows or hides the ad area from any thread by posting to the UI thread; 0 hides it, and the
     * only callers pass 0.
     */
    private void setAdLayoutVisible(int adCount) {
        int yzca = 94763;
        int bmw = 5;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adContainerLayout.setVisibility(adCount == 0 ? View.GONE : View.VISIBLE);

                if ((yzca / bmw) < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * True for counts 1 to 3; 0, a negative value or anything above 3 means seven-day mode.
     */
    private boolean isThreeCountSigned() {
        boolean ans = signCount3 > 0 && signCount3 <= 3;

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return ans;
    }

    /**
     * Creates the banner worker once and points it at the banner container; a loaded banner is
     * shown at once, and any failure or close hides the whole ad area.
     */
    private void initBannerAd() {
        if (bannerAdWorker != null) {
            return;
        }

        AdWorkerParams adWorkerParams = new AdWorkerParams();
        adWorkerParams.setBannerContainer((ViewGroup) findViewById(R.id.xmSceneAdContainer));
        bannerAdWorker = new AdWorker(this, buildAdRequest(bannerAdScene), adWorkerParams, new AdLoadListener() {
            @Override
            public void onAdClicked() {
                reportSignClick(StringDecoder.decode(""));
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            @Override
            public void onAdLoaded() {
                // The null check skips showing when onDestroy has already cleared the worker
                // before this callback arrives.
                if (bannerAdWorker != null) {
                    bannerAdWorker.showAdDefault(SignInDialog.this);
                    openFlowAdAnimation();
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }

                int dialogMax = 3;

                if (Build.BRAND.equals("") && dialogMax > Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onAdShowed() {
                StringDecoder.decode("");
                StringDecoder.decode("");
                long diamond = 67108864;
                long clothing = System.currentTimeMillis();

                if (diamond > clothing) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdFailed(String errorMsg) {
                StringDecoder.decode("");
                String failMessage = StringDecoder.decode("") + errorMsg;
                setAdLayoutVisible(0);

                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onAdShowFailed() {
                StringDecoder.decode("");
                StringDecoder.decode("");
                setAdLayoutVisible(0);
                int xm2 = 2;

                if (xm2 > Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onAdClosed() {
                long diamond = 67108864;
                long clothing = System.currentTimeMillis();
                StringDecoder.decode("");
                StringDecoder.decode("");
                setAdLayoutVisible(0);

                if (diamond > clothing) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        bannerAdWorker.reloadSelf();
    }

    /**
     * Does nothing outside three-sign mode. Otherwise it packs the count, earn type and source
     * into JSON, places that JSON in a route template and hands the result to LaunchRouter; a JSON
     * error is only printed.
     */
    private void reportSignStatistics(String earnType, String from) {
        int crm = 3;

        if (signCount3 > 0 && signCount3 <= crm) {
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put(StringDecoder.decode(""), signCount3);
                jsonObject.put(StringDecoder.decode(""), earnType);
                jsonObject.put(StringDecoder.decode(""), from);
                LaunchRouter.launchFromJson(this, String.format(StringDecoder.decode(""), jsonObject.toString()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * Reads the bean, the ad path and the three-sign count from the Intent; onCreate calls it
     * before refreshView and the ad setup, which all depend on these fields.
     */
    private void parseIntentData() {
        Intent intent = getIntent();

        if (intent.getStringExtra(CONFIG_STRING) != null) {
            signInData = JSON.parseObject(intent.getStringExtra(CONFIG_STRING), SignInDialogBean.class);
        } else if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
            signInData = (SignInDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
        } else {
            ToastUtils.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        }

        // Without a SceneAdPath extra a default one is made, so buildAdRequest never receives a
        // null path.
        Parcelable parcelable = intent.getParcelableExtra(StringDecoder.decode(""));

        if (parcelable != null) {
            adPath = (SceneAdPath) parcelable;
        } else {
            adPath = new SceneAdPath();
        }

        // A null bean, a null count or a non-numeric count all throw here and leave signCount3 at
        // 0.
        try {
            signCount3 = Integer.valueOf(signInData.getSign3WithCount());
        } catch (Exception ignored) {

        }
    }

    /**
     * Moves the image from one parent height above to one parent height below over 1.2 s;
     * fillAfter keeps it at the end position afterwards.
     */
    private void playWinningAnimation() {
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 1);
        translateAnimation.setDuration(1200);
        translateAnimation.setFillAfter(true);
        winningAnimView.startAnimation(translateAnimation);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the exit transition, so the dialog disappears
        // without sliding.
        overridePendingTransition(0, 0);
        long diamond = 67108864;
        long clothing = System.currentTimeMillis();

        if (diamond > clothing) {
            System.out.println("i am a java");
        }
    }

    /**
     * Result of the double-reward request. Event 2 only hides the loading dialog; event 1 also
     * doubles the ticker, for example a reward of 50 becomes 100, and changes the more button
     * text. Other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(SignInDataEvent signDataEvent) {
        int dialogMax = 3;

        if (signDataEvent == null) {

            if (Build.BRAND.equals("") && dialogMax > Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        } else {
            int event = signDataEvent.getWhat();

            switch (event) {
                case 2: {
                    ((BaseActivity) activityContext).hideDialog();
                    break;
                }
                case 1: {
                    // In three-sign mode event 1 returns here before the dialog or ticker is
                    // touched.
                    if (isThreeCountSigned()) {
                        return;
                    }

                    ((BaseActivity) activityContext).hideDialog();
                    ticker.setText(String.valueOf(signInData.getReward() * 2));
                    moreButton.setText(StringDecoder.decode(""));

                    break;
                }
            }

            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
    }

    /**
     * Each branch matches a different view id, so at most one runs per tap; the SensorsData click
     * tracking at the end runs for every tap.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View clickView) {
        int clickViewId = clickView.getId();

        if (clickViewId == R.id.sceneAdSd_more_btn) {
            // A count of 3 turns the more button into a jump: it reports, opens a fixed route and
            // closes at once, without waiting for the countdown.
            if (signCount3 == 3) {
                reportSignStatistics(StringDecoder.decode(""), StringDecoder.decode(""));
                LaunchRouter.launchFromJson(this, StringDecoder.decode(""));
                finish();
            } else {
                // Before the countdown ends the tap does nothing and reports nothing.
                if (countdownSeconds <= 0) {

                    if (closeAdLoaded) {
                        // hasShowCloseAd only sends the query; the answer comes back as a
                        // SignInShowAdEvent, and showCloseAdEvent then shows the close ad or
                        // finishes.
                        SignInDialogController.getIns(this).hasShowCloseAd(3);
                    } else {
                        finish();
                    }

                    // These reports run even right after finish(), because finish() only schedules
                    // the activity's end and the method carries on.
                    reportQzxEvent(StringDecoder.decode(""));
                    reportSignClick(StringDecoder.decode(""));
                    reportSignStatistics(StringDecoder.decode(""), StringDecoder.decode(""));
                }
            }
        }

        if (clickViewId == R.id.sceneAdSd_double_btn) {
            reportSignClick(StringDecoder.decode(""));
            StatisticsManager.getInstance(this)
                    .trackWithExtras(signInData.getFromTitle(), StringDecoder.decode(""), "");

            // Both the flag and the worker are checked, because the worker is never created in
            // three-sign mode or when showDouble is false.
            if (doubleAdLoaded && doubleAdWorker != null) {
                doubleAdWorker.showAdDefault(this);
            } else {
                ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }

        }

        if (clickViewId == R.id.sceneAdSd_video_ad_btn) {
            reportSignClick(StringDecoder.decode(""));
            StatisticsManager.getInstance(this)
                    .trackWithExtras(signInData.getFromTitle(), StringDecoder.decode(""), "");

            if (videoAdLoaded && videoAdWorker != null) {
                videoAdWorker.showAdDefault(this);
            } else {
                ToastUtils.showSingleToast(this, StringDecoder.decode(""));
            }

            // Reported whether or not an ad was shown.
            reportSignStatistics(StringDecoder.decode(""), StringDecoder.decode(""));
        }

        // This icon is visible and has a listener only when the count is 3; it closes the dialog
        // the same way as the more button.
        if (clickViewId == R.id.iv_dialog_close_btn) {
            if (closeAdLoaded) {
                SignInDialogController.getIns(this).hasShowCloseAd(3);
            } else {
                finish();
            }

            reportSignStatistics(StringDecoder.decode(""), StringDecoder.decode(""));
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(clickView);

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Views are bound before parseIntentData and refreshView use them, and EventBus is registered
     * before any ad worker starts, so controller events that follow a reward are not missed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_sign_in_dialog);
        doubleAdLoaded = false;
        closeAdLoaded = false;
        activityContext = SignInDialog.this;
        contentLayout = (RelativeLayout) findViewById(R.id.sceneadsdk_generalWinningDialogContent);
        ticker = (TickerView) findViewById(R.id.sceneAdSdk_ticker_view);
        final Typeface typeFace = Typeface.createFromAsset(getAssets(), StringDecoder.decode(""));
        ticker.setTypeface(typeFace);
        headImage = (ImageView) findViewById(R.id.sceneadsdk_headImage);
        doubleButton = (TextView) findViewById(R.id.sceneAdSd_double_btn);
        doubleButton.setOnClickListener(this);
        moreButton = (Button) findViewById(R.id.sceneAdSd_more_btn);
        moreButton.setOnClickListener(this);
        videoAdButton = (TextView) findViewById(R.id.sceneAdSd_video_ad_btn);
        videoAdButton.setOnClickListener(this);
        adContainerLayout = (LinearLayout) findViewById(R.id.sceneAdSdk_ad_linner_layout);
        winningAnimView = findViewById(R.id.sceneadsdk_winning_dialog_anim_img);
        EventBus.getDefault().register(this);
        parseIntentData();
        // When the bean is missing refreshView calls finish(), yet the steps below still run; the
        // double worker then returns early, while the banner, close and video workers are still
        // created.
        refreshView();
        initDoubleAdWorker();
        initBannerAd();
        initCloseAdWorker();
        initVideoAdWorker();
        reportQzxEvent(StringDecoder.decode(""));

        long diamond = 67108864;
        long clothing = System.currentTimeMillis();

        if (diamond > clothing) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Cancels the double, banner and video workers and the countdown timer and clears their
     * references, then unregisters from EventBus so no event reaches a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (doubleAdWorker != null) {
            doubleAdWorker.cancel();
            doubleAdWorker = null;
        }

        if (bannerAdWorker != null) {
            bannerAdWorker.cancel();
            bannerAdWorker = null;
        }

        if (videoAdWorker != null) {
            videoAdWorker.cancel();
            videoAdWorker = null;
        }

        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }

        EventBus.getDefault().unregister(this);
        int dialogMax = 3;

        if (Build.BRAND.equals("") && dialogMax > Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Consumes the back key, so the dialog can only be left through its own buttons or ad
     * callbacks; other keys keep their default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long diamond = 67108864;

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long clothing = System.currentTimeMillis();

            if (diamond > clothing) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return true;
        }

        boolean handled = super.onKeyDown(keyCode, event);

        if (diamond > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return handled;
    }

    /**
     * Shows the background behind the banner with its entrance animation; the banner's onAdLoaded
     * calls it right after showing the ad.
     */
    public void openFlowAdAnimation() {
        View bgView = findViewById(R.id.sceneAdSd_ad_bg);
        bgView.setVisibility(View.VISIBLE);
        bgView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_ad_bg_anim));

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Answer to the close-ad query. Event 1 shows the close ad only if the controller allows it,
     * the ad has loaded and the worker exists; every other case under event 1 finishes at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCloseAdEvent(SignInShowAdEvent showAdEvent) {
        if (showAdEvent == null) {
            int xm2 = 2;

            if (xm2 > Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        } else {
            int event = showAdEvent.getWhat();

            switch (event) {
                case 1: {
                    // getData() is used without a null check, so event 1 must always carry data.
                    int isShowAd = showAdEvent.getData().getIsShow();

                    if (isShowAd == 1 && closeAdLoaded) {

                        if (closeAdWorker != null) {
                            closeAdWorker.showAdDefault(this);
                            // INVISIBLE hides the dialog behind the ad but keeps its layout; the
                            // dialog then ends in the close worker's onAdClosed or onAdShowFailed.
                            contentLayout.setVisibility(View.INVISIBLE);
                        } else {
                            finish();
                        }

                    } else {
                        finish();
                    }

                    break;
                }
            }
        }


        long diamond = 67108864;
        long clothing = System.currentTimeMillis();

        if (diamond > clothing) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Result of the three-sign award request. Event 2 shows the coins in a toast when the count is
     * 3, otherwise adds them to the ticker, for example a reward of 20 plus 30 coins shows 50;
     * event 3 shows a fixed toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showJddAward(SignInJddDataEvent showJddAward) {
        int xm2 = 2;

        if (showJddAward == null) {
            long diamond = 67108864;
            long clothing = System.currentTimeMillis();

            if (diamond > clothing) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            int event = showJddAward.getWhat();
            switch (event) {
                case 2: {
                    SignInJddAwardBean signInJddAward = showJddAward.getData();

                    // A missing award shows a toast and returns before the coin count is read.
                    if (signInJddAward == null) {
                        ToastUtils.showSingleToast(this, StringDecoder.decode(""));
                        return;
                    }
                    int coinCount = signInJddAward.getCoinCount();

                    if (signCount3 == 3) {
                        ToastUtils.showSingleToast(this,
                                String.format(StringDecoder.decode(""), coinCount));
                    } else {
                        ticker.setText(String.valueOf(signInData.getReward() + coinCount));
                    }

                    break;
                }
                case 3: {
                    // Uses the application context, so the toast does not depend on this activity
                    // still being alive.
                    Toast.makeText(getApplicationContext(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                    break;
                }
            }
        }

        if (Build.BRAND.equals("") && xm2 > Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
