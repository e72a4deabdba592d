/*
 * Shows a consent dialog that cannot be cancelled, with a layout and text setup chosen by whether
 * the device activation status is 0. Callers pass an agree Runnable and a refuse Runnable through
 * showWithCallbacks, which stores them before show() so the click handlers can read them later.
 * Agreeing dismisses the dialog and hands off to checkPrivacyChannel, which runs the agree
 * callback either after a one-second delay on the UI thread, for matching channels, or at once.
 * Disagreeing opens a second confirmation dialog: its confirm path rejoins the agree flow, while
 * its refuse path runs the refuse callback and dismisses. Each step reports analytics through
 * PrivacyEventTracker and AdReportController.
 */
package com.xm.ark.privacyAgreement;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.utils.common.MmkvHelper;
import com.xm.ark.base.dialog.AnimationDialog;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.DeviceActivateManager2;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

import unnamed.AdReportController;

/**
 * @Des 隐私协议合规弹框
 */
public class PrivacyAgreementDialog extends AnimationDialog {

    /**
     * Set only by showWithCallbacks and may be null, in which case agreeing just closes the
     * dialog.
     */
    private Runnable proceedCallback;
    /**
     * Reached only from the refusal path of the second dialog; a null value is skipped.
     */
    private Runnable refuseCallback;

    public PrivacyAgreementDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * 延迟1秒后执行同意回调
     */
    private void proceedAfterDelay() {
        // The field is read when the posted task runs, 1000 ms later, not when it is posted.
        ThreadUtils.runInUIThreadDelayed(new Runnable() {
            @Override
            public void run() {
                if (proceedCallback != null) {
                    proceedCallback.run();
                }
            }
        }, 1000);
    }

    /**
     * 判断隐私合规渠道
     */
    private void checkPrivacyChannel() {
        // 满足渠道条件时延迟回调
        if (PrivacyChannelChecker.isTargetChannel()) {
            // The target-channel check comes before the configured list, and returning here keeps
            // the callback from also running in the immediate path below.
            proceedAfterDelay();
            return;
        }
        // 走延迟回调逻辑
        List<String> list = AdCoreFacade.getAdParams().getPrivacyDelayCallbackChannels();
        // Each list entry is compared with equals, which is exact and case-sensitive; a null list
        // or no match falls through to the immediate call.
        String channelNam = AdCoreFacade.getChannelName();
        if(list != null){
            for(String channel: list){
                if(channel.equals(channelNam)){
                    proceedAfterDelay();
                    return;
                }
            }
        }
        // 默认直接回调处理
        if (proceedCallback != null) {
            proceedCallback.run();
        }
    }

    /**
     * 构建协议说明文本，包含用户协议与隐私政策链接
     * @param descriptionView 承载可点击文本的视图
     * @param privacyLinkColor 链接颜色
     * @return 协议说明文本
     */
    private CharSequence buildAgreementText(TextView descriptionView, String privacyLinkColor) {
        // The app name goes into both the lead sentence and the company sentence.
        String appName = AppUtils.getAppName(getContext(), getContext().getPackageName());
        // Reads the tip that PrivacyConfigCache stores in MMKV; when nothing has been cached, the
        // null default leaves the tip out.
        String privacyTip = MmkvHelper.getMmkv(StringDecoder.decode("")).decodeString(StringDecoder.decode(""), null);
        // with(null) only yields a plain builder, while the link pieces below are built on the
        // given view so their click spans work there.
        SpannableStringBuilder builder = SpanUtils.with(null).append(StringDecoder.decode("") + appName + StringDecoder.decode("")).create();
        // The company sentence is added only when a company name is set; the format receives
        // appName first, then the company name.
        if (!TextUtils.isEmpty(AdCoreFacade.getAdParams().getCompanyName())) {
            builder.append(String.format(StringDecoder.decode(""), appName, AdCoreFacade.getAdParams().getCompanyName()));
        }
        if (!TextUtils.isEmpty(privacyTip)) {
            builder.append(privacyTip).append("\n");
        }
        // The final order is: lead text, optional company sentence, optional tip plus newline,
        // fixed text, agreement link, fixed text, policy link, then trailing text.
        builder.append(StringDecoder.decode("")).append(SpanUtils.with(descriptionView).append(StringDecoder.decode("")).setClickSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                // The first argument 1 marks this dialog and the second 1 marks the user-agreement
                // link; the policy link below passes 2.
                PrivacyEventTracker.trackEvent(1, 1);
                ModuleService.getService(ISupportService.class).launchAgreementPage(getContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Replaces the default link color with privacyLinkColor, which is parsed again on
                // every redraw.
                ds.setColor(Color.parseColor(privacyLinkColor));
            }
        }).create()).append(StringDecoder.decode("")).append(SpanUtils.with(descriptionView).append(StringDecoder.decode("")).setClickSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                PrivacyEventTracker.trackEvent(1, 2);
                ModuleService.getService(ISupportService.class).launchPolicyPage(getContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor(privacyLinkColor));
            }
        }).create()).append(StringDecoder.decode(""));
        builder.append(StringDecoder.decode(""));
        return builder;
    }

    /**
     * 普通布局：标题、协议内容与描述
     */
    private void setupDescriptionViews() {
        // Used for the activation-status-0 layout: the agreement text goes into tv_detail and
        // tv_desc gets a separate plain string.
        TextView descriptionView = findViewById(R.id.tv_desc);
        AppUtils.getAppName(getContext(), getContext().getPackageName());
        TextView titleView = findViewById(R.id.tv_title);
        titleView.setText(StringDecoder.decode(""));
        TextView contentView = findViewById(R.id.tv_detail);
        String privacyLinkColor = StringDecoder.decode("");
        // contentView is passed so the link spans are bound to the view that actually displays
        // them.
        CharSequence content = buildAgreementText(contentView, privacyLinkColor);
        contentView.setText(content);
        String descripText = StringDecoder.decode("");
        descriptionView.setText(descripText);
    }

    /**
     * 绿色布局：标题与协议内容
     */
    private void setupTitleAndDetail() {
        // Used for the other layout, which sets only the title and detail and never touches
        // tv_desc.
        String appName = AppUtils.getAppName(getContext(), getContext().getPackageName());
        TextView titleView = findViewById(R.id.tv_title);
        String titleText = StringDecoder.decode("");
        titleView.setText(titleText);
        TextView contentView = findViewById(R.id.tv_detail);
        String linkColor = StringDecoder.decode("");
        CharSequence content = buildAgreementText(contentView, linkColor);
        contentView.setText(content);
    }

    @Override
    protected int getLayoutResource() {
        // init checks the same status, and the two must agree, because the setup methods look up
        // ids in the layout returned here.
        if (DeviceActivateManager2.getInstance().getActivateStatus() == 0) {
            return R.layout.dialog_privacy_agreement_layout;
        } else {
            return R.layout.dialog_privacy_agreement_green_layout;
        }
    }

    @SuppressLint("")
    @Override
    protected void init() {
        // The back key and outside taps cannot close the dialog, so the user must choose agree or
        // disagree.
        setCancelable(false);
        if (DeviceActivateManager2.getInstance().getActivateStatus() == 0) {
            setupDescriptionViews();
        } else {
            setupTitleAndDetail();
        }
        findViewById(R.id.agree).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The second argument 1 marks the agree button; disagree passes 2.
                PrivacyEventTracker.trackClick(1, 1);
                AdReportController.getInstance().reportEvent(StringDecoder.decode(""), StringDecoder.decode(""), DeviceActivateManager2.getInstance().getDeviceInfo());
                // The dialog is dismissed before the channel check, so it is already gone when the
                // callback runs, whether at once or delayed.
                dismissNoAnimation();
                checkPrivacyChannel();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(R.id.disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                PrivacyEventTracker.trackClick(1, 2);
                AdReportController.getInstance().reportEvent(StringDecoder.decode(""), StringDecoder.decode(""), DeviceActivateManager2.getInstance().getDeviceInfo());
                // This dialog stays open beneath the second one until one of the second dialog's
                // callbacks closes it.
                PrivacyAgreementAgainDialog againDialog = new PrivacyAgreementAgainDialog(v.getContext(), 2);
                againDialog.showWithCallbacks(new Runnable() {
                    @Override
                    public void run() {
                        AdReportController.getInstance().reportEvent(StringDecoder.decode(""), StringDecoder.decode(""), DeviceActivateManager2.getInstance().getDeviceInfo());
                        // Confirming in the second dialog follows the same dismiss-then-check path
                        // as the agree button.
                        dismissNoAnimation();
                        checkPrivacyChannel();
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        AdReportController.getInstance().reportEvent(StringDecoder.decode(""), StringDecoder.decode(""), DeviceActivateManager2.getInstance().getDeviceInfo());
                        // The refuse callback runs before this dialog is dismissed.
                        if (refuseCallback != null) {
                            refuseCallback.run();
                        }
                        dismiss();
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void showWithCallbacks(Runnable proceedCallback, Runnable refuseCallback) {
        this.proceedCallback = proceedCallback;
        this.refuseCallback = refuseCallback;
        // The display event is tracked only after show(); the 1 marks this dialog, and the update
        // dialog passes 3.
        show();
        PrivacyEventTracker.trackPrivacyCategory(1);
        AdReportController.getInstance().reportEvent(StringDecoder.decode(""), null, DeviceActivateManager2.getInstance().getDeviceInfo());
    }
}
