/*
 * Custom feed-ad renderer built by SafeDetectViewModel's loadBannerAd. It names the
 * style_signal_plus_result_ads layout for BaseFeedRender and returns the views inside it for the
 * inner container, tag, title, subtitle, icon, button and close control. No banner image view is
 * supplied. Banner content is drawn by an AdvancedBannerRender on the inner container.
 */
package com.xm.wifi.safedetect;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.xm.ark.adcore.ad.view.banner_render.AdvancedBannerRender;
import com.xm.ark.adcore.ad.view.style.BaseFeedRender;
import com.xm.wifi.R;

public class SignalResultAdRender extends BaseFeedRender {

    public SignalResultAdRender(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.style_signal_plus_result_ads;
    }

    @Override
    public ViewGroup getBannerContainer() {
        // mAdContainer comes from BaseFeedRender; each getter looks its view up by id on every
        // call.
        return mAdContainer.findViewById(R.id.advanced_view_container);
    }

    @Override
    public ImageView getAdTagIV() {
        return mAdContainer.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getAdTitleTV() {
        return mAdContainer.findViewById(R.id.sceneadsdk_default_ad_title);
    }

    @Override
    public TextView getDesTV() {
        return mAdContainer.findViewById(R.id.ad_subtitle);
    }

    @Override
    public ImageView getIconIV() {
        return mAdContainer.findViewById(R.id.ad_icon);
    }

    @Override
    public TextView getBtnTV() {
        return mAdContainer.findViewById(R.id.default_btn);
    }

    @Override
    public ImageView getBannerIV() {
        // Returns null, so the base renderer is given no separate banner image view.
        return null;
    }

    /**
     * The banner render is bound to the inner container that getBannerContainer looks up.
     */
    @Override
    protected void initBannerRender() {
        //按自己意愿，设置一个渲染实现即可
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
    }

    @Override
    public View getCloseBtn() {
        return mAdContainer.findViewById(R.id.close_btn);
    }

    @NonNull
    @Override
    public View getClickView() {
        // Clicks are taken on the button text view, so the layout must contain default_btn for
        // this non-null result to hold.
        return getBtnTV();
    }
}
