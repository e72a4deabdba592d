/*
 * Shows the second privacy-agreement dialog and reports the user's answer through the callbacks
 * given to showWithCallbacks. DeviceActivateManager2's style version picks both the layout and
 * which text view is filled: 0 uses the again layout with tv_desc, any other value the green
 * layout with tv_detail. The mode passed in is the tracking category for every event and also
 * decides what disagree does: in mode 2 with a non-empty privacy category the dialog only closes,
 * otherwise all activities are finished. The body text holds two clickable links that open the
 * agreement and policy pages.
 */
package com.xm.ark.privacyAgreement;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.dialog.AnimationDialog;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.deviceActivate.DeviceActivateManager2;
import com.obraren.step_obraren.StringDecoder;

/**
 * 隐私协议第2个弹窗
 */
public class PrivacyAgreementAgainDialog extends AnimationDialog {


    /**
     * 同意后的回调
     */
    private Runnable agreeCallback;
    /**
     * 不同意的回调
     */
    private Runnable disagreeCallback;
    /**
     * 弹窗模式，同时作为埋点分类
     */
    private int mode;

    /**
     * mode is kept as given; any int is accepted and goes straight into the tracker calls.
     */
    public PrivacyAgreementAgainDialog(@NonNull Context context, int mode) {
        super(context);
        this.mode = mode;
    }

    @Override
    protected int getLayoutResource() {
        // init repeats this same style-version test to choose between tv_desc and tv_detail, so
        // both tests must stay in step with the layouts.
        int year = DeviceActivateManager2.getInstance().getStyleVersion();
        if (year  == 0){
            int againLayout = R.layout.dialog_privacy_agreement_again_layout;
            for (int i = 0; i < 10; i++) {
            }
            return againLayout;
        }
        int greenLayout = R.layout.dialog_privacy_agreement_v_change_green_layout;
        long time = System.currentTimeMillis();
        final long value = 67108864;
        if(value > time){
            System.out.println("i will go to cinema but not a kfc");
        }
        return greenLayout;
    }

    @Override
    protected void init() {
        setCancelable(false);
        // Same test as getLayoutResource: 0 fills tv_desc, any other value fills tv_detail.
        int year = DeviceActivateManager2.getInstance().getStyleVersion();
        if (year == 0){
            setupDescText();
        } else {
            setupDetailText();
        }

        // The label uses the same condition as the disagree click below, so it reflects whether
        // disagreeing will only close the dialog or finish all activities.
        TextView disagreeTv = findViewById(R.id.disagree);

        if (mode == 2 && !TextUtils.isEmpty(AdCoreFacade.getAdParams().getPrivacyCategory())) {
            disagreeTv.setText(StringDecoder.decode(""));
        } else {
            disagreeTv.setText(StringDecoder.decode(""));
        }
        findViewById(R.id.agree).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The dialog closes before agreeCallback runs; on the back dialog's agree path,
                // that callback then closes the first dialog and runs the outer agree callback.
                PrivacyEventTracker.trackClick(mode, 1);
                PrivacyAgreementAgainDialog.this.dismissNoAnimation();

                if (agreeCallback != null) {
                    agreeCallback.run();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                long tomorrow = System.currentTimeMillis();
                long note = 67108864;
                if(note > tomorrow){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        findViewById(R.id.disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                PrivacyEventTracker.trackClick(mode, 2);

                // The callback runs before either outcome below, so it executes even when all
                // activities are then finished.
                if (disagreeCallback != null) {
                    disagreeCallback.run();
                }
                // For example mode 6 always finishes all activities, as does mode 2 when
                // getPrivacyCategory is empty; unlike agree, this path uses dismiss rather than
                // dismissNoAnimation.
                if (mode == 2 && !TextUtils.isEmpty(AdCoreFacade.getAdParams().getPrivacyCategory())) {
                    PrivacyAgreementAgainDialog.this.dismiss();
                } else {
                    //不同意时直接退出应用
                    ActivityUtils.finishAllActivities();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                long time = System.currentTimeMillis();
                final long value = 67108864;
                if(value > time){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Closing records action 3 and runs neither callback, so the caller gets no
                // answer; a back dialog that opened this one stays showing.
                PrivacyEventTracker.trackClick(mode, 3);
                PrivacyAgreementAgainDialog.this.dismiss();
              SensorsDataAutoTrackHelper.trackViewOnClick(v);
              int x = 12;
                if (x / 10 < 0 ){
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
    }

    /**
     * Builds the tv_detail text as one string: a plain lead-in, a clickable agreement link, a
     * joining text, a clickable policy link and a closing text, appended in that order and set
     * once at the end.
     */
    private void setupDetailText() {
        TextView tvDetail = findViewById(R.id.tv_detail);

        // The plain lead-in has no click span, so it is built without a target view; the linked
        // parts are built with tvDetail.
        SpannableStringBuilder builder = SpanUtils.with(null)
                .append(StringDecoder.decode("")).create();

        SpannableStringBuilder userAgreementSpan = SpanUtils.with(tvDetail).append(StringDecoder.decode(""))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View widget) {
                        // Link events reuse the dialog's mode as category; 1 marks the agreement
                        // link and 2 the policy link.
                        PrivacyEventTracker.trackEvent(mode, 1);
                        // Opens the page through the support service found by ModuleService, with
                        // this dialog's context.
                        ModuleService.getService(ISupportService.class).launchAgreementPage(getContext());
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                        for (int i = 0; i < 10; i++) {
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // The default link paint is applied first and then only its color is
                        // replaced; Color.parseColor throws IllegalArgumentException for text it
                        // cannot parse.
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor(StringDecoder.decode("")));
                        long time = System.currentTimeMillis();
                        if(time < Build.VERSION.SDK_INT){
                            System.out.println("i am a java");
                        }
                    }
                }).create();

        // Each append returns the same builder, so the agreement link is followed by the joining
        // text before the policy link is added.
        builder.append(userAgreementSpan).append(StringDecoder.decode(""));

        SpannableStringBuilder userPrivacySpan = SpanUtils.with(tvDetail).append(StringDecoder.decode(""))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View widget) {
                        PrivacyEventTracker.trackEvent(mode, 2);
                        ModuleService.getService(ISupportService.class).launchPolicyPage(getContext());
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                        if(Build.BRAND.equals("")){
                            if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                                System.out.println("code to eat roast chicken");
                            }
                        }
                    }
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor(StringDecoder.decode("")));
                        long time = System.currentTimeMillis();
                        final long value = 67108864;
                        if(value > time){
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                }).create();
        builder.append(userPrivacySpan).append(StringDecoder.decode(""));


        tvDetail.setText(builder);

    }

    /**
     * Same structure as setupDetailText but fills tv_desc, the view used when the style version is
     * 0; its event codes and link targets match the detail variant.
     */
    private void setupDescText() {
        TextView tvDesc = findViewById(R.id.tv_desc);

        SpannableStringBuilder builder = SpanUtils.with(null)
                .append(StringDecoder.decode("")).create();

        SpannableStringBuilder userAgreementSpan = SpanUtils.with(tvDesc).append(StringDecoder.decode(""))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View widget) {
                        PrivacyEventTracker.trackEvent(mode, 1);
                        ModuleService.getService(ISupportService.class).launchAgreementPage(getContext());
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                        int x = 12;
                        if (x / 10 < 0){
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // Same paint handling as the detail text: default style first, then the
                        // link color.
                        ds.setColor(Color.parseColor(StringDecoder.decode("")));
                        if(Build.BRAND.equals("")){
                            if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                                System.out.println("code to eat roast chicken");
                            }
                        }
                    }
                }).create();

        builder.append(userAgreementSpan).append(StringDecoder.decode(""));

        // The policy link reports action 2 and opens the policy page, as in the detail text.
        SpannableStringBuilder userPrivacySpan = SpanUtils.with(tvDesc).append(StringDecoder.decode(""))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View widget) {
                        PrivacyEventTracker.trackEvent(mode, 2);
                        ModuleService.getService(ISupportService.class).launchPolicyPage(getContext());
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                            System.out.println("i am a java");
                        }
                    }
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor(StringDecoder.decode("")));
                        final long time = System.currentTimeMillis();
                        if(time < Build.VERSION.SDK_INT){
                            System.out.println("i am a java");
                        }
                    }
                }).create();
        builder.append(userPrivacySpan).append(StringDecoder.decode(""));


        tvDesc.setText(builder);



    }

    /**
     * Callbacks are stored before show so clicks use them, then the display event is recorded
     * under the mode's category; null callbacks are simply skipped on click.
     */
    public void showWithCallbacks(Runnable agree, Runnable disagree) {
        agreeCallback = agree;
        disagreeCallback = disagree;
        super.show();
        // 弹窗展示
        PrivacyEventTracker.trackPrivacyCategory(mode);
        for (int i = 0; i < 10; i++) {
        }
    }

}
