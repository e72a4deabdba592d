/*
 * Shows a privacy-update dialog that cannot be cancelled: a title, an optional HTML detail, and a
 * description that ends in a clickable privacy-policy link. Only the iv_close button dismisses it,
 * and each show() logs display category 3.
 */
package com.xm.ark.privacyAgreement;

import android.graphics.Color;
import android.text.Html;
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
import com.xm.ark.base.dialog.AnimationDialog;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.obraren.step_obraren.StringDecoder;

/**
 * desc   : 更新隐私协议
 */
public class PrivacyAgreementVChangeDialog extends AnimationDialog {

    /**
     * HTML for tv_detail; when it is null or empty, the detail view keeps the text from its
     * layout.
     */
    private String detailHtml;

    protected PrivacyAgreementVChangeDialog() {
        super(null);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_privacy_agreement_v_change_layout;
    }

    @Override
    protected void init() {
        setCancelable(false);
        // 设置描述文本视图
        TextView descriptionView = findViewById(R.id.tv_desc);
        TextView titleView = findViewById(R.id.tv_title);
        titleView.setText(StringDecoder.decode(""));
        if (!TextUtils.isEmpty(detailHtml)) {
            TextView contentView = findViewById(R.id.tv_detail);
            contentView.setText(Html.fromHtml(detailHtml));
        }

        // 使用SpanUtils构建带有隐私政策链接的文本，并设置自定义颜色
        SpannableStringBuilder secondContent = SpanUtils.with(null).append(StringDecoder.decode("")).create();
        SpannableStringBuilder secondBuilder = SpanUtils.with(descriptionView)
                .append(StringDecoder.decode(""))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View widget) {
                        // The 3 marks this dialog and the 2 marks the policy link, the same link
                        // code the main dialog uses.
                        PrivacyEventTracker.trackEvent(3, 2);
                        ModuleService.getService(ISupportService.class).launchPolicyPage(getContext());
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // 设置链接颜色
                        ds.setColor(Color.parseColor(StringDecoder.decode("")));
                    }
                })
                .create();
        secondContent.append(secondBuilder);
        // 设置组合后的文本到视图
        descriptionView.setText(secondContent);
        // The method reference sends clicks to onCloseClicked, which dismisses the dialog.
        findViewById(R.id.iv_close).setOnClickListener(this::onCloseClicked);
    }

    @SensorsDataInstrumented
    private void onCloseClicked(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void show() {
        super.show();
        // Tracked after super.show(), with the same method the main dialog calls with 1.
        PrivacyEventTracker.trackPrivacyCategory(3);
    }
}
