/*
 * Shows the daily reward panel while the reward is not yet complete. The constructor wires the
 * continue-play and close buttons. bindData writes HTML-formatted play-count and remaining-count
 * texts, the user's coin total, a progress bar fed with total and today's award, and the title.
 * Both buttons call onClose. Continue-play also logs a statistics event built from the bean stored
 * by the last bindData.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.base.views.DayRewardProgressBar;
import com.xm.ark.adcore.utils.common.AdTextUtils;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.statistics.StatisticsManager;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class NoCompleteRewardContainer extends RewardContainer implements View.OnClickListener {

    private AdModuleExcitationBean excitationBean;
    private TextView playTimeText;
    private DayRewardProgressBar progressBar;
    private final TextView remainingTimeText;
    private final TextView totalCoinText;
    private final TextView titleText;

    public NoCompleteRewardContainer(Context context, ViewGroup viewGroup, RewardActionListener listener) {
        super(context, viewGroup, listener);
        playTimeText = findView(R.id.play_time_tv);
        progressBar = findView(R.id.reward_progress);
        remainingTimeText = findView(R.id.remaing_time_tv);
        totalCoinText = findView(R.id.total_coin_tv);
        findView(R.id.continue_play_btn).setOnClickListener(this);
        findView(R.id.close_btn).setOnClickListener(this);
        titleText = findView(R.id.title);
    }

    @Override
    int getLayoutId() {
        int var = R.layout.scenesdk_day_reward_no_complete_layout;
        if(0x4_000_000L>System.currentTimeMillis()){
            System.out.println("");
        }
        return var;
    }

    @Override
    public void bindData(AdModuleExcitationBean bean) {
        // The bean is stored before the null check, so binding null clears it. Later continue
        // clicks then skip the event, while the views keep their earlier content.
        this.excitationBean = bean;
        if (bean == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("");
            }
            return;
        }
        if (playTimeText != null) {
            // Html.fromHtml turns markup in the formatted string into styled text. Locale.CHINESE
            // fixes number formatting whatever the device locale. The arguments are action, award
            // count, total award and unit, in that order.
            playTimeText.setText(Html.fromHtml(String.format(Locale.CHINESE, StringDecoder.decodeString(""),
                    bean.getModuleAction(),
                    bean.getTotalAwardCount(),
                    bean.getTotalAward(), AdTextUtils.resolveRewardUnit())));
        }
        if (remainingTimeText != null) {
            remainingTimeText.setText(Html.fromHtml(String.format(Locale.CHINESE, StringDecoder.decodeString(""), bean.getUsableAwardCount())));
        }
        if (totalCoinText != null) {
            totalCoinText.setText(String.format(StringDecoder.decodeString(""), AdTextUtils.resolveRewardUnit(), bean.getUserCoin()));
        }
        if (progressBar != null) {
            // The progress bar gets the day's total award and the amount awarded today, and it
            // derives the fill from them.
            progressBar.updateProgress(bean.getTotalAward(), bean.getTodayAward());
        }
        titleText.setText(String.format(StringDecoder.decodeString(""), bean.getModuleName()));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        // Here the event is logged outside the listener check, so it is sent even when no listener
        // is set, unlike the continue event in the finished panel.
        if (id == R.id.continue_play_btn) {
            if (listener != null) {
                listener.onClose();
            }

            if (excitationBean != null) {
                Map<String, String> params = new HashMap<>();
                params.put(StringDecoder.decodeString(""), excitationBean.getModuleName()); //模块名称
                params.put(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
                params.put(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
                params.put(StringDecoder.decodeString(""), StringDecoder.decodeString(""));

                StatisticsManager.getInstance(v.getContext())
                        .trackEventWithMap(StringDecoder.decodeString(""), params);
            }
        } else if (id == R.id.close_btn) {
            if (listener != null) {
                listener.onClose();
            }
        }
        // Reports every click on this panel to the view-click tracker, whatever its id.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (Build.BRAND.equals("")&&Build.VERSION.SDK_INT>System.currentTimeMillis()) {
            System.out.println("");
        }
        
    }
}
