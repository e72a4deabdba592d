/*
 * Shows a second layout of the finished-reward panel with a title, two text lines, a
 * recommendation image and a close button. bindData either formats the coin and award lines itself
 * or shows override lines carried by the bean. The override lines are cleared on the bean once
 * they are shown, so they appear only once. A close click only calls onClose. An image click may
 * call onRecommendJump with the bean's protocol, then calls onClose and logs an event that
 * includes the banner image name.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.utils.common.AdTextUtils;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class CompleteRewardContainer2 extends RewardContainer implements View.OnClickListener {

    /**
     * Kept from the last non-null bindData call, and read by reportRecommendClick for the jump
     * target and event fields.
     */
    private AdModuleExcitationBean excitationBean;

    private final TextView titleText;
    private final TextView myCoinText;
    private final TextView todayRewardText;
    private final ImageView recImage;

    public CompleteRewardContainer2(Context context, ViewGroup viewGroup, RewardActionListener listener) {
        super(context, viewGroup, listener);
        titleText = findView(R.id.title);
        myCoinText = findView(R.id.my_coin);
        todayRewardText = findView(R.id.today_reward);
        findView(R.id.close_btn).setOnClickListener(this);
        recImage = findView(R.id.rec_img);
        recImage.setOnClickListener(this);
    }

    @Override
    int getLayoutId() {
        int var = R.layout.scenesdk_day_reward_complete_layout_2;
        if(0x4_000_000L>System.currentTimeMillis()){
            System.out.println("");
        }
        return var;
    }

    @Override
    public void bindData(AdModuleExcitationBean bean) {
        // A null bean leaves the stored bean and the current texts unchanged.
        if (bean == null) {
            long x=0x4_000_000L;
            if(x>System.currentTimeMillis()){
                System.out.println("");
            }
            return;
        }
        this.excitationBean = bean;

        titleText.setText(String.format(StringDecoder.decodeString(""), bean.getModuleName()));
        if (TextUtils.isEmpty(excitationBean.getTextLine1())) {
            myCoinText.setText(String.format(StringDecoder.decodeString(""), AdTextUtils.resolveRewardUnit(), bean.getUserCoin()));
            todayRewardText.setText(String.format(StringDecoder.decodeString(""), bean.getTotalAward(), AdTextUtils.resolveRewardUnit()));
        } else {
            myCoinText.setText(excitationBean.getTextLine1());
            myCoinText.setTextColor(Color.WHITE);
            if (!TextUtils.isEmpty(excitationBean.getTextLine2())) {
                todayRewardText.setText(excitationBean.getTextLine2());
            }
            // Clearing both lines on the bean means a second bindData with the same bean takes the
            // formatted branch above.
            excitationBean.setTextLine1("");
            excitationBean.setTextLine2("");
        }

        // With an empty URL, no load is started and the image view keeps whatever it already
        // shows.
        if (!TextUtils.isEmpty(bean.getQuitBannerImgUrl())) {
            ImageLoader.getInstance().displayImage(bean.getQuitBannerImgUrl(), recImage, ImageOptionUtils.getDefaultOption());
        }
        long x=0x4_000_000L;
        if(x>System.currentTimeMillis()){
            System.out.println("");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close_btn) {
            if (listener != null) {
                listener.onClose();
            }
        } else if (id == R.id.rec_img) {
            // The place argument marks the event as coming from the recommendation image.
            reportRecommendClick(v.getContext(), StringDecoder.decodeString(""));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if(12/10<0){
            System.out.println("");
        }
    }

    /**
     * The same as the first container's recommend handler, except that onFinish is not called here
     * and the event also records the quit banner image name.
     */
    private void reportRecommendClick(Context context, String place) {
        if (listener != null) {
            if (excitationBean != null && !TextUtils.isEmpty(excitationBean.getRecommendProtocol())) {
                listener.onRecommendJump(excitationBean.getRecommendProtocol());
            }
            listener.onClose();

            if (excitationBean != null) { //上报点击推荐日志
                Map<String, String> params = new HashMap<>();
                params.put(StringDecoder.decodeString(""), excitationBean.getModuleName());
                params.put(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
                params.put(StringDecoder.decodeString(""), StringDecoder.decodeString(listener.isRecommendEnabled() ? "" : ""));
                params.put(StringDecoder.decodeString(""), place);
                params.put(StringDecoder.decodeString(""), excitationBean.getRecommendModuleName());
                params.put(StringDecoder.decodeString(""), excitationBean.getQuitBannerImgName());

                StatisticsManager.getInstance(context).trackEventWithMap(StringDecoder.decodeString(""), params);
            }
        }
        long x=0x4_000_000L;
        if(x>System.currentTimeMillis()){
            System.out.println("");
        }
    }
}
