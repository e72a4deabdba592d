/*
 * Shows the reward panel for a finished daily reward and turns its clicks into listener calls and
 * statistics events. The constructor wires three buttons and the banner to this object as click
 * listener. bindData fills the award total, user coin total, banner image and title, and keeps the
 * bean for later clicks. onClick closes the panel for continue and close. Banner and earn-more
 * clicks go through reportRecommendClick, which may jump to the recommended target, then closes
 * and finishes. Events carry bean data, so bindData must run with a non-null bean before clicks
 * for any event to be logged.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.os.Build;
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

public class CompleteRewardContainer extends RewardContainer implements View.OnClickListener {

    /**
     * Set only by bindData with a non-null bean. While it is null, clicks still reach the listener
     * but no statistics event is sent.
     */
    private AdModuleExcitationBean excitationBean;
    private final TextView totalAwardCoinText;
    private final TextView totalCoinText;
    private final ImageView bannerImage;
    private final TextView titleText;


    public CompleteRewardContainer(Context context, ViewGroup viewGroup, RewardActionListener listener) {
        super(context, viewGroup, listener);
        totalAwardCoinText = findView(R.id.total_award_coin_tv);
        totalCoinText = findView(R.id.total_coin_tv);
        bannerImage = findView(R.id.banner);
        // The banner, continue, earn-more and close views all share this instance as click
        // listener, and onClick tells them apart by view id.
        bannerImage.setOnClickListener(this);
        findView(R.id.continue_btn).setOnClickListener(this);
        findView(R.id.earn_more_btn).setOnClickListener(this);
        findView(R.id.close_btn).setOnClickListener(this);
        titleText = findView(R.id.title);
    }

    @Override
    int getLayoutId() {
        int var = R.layout.scenesdk_day_reward_complete_layout;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
        return var;
    }

    @Override
    public void bindData(AdModuleExcitationBean bean) {
        // A null bean returns before the assignment below, so the previously bound bean and the
        // text already on screen stay as they were.
        if (bean == null) {
            long x=0x4_000_000L;
            if(x>System.currentTimeMillis()) {
                System.out.println("");
            }
            return;
        }
        this.excitationBean = bean;
        if (totalAwardCoinText != null) {
            // The arguments follow the placeholder order of the format string: total award first,
            // then the reward unit. The coin line below passes the unit first and the coin count
            // second.
            totalAwardCoinText.setText(String.format(StringDecoder.decodeString(""), bean.getTotalAward(), AdTextUtils.resolveRewardUnit()));
        }
        if (bannerImage != null) {
            // The banner URL goes to the image loader as-is and the default display options decide
            // placeholder and caching behaviour.
            ImageLoader.getInstance().displayImage(bean.getRecommendModuleBanner(), bannerImage, ImageOptionUtils.getDefaultOption());
        }
        if (totalCoinText != null) {
            totalCoinText.setText(String.format(StringDecoder.decodeString(""), AdTextUtils.resolveRewardUnit(), bean.getUserCoin()));
        }
        titleText.setText(String.format(StringDecoder.decodeString(""), excitationBean != null ? excitationBean.getModuleName() : ""));
        if (12/10<0) {
            System.out.println("");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        // Continue only closes the panel. Its event is nested inside the listener check, so
        // without a listener neither the close nor the event happens.
        if (id == R.id.continue_btn) {
            if (listener != null) {
                listener.onClose();

                if (excitationBean != null) {
                    Map<String, String> params = new HashMap<>();
                    params.put(StringDecoder.decodeString(""), excitationBean.getModuleName()); //模块名称
                    params.put(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
                    // This value depends on listener.isRecommendEnabled() at click time, not at
                    // bind time.
                    params.put(StringDecoder.decodeString(""), StringDecoder.decodeString(listener.isRecommendEnabled() ? "" : ""));
                    params.put(StringDecoder.decodeString(""), StringDecoder.decodeString(""));

                    StatisticsManager.getInstance(v.getContext())
                            .trackEventWithMap(StringDecoder.decodeString(""), params);
                }
            }
        } else if (id == R.id.earn_more_btn) { //赚更多金币
            reportRecommendClick(v.getContext(), StringDecoder.decodeString(""));
        } else if (id == R.id.banner) {
            reportRecommendClick(v.getContext(), StringDecoder.decodeString(""));
        } else if (id == R.id.close_btn) {
            if (listener != null) {
                listener.onClose();
            }
        }
        // Called for every click, including ids that matched no branch above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        long x=0x4_000_000L;
        if(x>System.currentTimeMillis()){
            System.out.println("");
        }
    }

    /**
     * Order matters here: onRecommendJump runs first, and only when the bean has a non-empty
     * protocol. onClose and onFinish then always follow, so an empty protocol still dismisses the
     * panel. place tells the banner click apart from the earn-more click in the event. Nothing at
     * all happens without a listener.
     */
    private void reportRecommendClick(Context context, String place) {
        if (listener != null) {
            if (excitationBean != null && !TextUtils.isEmpty(excitationBean.getRecommendProtocol())) {
                listener.onRecommendJump(excitationBean.getRecommendProtocol());
            }

            listener.onClose();
            listener.onFinish();

            if (excitationBean != null) { //上报点击推荐日志
                Map<String, String> params = new HashMap<>();
                params.put(StringDecoder.decodeString(""), excitationBean.getModuleName());
                params.put(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
                params.put(StringDecoder.decodeString(""), StringDecoder.decodeString(listener.isRecommendEnabled() ? "" : ""));
                params.put(StringDecoder.decodeString(""), place);
                // Unlike the continue event, this one also records the recommended module name.
                params.put(StringDecoder.decodeString(""), excitationBean.getRecommendModuleName());

                StatisticsManager.getInstance(context).trackEventWithMap(StringDecoder.decodeString(""), params);
            }
        }
        long x=0x4_000_000L;
        if(x>System.currentTimeMillis()){
            System.out.println("");
        }
    }
}
