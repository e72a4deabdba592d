/*
 * Shows a full-screen reward result popup as an activity and drives the ads around it. onCreate
 * finds the views, reads a config bean and an ad path from the launching intent, and binds the
 * bean to the layout through bindDialogData. It then starts loading a double-reward video ad, an
 * inline flow ad and a close ad; an after-double ad is loaded only once the double ad is shown.
 * Button taps go through onClick, which either shows a loaded close ad over the hidden content or
 * finishes. After the double video rewards, a loading dialog stays up until requestDouble's
 * listener or one of the EventBus handlers hides it and writes the doubled amount; EventBus
 * registration in onCreate is paired with unregistration in onDestroy.
 */
package com.xm.ark.support.functions.WinningDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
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
import com.xm.ark.adcore.ad.view.AdaptationImageView;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.launch.LaunchRouter;
import com.xm.ark.adcore.utils.common.AdTextUtils;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.common.ad.DoubleRequestSaver;
import com.xm.ark.base.common.ad.IDoubleListener;
import com.xm.ark.base.common.ad.IGeneralDialogDoubleRequest;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.common.events.ThirdPartyDataEvent;
import com.xm.ark.base.common.events.WheelEvent;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.WinningDialog.controller.WinningDialogController;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;
import com.xm.ark.support.functions.wechatTask.WechatTaskController;
import com.xm.ark.support.views.CommonRewardGiftView;
import com.xm.ark.support.views.ticker.TickerView;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ImageLoadingAdapter;

/**
 * Acts as its own click listener for the close, double and more buttons, whose listeners are set
 * in onCreate.
 */
public class GeneralWinningDialog extends BaseActivity implements View.OnClickListener{

    private static final String lookupKey;

    static {
        lookupKey = StringDecoder.decode("");
        titleImagePlaceholder = StringDecoder.decode("");
    }

    /**
     * Public intent extra key; parseIntentData reads the bean from CONFIG_STRING and
     * CONFIG_JSON_OBJECT rather than from this key.
     */
    public static final String CONFIG = StringDecoder.decode("");

    /**
     * Intent extra key under which the bean may arrive as a Serializable; it is read only when
     * CONFIG_STRING is absent.
     */
    public static final String CONFIG_JSON_OBJECT = StringDecoder.decode("");

    /**
     * Intent extra key for the bean as JSON text; parseIntentData checks it first, so it wins when
     * both extras are present.
     */
    public static final String CONFIG_STRING = StringDecoder.decode("");

    /**
     * Stays null until parseIntentData fills it, and onCreate finishes at once if it is still
     * null, so later handlers read it without checks.
     */
    private GeneralWinningDialogBean dialogBean;

    /**
     * Either taken from the intent or a fresh default; setAdPath stamps it onto every ad request
     * built here.
     */
    private SceneAdPath sceneAdPath;

    /**
     * Assigned in the static block above; loadTitleImage compares the title image value against it
     * to decide whether to skip the network load.
     */
    private static final String titleImagePlaceholder;

    public static final int DOUBLE_CODE = 0x2714;

    /**
     * Seconds left before the close button appears for close type 1; the Timer thread decrements
     * it and the main thread reads it through handler.
     */
    private int countDown = 3;

    /**
     * Set true only by the double ad's onAdLoaded; until then a tap on the double button shows a
     * "no ad" toast instead of the video.
     */
    private boolean doubleAdReady;

    /**
     * Set when the close ad finishes loading; onClick shows the close ad only when this is true
     * and otherwise finishes directly.
     */
    private boolean closeAdLoaded;

    /**
     * Result of calculateOpenSimulateClick, computed when the close ad loads; for more-button jump
     * type 3 it decides between the gift animation and finishing.
     */
    private boolean simulateClickOpened;

    /**
     * Made INVISIBLE when the close ad is shown over the dialog; the close ad's onAdClosed or
     * onAdShowFailed then finishes the activity.
     */
    private RelativeLayout contentLayout;

    private TickerView rewardTicker;

    private TextView countDownText;

    private ImageView closeBtn;

    private ImageView newUserTag;

    /**
     * Created in onCreate before bindDialogData, because updateCloseType schedules the countdown
     * on it; it is cancelled at zero and again in onDestroy.
     */
    private Timer countDownTimer;

    private TextView doubleBtn;

    private TextView doubleNumText;

    private Button moreBtn;

    /**
     * Loaded by loadCloseDialogAd, and shown from the close button, the more button, the gift
     * animation callback or a SignInShowAdEvent.
     */
    private AdWorker closeAdWorker;

    /**
     * The rewarded video behind the double button; its onRewardFinish starts the server double
     * request.
     */
    private AdWorker doubleAdWorker;

    /**
     * Loaded only after the double ad is shown, and shown when the double ad closes.
     */
    private AdWorker afterDoubleAdWorker;

    /**
     * Renders into the banner container inside adLayout; adLayout is hidden again on failure or
     * close.
     */
    private AdWorker flowAdWorker;

    private LinearLayout adLayout;

    private CommonRewardGiftView rewardGiftView;

    /**
     * Holds this activity; the event handlers cast it to BaseActivity to hide the loading dialog.
     */
    private Context context;

    private View animImgView;

    /**
     * Peeked from DoubleRequestSaver at the end of onCreate and cleared in onDestroy; when set, it
     * takes over the double request unless the bean carries a request JSON string.
     */
    private IGeneralDialogDoubleRequest doubleRequest;

    private TextView rewardTipText;

    /**
     * Created on the main thread when the activity is constructed, so Runnables posted from the
     * Timer thread run on the main thread and may touch views.
     */
    private Handler handler = new Handler();

    private TextView tipsText;

    /**
     * Kept in a field so that onDestroy can remove the same delayed Runnable that onCreate
     * scheduled.
     */
    private Runnable showMoreBtnTask = () -> showMoreButton();

    private void loadFlowAd() {
        // Loads only when the bean asks for an ad (isShowAd 1) and no flow ad exists yet, so
        // repeated calls do not stack workers.
        if (dialogBean != null && dialogBean.getIsShowAd() == 1 && flowAdWorker == null) {
            AdWorkerParams params = new AdWorkerParams();
            // The flow ad draws itself into this container, which sits inside adLayout.
            params.setBannerContainer((ViewGroup) findViewById(R.id.xmSceneAdContainer));
            SceneAdRequest adRequest = new SceneAdRequest(dialogBean.getFlowPosition());
            setAdPath(adRequest);
            flowAdWorker = new AdWorker(this,
                    adRequest,
                    params,
                    new AdLoadListener() {
                        @Override
                        public void onAdFailed(String errorMsg) {
                            StringDecoder.decode("");
                            String fullErrorMsg = StringDecoder.decode("") + errorMsg;
                            // A failed load hides the whole ad row; updateAdLayout switches to the
                            // UI thread itself, so this callback may call it from any thread.
                            updateAdLayout(0);
                            int b = Math.floorDiv(12, 10);
                            if (0 > b) {
                                System.out.println("no, I am going to eat launch");
                            }
                        }

                        @Override
                        public void onAdLoaded() {
                            if (flowAdWorker != null) {
                                // Shows the loaded ad into the container passed in params, then
                                // fades in the background behind it.
                                flowAdWorker.showAdDefault(GeneralWinningDialog.this);
                                openFlowAdAnimation();
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                            }
                            int b = Math.floorDiv(12, 10);
                            if (0 > b) {
                                System.out.println("no, I am going to eat launch");
                            }
                        }

                        @Override
                        public void onAdShowFailed() {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            // A show failure collapses the ad row just as a load failure does.
                            updateAdLayout(0);
                            for (int i = 0; i < 10; i++) {
                            }
                        }

                        @Override
                        public void onAdShowed() {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            int b = Math.floorDiv(12, 10);
                            if (0 > b) {
                                System.out.println("no, I am going to eat launch");
                            }
                        }

                        @Override
                        public void onAdClicked() {
                            // A click on the flow ad is reported together with the reward amount
                            // and the source fields of the bean.
                            reportEvent(StringDecoder.decode(""));
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                        }

                        @Override
                        public void onAdClosed() {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            // Once the user closes the flow ad, the empty row is collapsed.
                            updateAdLayout(0);

                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        }

                        @Override
                        public void onStimulateSuccess() {

                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        }

                        @Override
                        public void onVideoFinish() {

                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        }
                    });
            // Starts the asynchronous load; results come back through the listener above.
            flowAdWorker.reloadSelf();
        }
    }

    private void loadAfterDoubleAd() {
        // Loads only when the bean names a position for it; with no listener, this ad just waits
        // until the double ad's onAdClosed shows it.
        if (dialogBean != null && !TextUtils.isEmpty(dialogBean.getAdPositionAfterDouble())) {
            SceneAdRequest adRequest = new SceneAdRequest(dialogBean.getAdPositionAfterDouble());
            setAdPath(adRequest);
            afterDoubleAdWorker = new AdWorker(this, adRequest);
            afterDoubleAdWorker.reloadSelf();
        }
    }

    /**
     * Runs after the delay set in onCreate and shows the more button whatever isShowMoreBtn said.
     */
    private void showMoreButton() {

        ViewUtils.show(moreBtn);

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Copies the bean onto the views in a fixed order and ends by tracking an exposure event; it
     * expects onCreate to have found every view first.
     */
    private void bindDialogData() {

        GeneralWinningDialogBean data = dialogBean;
        if (data == null){
            // Finishes at once when there is no config, since every later step reads it.
            finish();

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        // Close button, new-user tag, tip, header and title image are set first, before the reward
        // amount.
        updateCloseType(data.getCloseType());
        updateNewUserTag(data.getNewUser());
        updateShowTip(data.getShowTip());
        hideHeadImage(data.getHasHideHeadImage());

        loadTitleImage(data.getHasShowTitleImage());

        updateMoreButton(data.getIsShowMoreBtn(), data.getMoreBtnText());
        // Both checks test the same getter, so the branch runs whenever a pre-double text is
        // present; that text is shown as given, otherwise the numeric reward is shown.
        if (data.getThirdPartyDoubleBefore() != null && data.getThirdPartyDoubleBefore() != null) {
            // The first call sets a placeholder string built from a format that includes the
            // value's length, with argument 0; the following call sets the real value over it.
            rewardTicker.setText(String.format(
                    StringDecoder.decode("") + data.getThirdPartyDoubleBefore().length() + StringDecoder.decode(""), 0), false);
            rewardTicker.setText(data.getThirdPartyDoubleBefore());
        } else {
            // A numeric reward of 50 becomes "50", so the placeholder format is built with length
            // 2 before "50" is set.
            String reward = String.valueOf(data.getReward());
            rewardTicker.setText(String.format(
                    StringDecoder.decode("") + reward.length() + StringDecoder.decode(""), 0), false);
            rewardTicker.setText(reward);
        }

        if (!TextUtils.isEmpty(data.getRewardTip())) {
            // With a reward tip, the first unit label is hidden, the second one shown, and the tip
            // text is filled in.
            findViewById(R.id.general_winning_unit1).setVisibility(View.GONE);
            findViewById(R.id.general_winning_unit2).setVisibility(View.VISIBLE);
            rewardTipText.setVisibility(View.VISIBLE);
            rewardTipText.setText(data.getRewardTip());
        }
        // Any isShowAd other than 0 shows the ad row here, before the flow ad has even loaded.
        updateAdLayout(data.getIsShowAd());
        // A reward of -1 hides the whole ticker row.
        updateTickerVisibility(data.getReward());

        // Started here, after the data is bound, so the arrow animates once the dialog is filled
        // in.
        playArrowAnimation();

        // 设置曝光数据
        if (!TextUtils.isEmpty(data.getWindowName())){
            // Exposure is tracked only when a window name is given, and that name is used as the
            // event name.
            StatisticsManager.getInstance(this.getApplicationContext())
                    .trackSimpleEvent(data.getWindowName());
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void updateNewUserTag(int newUser) {
        // 0 hides the tag, 1 shows the new-user image; any other value leaves the tag as the
        // layout defines it.
        if (newUser == 0) {
            newUserTag.setVisibility(View.GONE);
        } else if (newUser == 1){
            newUserTag.setImageResource(R.mipmap.scene_ad_sdk__general_winning_new_tag);
            newUserTag.setVisibility(View.VISIBLE);

            // The extra user_private link appears only for new users, and only when
            // AdTextUtils.isErrorCodeInRange returns true.
            if (AdTextUtils.isErrorCodeInRange()) {
                TextView view = findViewById(R.id.user_private);
                view.setVisibility(View.VISIBLE);
                view.setText(Html.fromHtml(StringDecoder.decode("")));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // The click builds a launch JSON by replacing a placeholder in a template
                        // with a string that ends in the product id, then routes to it.
                        String userPrivate = StringDecoder.decode("") + AdCoreFacade.getPrdid();
                        String targetRouter = StringDecoder.decode("")
                                .replace(StringDecoder.decode(""), userPrivate);
                        LaunchRouter.launchFromJson(getApplicationContext(), targetRouter);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                });
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    private void loadCloseDialogAd() {
        // With no bean or no close position there is no close ad, and closeAdLoaded stays false,
        // so every close path just finishes.
        if (dialogBean == null || dialogBean.getCloseDialogPosition() == null) {
            return;
        }
        SceneAdRequest adRequest = new SceneAdRequest(dialogBean.getCloseDialogPosition());
        setAdPath(adRequest);
        closeAdWorker = new AdWorker(this,
                adRequest,
                null,
                new AdLoadListener() {
                    @Override
                    public void onAdFailed(String errorMsg) {
                        StringDecoder.decode("");
                        String fullErrorMsg = StringDecoder.decode("") + errorMsg;

                        for (int i = 0; i < 10; i++) {
                        }
                    }

                    @Override
                    public void onAdLoaded() {
                        closeAdLoaded = true;
                        // The simulate-click decision is taken only now, because the gift path
                        // needs a loaded close ad, and the decision may also retitle the more
                        // button.
                        simulateClickOpened = calculateOpenSimulateClick();
                        int b = Math.floorDiv(12, 10);
                        if (0 > b) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onAdShowFailed() {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        finish(); // as when the close ad closes: the dialog's content may be hidden for it
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onAdShowed() {
                        StringDecoder.decode("");
                        StringDecoder.decode("");

                        for (int i = 0; i < 10; i++) {
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        // The dialog content was hidden when this ad was shown, so closing the ad
                        // ends the activity.
                        finish();
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onStimulateSuccess() {

                        for (int i = 0; i < 10; i++) {
                        }
                    }

                    @Override
                    public void onVideoFinish() {

                        for (int i = 0; i < 10; i++) {
                        }
                    }
                });
        closeAdWorker.reloadSelf();
    }

    private void playGiftAnimation() {
        // The gift overlay is built once and added full size (-1 is MATCH_PARENT for both width
        // and height) on top of the window's decor view.
        if (rewardGiftView == null) {
            rewardGiftView = new CommonRewardGiftView(this);
            ((ViewGroup)getWindow().getDecorView()).addView(rewardGiftView, -1, -1);
        }

        // When the gift animation ends, the close ad is shown; the caller has already hidden the
        // dialog content.
        rewardGiftView.openGiftAnimation(()->{
            showCloseAd();
        });

        for (int i = 0; i < 10; i++) {
        }
    }

    private void updateMoreButton(int isShowMoreBtn, String moreBtnText) {
        // Only 1 shows the button; an empty or null text falls back to a fixed label. onCreate may
        // hide the button again to show it after a delay.
        if (isShowMoreBtn == 1) {
            moreBtnText = (moreBtnText == null || moreBtnText.isEmpty()) ?
                    StringDecoder.decode("") : moreBtnText;
            moreBtn.setText(moreBtnText);
            moreBtn.setVisibility(View.VISIBLE);
        } else {
            moreBtn.setVisibility(View.GONE);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Sends one map event with four entries: the action string, the reward, the coin source and
     * the source title. It reads dialogBean without a null check.
     */
    private void reportEvent(String clickAfter){
        HashMap map = new HashMap();
        map.put(StringDecoder.decode(""), clickAfter);
        map.put(StringDecoder.decode(""), String.valueOf(dialogBean.getReward()));
        map.put(StringDecoder.decode(""), dialogBean.getCoinFrom());
        map.put(StringDecoder.decode(""), dialogBean.getFromTitle());

        StatisticsManager.getInstance(this).trackEventWithMap(
                StringDecoder.decode(""),
                map
        );

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void loadDoubleAd() {

        // Loads only when the bean enables the double button and no worker exists yet.
        if (dialogBean != null && dialogBean.getIsShowDoubleBtn() == 1 && doubleAdWorker == null) {
            SceneAdRequest adRequest = new SceneAdRequest(dialogBean.getPosition());
            setAdPath(adRequest);
            doubleAdWorker = new AdWorker(this,
                    adRequest,
                    null,
                    new AdLoadListener() {
                        @Override
                        public void onAdFailed(String errorMsg) {
                            StringDecoder.decode("");
                            String fullErrorMsg = StringDecoder.decode("") + errorMsg;

                            for (int i = 0; i < 10; i++) {
                            }
                        }

                        @Override
                        public void onAdLoaded() {
                            if (dialogBean != null) {
                                // doubleAdReady is set before the button appears, so a tap after
                                // this point plays the video.
                                doubleAdReady = true;
                                // Reveals the double button and the multiple tag now that the
                                // video is ready to play.
                                updateDoubleTag(dialogBean.getIsShowDoubleBtn());
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                            }
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        }

                        @Override
                        public void onAdShowFailed() {
                            StringDecoder.decode("");
                            StringDecoder.decode("");

                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        }

                        @Override
                        public void onAdShowed() {
                            StringDecoder.decode("");
                            StringDecoder.decode("");

                            // The follow-up ad starts loading only once the double video is
                            // actually on screen.
                            loadAfterDoubleAd();
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        }

                        @Override
                        public void onAdClicked() {
                            StringDecoder.decode("");
                            StringDecoder.decode("");

                            int b = Math.floorDiv(12, 10);
                            if (0 > b) {
                                System.out.println("no, I am going to eat launch");
                            }
                        }

                        @Override
                        public void onAdClosed() {
                            if (afterDoubleAdWorker != null) {
                                // The after-double ad is shown when the video closes, but only if
                                // loadAfterDoubleAd created it.
                                afterDoubleAdWorker.showAdDefault(GeneralWinningDialog.this);
                            }
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                            }
                        }

                        @Override
                        public void onRewardFinish() {
                            StringDecoder.decode("");
                            StringDecoder.decode("");

                            // Hides the double button and tag so that the reward cannot be doubled
                            // twice.
                            updateDoubleTag(0);

                            //通知服务端双倍
                            showDialog();
                            // Chooses one route in priority order: the bean's request JSON, then
                            // the saved doubleRequest, then the wheel coin double with the detail
                            // id, business type and detail type. The loading dialog from
                            // showDialog is hidden either by requestDouble's listener or by the
                            // WheelEvent and ThirdPartyDataEvent handlers.
                            if (null != dialogBean.getRequestDoubleJsonString()) {
                                WinningDialogController.getIns(context).thirdPartyDouble(dialogBean.getRequestDoubleJsonString());
                            } else if (doubleRequest != null) {
                                requestDouble();
                            } else {
                                WinningDialogController.getIns(context).requestWheelCoinDouble(
                                        dialogBean.getCoinDetailId(),
                                        dialogBean.getBusinessType(),
                                        dialogBean.getCoinDetailType());
                            }
                            for (int i = 0; i < 10; i++) {
                            }
                        }

                        @Override
                        public void onVideoFinish() {
                            int b = Math.floorDiv(12, 10);
                            if (0 > b) {
                                System.out.println("no, I am going to eat launch");
                            }
                        }
                    });
            doubleAdWorker.reloadSelf();
        }
    }

    private void requestDouble(){
        // Callers must make sure doubleRequest is non-null first; onRewardFinish does so.
        doubleRequest.doRequest(new IDoubleListener() {
            @Override
            public void onSuccess(int coin) {
                // If the activity has already been destroyed, the result is dropped and the views
                // are not touched.
                if (isDestory()) {
                    for (int i = 0; i < 10; i++) {
                    }
                    return;
                }
                hideDialog();
                if (rewardTicker != null) {
                    // Shows the coin amount that the request returned, not a value computed here.
                    rewardTicker.setText(String.valueOf(coin));
                }
                for (int i = 0; i < 10; i++) {
                }
            }

            @Override
            public void onFail(String msg) {
                // On failure only the loading dialog goes away, and the ticker keeps the original
                // amount.
                hideDialog();

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });

        int b = Math.floorDiv(12, 10);
        if (0 > b) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private void hideHeadImage(int hideHeadImage) {

        // Only 1 acts: it hides the background image and the header, and zeroes the margins of the
        // background and the top spacer so that the content moves up. Both casts need margin-type
        // layout params from the parents.
        if (hideHeadImage == 1) {
            int id = R.id.bg_view;
            findViewById(id).setVisibility(View.GONE);
            AdaptationImageView bgImageView = findViewById(id);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bgImageView.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            bgImageView.setLayoutParams(layoutParams);
            findViewById(R.id.sceneadsdk_headImage).setVisibility(View.GONE);
            LinearLayout topSpace = findViewById(R.id.sceneadsdk_top_space);
            ViewGroup.MarginLayoutParams spaceLayoutParams = (ViewGroup.MarginLayoutParams) topSpace.getLayoutParams();
            spaceLayoutParams.setMargins(0, 0, 0, 0);
            topSpace.setLayoutParams(spaceLayoutParams);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void updateCloseType(int closeType) {
        // -1 hides both the countdown and the close button; because the back key is swallowed, the
        // dialog can then be left only through the other buttons or events.
        if (closeType == -1) {
            countDownText.setVisibility(View.GONE);
            closeBtn.setVisibility(View.GONE);
        }

        // 0 shows the close button at once; 1 runs the countdown; other values leave the layout's
        // own visibility.
        if (closeType == 0) {
            countDownText.setVisibility(View.GONE);
            closeBtn.setVisibility(View.VISIBLE);

        }
        else if (closeType == 1) {
            countDownText.setVisibility(View.VISIBLE);
            closeBtn.setVisibility(View.GONE);
            countDownText.setText(String.format(StringDecoder.decode(""), countDown));
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    // The decrement runs on the Timer's background thread, while the view updates
                    // are posted through handler to the main thread.
                    countDown -= 1;

                    handler.post(new Runnable() {
                        @Override
                        public void run() {

                            // At zero the text is swapped for the close button and the timer is
                            // cancelled, so ticks stop.
                            if (countDown <= 0) {
                                countDownText.setVisibility(View.GONE);
                                closeBtn.setVisibility(View.VISIBLE);
                                countDownTimer.cancel();
                            }
                            else {
                                countDownText.setText(String.format(StringDecoder.decode(""), countDown));
                            }

                            for (int i = 0; i < 10; i++) {
                            }

                        }
                    });

                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
            };
            // The first tick comes after 1000 ms and then one every 1000 ms; starting from 3, the
            // text reads 3, 2, 1 and the close button appears about 3 s in.
            countDownTimer.schedule(task, 1000, 1000);
        }

        int d = Math.floorDiv(12, 10);
        if (0 > d) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private void updateDoubleTag(int isShowDoubleBtn) {
        // 0 hides both the button and the multiple tag, and any other value shows them; the texts
        // and the tag animation are set in both cases.
        doubleBtn.setVisibility(isShowDoubleBtn == 0 ? View.GONE : View.VISIBLE);
        doubleBtn.setText(StringDecoder.decode(""));
        doubleNumText.setVisibility(isShowDoubleBtn == 0 ? View.GONE : View.VISIBLE);
        // The multiple is passed to the format as the bean returns it; the event handlers parse
        // that same value as an int.
        doubleNumText.setText(String.format(StringDecoder.decode(""), dialogBean.getMultiple()));
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_double_btn_tag_anim);
        doubleNumText.startAnimation(anim);
        for (int i = 0; i < 10; i++) {
        }
    }

    private void playArrowAnimation() {
        if (animImgView != null) {
            // Moves the arrow vertically from one parent height above to one parent height below,
            // with no horizontal movement.
            TranslateAnimation animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_PARENT, -1f,
                    Animation.RELATIVE_TO_PARENT, 1f);
            animation.setDuration(1200);
            // Plays once over 1200 ms, and fill-after leaves the arrow at its end position.
            animation.setFillAfter(true);
            animImgView.startAnimation(animation);
        }
    }

    private void loadTitleImage(String titleImageUrl) {
        ImageView imageView = findViewById(R.id.sceneadsdk_title_image);
        // A null value hides the title image. A value equal to the placeholder shows the layout's
        // own image without loading; anything else is loaded as a URL through Universal Image
        // Loader.
        if (titleImageUrl == null){
            imageView.setVisibility(View.GONE);
        }
        else {
            if (titleImageUrl.equals(titleImagePlaceholder)) {
                imageView.setVisibility(View.VISIBLE);
            }
            else {
                imageView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImage(titleImageUrl, new ImageLoadingAdapter() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        if (imageView != null) {
                            // Sets the bitmap when the asynchronous load completes; if the load
                            // fails, the view keeps what the layout gave it.
                            imageView.setImageBitmap(loadedImage);
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                });
            }
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void updateShowTip(String tip) {
        TextView tipView = findViewById(R.id.sceneadsdk_show_tip);
        // A null or empty tip hides the tip view.
        if (tip != null && !tip.isEmpty()) {
            tipView.setText(tip);
            tipView.setVisibility(View.VISIBLE);
        }
        else {
            tipView.setVisibility(View.GONE);
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    private void updateTickerVisibility(int reward) {
        // -1 stands for no amount and hides the ticker row; any other value, including 0, shows
        // it.
        if (reward == -1) {
            findViewById(R.id.sceneAdSdk_ticker_linner_layout).setVisibility(View.GONE);
        }
        else{
            findViewById(R.id.sceneAdSdk_ticker_linner_layout).setVisibility(View.VISIBLE);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    private void setAdPath(SceneAdRequest adRequest) {
        // Every ad request built here carries the same path, taken from the intent or created as a
        // default.
        adRequest.setAdPath(sceneAdPath);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void showCloseAd() {
        // Called when the gift animation ends; nothing is shown if the close ad was never created.
        if (closeAdWorker != null) {
            closeAdWorker.showAdDefault(this);
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    private void updateAdLayout(int show) {
        // Posted to the UI thread because the ad callbacks call this as well as bindDialogData.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adLayout.setVisibility(show == 0 ? View.GONE : View.VISIBLE);
                int c = Math.floorDiv(12, 10);
                if (0 > c) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    private void parseIntentData(){
        try {
            Intent data = getIntent();
            // The JSON string extra is checked first, then the Serializable extra; if neither is
            // present, a toast is shown and the bean stays null, so onCreate finishes.
            if (data.getStringExtra(CONFIG_STRING) != null) {
                dialogBean = JSON.parseObject(data.getStringExtra(CONFIG_STRING), GeneralWinningDialogBean.class);
            }
            else if (data.getSerializableExtra(CONFIG_JSON_OBJECT) != null){
                dialogBean = (GeneralWinningDialogBean) data.getSerializableExtra(CONFIG_JSON_OBJECT);
            }
            else {
                ToastUtils.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
            }
            // With no path extra, a default SceneAdPath is used so that setAdPath always has a
            // value.
            Parcelable path = data.getParcelableExtra(StringDecoder.decode(""));
            if (path != null) {
                SceneAdPath sdkPath = (SceneAdPath) path;
                sceneAdPath = sdkPath;
            }
            else {
                sceneAdPath = new SceneAdPath();
            }
        }
        catch (Exception e) {
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }


    /**
     * 判断是否能出开宝箱
     */
    public boolean calculateOpenSimulateClick() {

        // Applies only to more-button jump type 3 with a simulate-click config. winCount counts
        // loads past the threshold; for example current 7 and after 3 give 4, and with every 2 the
        // result is true (4 % 2 == 0), with every 3 it is false, and with every 0 it is true
        // whenever winCount is above 0.
        if (dialogBean.getMoreBtnJumpType() != 3 || dialogBean.getSimulateClick() == null){
            int b = Math.floorDiv(12, 10);
            if (0 > b) {
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }
        int winCount = dialogBean.getSimulateClick().getCurrentCount() - dialogBean.getSimulateClick().getAfterHowMannyTimes();
        int limitCount = dialogBean.getSimulateClick().getEveryNumTimes();
        if (winCount > 0 && (limitCount == 0 || winCount % limitCount == 0)){
            // Returning true also gives the more button a new label here.
            moreBtn.setText(StringDecoder.decode(""));
            int b = Math.floorDiv(12, 10);
            if (0 > b) {
                System.out.println("no, I am going to eat launch");
            }
            return true;
        }

        int b = Math.floorDiv(12, 10);
        if (0 > b) {
            System.out.println("no, I am going to eat launch");
        }
        return false;
    }

    @Override
    public void finish(){
        super.finish();
        // Passing 0, 0 removes the exit transition, so the dialog disappears without an animation.
        overridePendingTransition(0, 0);

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(WheelEvent event) {
        if (event == null) {
            for (int i = 0; i < 10; i++) {
            }
            return;
        }

        // 12 means the double succeeded: the loading dialog is hidden and the doubled amount is
        // shown. 11 only hides the loading dialog, and other codes are ignored.
        switch (event.getWhat()) {
            case 12:

                ((BaseActivity) context).hideDialog();
                if (dialogBean.getThirdParthDoubleAfter() != null) {
                    rewardTicker.setText(dialogBean.getThirdParthDoubleAfter());
                }
                else {
                    // With no third-party after-text, the amount is reward times the parsed
                    // multiple, for example 50 and "2" give 100; a non-numeric multiple makes
                    // parseInt throw NumberFormatException.
                    int multiple = Integer.parseInt(dialogBean.getMultiple());
                    rewardTicker.setText(String.valueOf((dialogBean.getReward() * multiple)));
                }
                break;

            case 11:

                ((BaseActivity) context).hideDialog();
                break;

            default:
                break;
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_winning_dialog);

        // The ready flags are reset before any ad is started, so no stale state gates the buttons.
        doubleAdReady = false;
        closeAdLoaded = false;
        context = this;
        contentLayout = findViewById(R.id.sceneadsdk_generalWinningDialogContent);
        rewardTicker = findViewById(R.id.sceneAdSdk_ticker_view);

        // Loads a custom typeface from the app assets for the reward ticker.
        Typeface typeface = Typeface.createFromAsset(getAssets(), StringDecoder.decode(""));
        rewardTicker.setTypeface(typeface);

        countDownText = findViewById(R.id.sceneAdSdk_count_down_close);
        closeBtn = findViewById(R.id.sceneAdSdk_close);
        closeBtn.setOnClickListener(this);
        // Must exist before bindDialogData, since close type 1 schedules on it there.
        countDownTimer = new Timer();
        newUserTag = findViewById(R.id.sceneAdSdk_newUser);
        doubleBtn = findViewById(R.id.sceneAdSd_double_btn);
        doubleBtn.setOnClickListener(this);
        doubleNumText = findViewById(R.id.sceneAdSd_num_anim);
        moreBtn = findViewById(R.id.sceneAdSd_more_btn);
        moreBtn.setOnClickListener(this);
        adLayout = findViewById(R.id.sceneAdSdk_ad_linner_layout);
        animImgView = findViewById(R.id.sceneadsdk_winning_dialog_anim_img);
        rewardTipText = findViewById(R.id.tv_reward_tip);
        tipsText = findViewById(R.id.tv_tips);

        // Registration happens before the null-bean check, so even an early finish is matched by
        // the unregister in onDestroy.
        EventBus.getDefault().register(this);

        parseIntentData();

        if (dialogBean == null){
            finish();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        // With no reward unit, placeholders in both unit labels are resolved; otherwise only the
        // first label gets the bean's unit.
        if (dialogBean.getRewardUnit() == null) {
            TextView leftUnitText = findViewById(R.id.general_winning_unit1);
            AdTextUtils.replacePlaceholdersInView(leftUnitText);
            TextView rightUnitText = findViewById(R.id.general_winning_unit2);
            AdTextUtils.replacePlaceholdersInView(rightUnitText);
        } else {
            TextView unitText = findViewById(R.id.general_winning_unit1);
            unitText.setText(dialogBean.getRewardUnit());
        }

        if (!TextUtils.isEmpty(dialogBean.getTips())) {
            tipsText.setVisibility(View.VISIBLE);
            // Tips are treated as HTML, so markup in the bean is rendered.
            tipsText.setText(Html.fromHtml(dialogBean.getTips()));
        }

        // Binding comes before the ad loads, so the loads see the final state of the views and the
        // bean.
        bindDialogData();

        loadDoubleAd();

        loadFlowAd();

        loadCloseDialogAd();

        long showMoreBtnDelayTime = dialogBean.getDelayDisplayMoreBtnTime();
        // A delay above 0 hides the more button and shows it again after that many milliseconds; 0
        // or a negative delay keeps the state set by updateMoreButton.
        if (showMoreBtnDelayTime > 0) {
            ViewUtils.hide(moreBtn);
            ThreadUtils.runInUIThreadDelayed(showMoreBtnTask, showMoreBtnDelayTime);
        }

        // Peeked only after the ads are started; it is read later, in onRewardFinish.
        doubleRequest = DoubleRequestSaver.peek();

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Posts a string event on teardown before releasing resources.
        AdCoreFacade.postStringEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        // Stops the countdown so that no ticks are posted to a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Cancels the double and flow ad workers; the close and after-double workers are left as
        // they are.
        if (doubleAdWorker != null) {
            doubleAdWorker.cancel();
        }

        if (flowAdWorker != null) {
            flowAdWorker.cancel();
        }

        doubleRequest = null;
        // Removes the pending show-more task so that it cannot run after destroy.
        ThreadUtils.removeFromUiThread(showMoreBtnTask);
        EventBus.getDefault().unregister(this);

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the dialog cannot be dismissed with back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            int b = Math.floorDiv(12, 10);
            if (0 > b) {
                System.out.println("no, I am going to eat launch");
            }
            return true;
        }

        boolean b = super.onKeyDown(keyCode, event);

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return b;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.sceneAdSdk_close) {
            // Close: if a close ad has loaded, it is shown and the content is hidden until the ad
            // closes; otherwise the activity finishes. In both cases a fixed route is launched and
            // the click is reported.
            if(dialogBean.getCloseDialogPosition() != null && closeAdLoaded){
                closeAdWorker.showAdDefault(this);
                contentLayout.setVisibility(View.INVISIBLE);
            }
            else {
                finish();
            }
            LaunchRouter.launchFromJson(this, StringDecoder.decode(""));
            reportEvent(StringDecoder.decode(""));


        }
        else if (view.getId() == R.id.sceneAdSd_more_btn) {
            // Jump types: -1 tracks and finishes; 1 shows the close ad or finishes; 0 runs a
            // WeChat task; 2 finishes; 3 plays the gift animation; 4 launches a route. Other
            // values do nothing.
            if (dialogBean.getMoreBtnJumpType() == -1) {
                String btnText = dialogBean.getMoreBtnText();
                StatisticsManager.getInstance(this).trackWithExtras(
                        dialogBean.getFromTitle(),
                        StringDecoder.decode("") + btnText, "");
                finish();
            }
            else if (dialogBean.getMoreBtnJumpType() == 1) {
                if (dialogBean.getCloseDialogPosition() != null && closeAdLoaded && closeAdWorker != null) {
                    // Unlike the close button, this path keeps the content visible and may show
                    // the bean's close-ad tip as a toast.
                    closeAdWorker.showAdDefault(this);
                    String tip = dialogBean.getCloseAdTip();
                    if (!TextUtils.isEmpty(tip)) {
                        ToastUtils.showSingleToast(this, tip);
                    }
                }
                else {
                    finish();
                }
                reportEvent(StringDecoder.decode(""));
            }
            else if (dialogBean.getMoreBtnJumpType() == 0) {
                String btnText = dialogBean.getMoreBtnText();
                WechatTaskController.getIns(getApplicationContext()).getAndExecWxTask(
                        StringDecoder.decode(""));
                reportEvent(StringDecoder.decode(""));
                StatisticsManager.getInstance(this).trackWithExtras(
                        dialogBean.getFromTitle(),
                        StringDecoder.decode("") + btnText, "");
                finish();
            }
            else if (dialogBean.getMoreBtnJumpType() == 2) {
                finish();
            }
            else if (dialogBean.getMoreBtnJumpType() == 3) {
                // The gift animation runs only when the simulate-click check passed and a close ad
                // is loaded; otherwise the activity finishes.
                if (simulateClickOpened && closeAdLoaded && closeAdWorker != null) {
                    playGiftAnimation();
                    contentLayout.setVisibility(View.INVISIBLE);
                }
                else {
                    finish();
                }
            }
            else if (dialogBean.getMoreBtnJumpType() == 4) {
                String btnText = dialogBean.getMoreBtnText();
                StatisticsManager.getInstance(this).trackWithExtras(
                        dialogBean.getFromTitle(),
                        StringDecoder.decode("") + btnText, "");
                LaunchRouter.launchFromJson(this, StringDecoder.decode(""));
                finish();
            }
        }
        else if (view.getId() == R.id.sceneAdSd_double_btn) {
            reportEvent(StringDecoder.decode(""));
            StatisticsManager.getInstance(this).trackWithExtras(dialogBean.getFromTitle(),
                    StringDecoder.decode(""),
                    "");
            // Both the report and the tracking fire on every tap, even when the video is not ready
            // and only a toast is shown.
            if (doubleAdReady && doubleAdWorker != null){
                doubleAdWorker.showAdDefault(this);
            }
            else {
                ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));

            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void thirdPartyDouble(ThirdPartyDataEvent event) {
        if (event == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        // 1 is handled like WheelEvent 12, hiding the loading dialog and showing the doubled
        // amount; 2 finishes the activity; other codes are ignored.
        switch (event.getWhat()) {
            case 1:
                ((BaseActivity) context).hideDialog();
                if (dialogBean.getThirdParthDoubleAfter() != null) {
                    rewardTicker.setText(dialogBean.getThirdParthDoubleAfter());
                }
                else {
                    int multiple = Integer.parseInt(dialogBean.getMultiple());
                    rewardTicker.setText(String.valueOf((dialogBean.getReward() * multiple)));
                }

                break;
            case 2:
                finish();
                break;

            default:
                break;
        }

        for (int i = 0; i < 10; i++) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCloseAdEvent(SignInShowAdEvent event){

        if (event == null) {

            int b = Math.floorDiv(12, 10);
            if (0 > b) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        switch (event.getWhat()) {
            case 1:
                // 1 shows the close ad over hidden content when the event asks for it and the
                // worker exists; closeAdLoaded is not checked here. Otherwise, and for 2, the
                // activity finishes.
                if (event.getData().getIsShow() == 1 && closeAdWorker != null) {
                    closeAdWorker.showAdDefault(this);
                    contentLayout.setVisibility(View.INVISIBLE);
                }
                else {
                    finish();
                }
                break;
            case 2:
                finish();
                break;

            default:
                break;
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 打开信息流广告时
     */
    public void openFlowAdAnimation() {
        // Called after the flow ad is shown, to reveal and animate the background behind it.
        View adBg = findViewById(R.id.sceneAdSd_ad_bg);
        adBg.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_ad_bg_anim);
        adBg.startAnimation(animation);

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
