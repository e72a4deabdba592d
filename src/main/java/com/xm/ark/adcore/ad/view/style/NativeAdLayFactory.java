/*
 * Supplies the SDK's fallback render. getNativeAdRender ignores the style and the ad, and builds a
 * new DefaultFeedRender over the given container each time. DefaultFeedRender maps each
 * BaseFeedRender view getter to an id in its one layout, looked up with findViewById on the
 * inflated container. It installs an AdvancedBannerRender over the banner view during
 * construction.
 */
package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.xm.ark.R;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.view.banner_render.AdvancedBannerRender;

/**
 * The SDK's own look of a native ad, for positions whose host gives none: the default feed layout, whatever the
 * style.
 */
public final class NativeAdLayFactory {

    /**
     * The private constructor leaves only static access.
     */
    private NativeAdLayFactory() {
    }

    /**
     * Each call inflates a fresh layout. The style and nativeAd arguments are not read.
     */
    public static INativeAdRender getNativeAdRender(int style, Context context, ViewGroup container, NativeAd<?> nativeAd) {
        return new DefaultFeedRender(context, container);
    }

    /** The default feed look; it also draws the native interstitial. */
    public static class DefaultFeedRender extends BaseFeedRender implements IInteractionAdRender {

        public DefaultFeedRender(Context context, ViewGroup adContainer) {
            super(context, adContainer);
        }

        @Override
        public int getAdContainerLayout() {
            return R.layout.ads_native_feed_default;
        }

        @Override
        public ViewGroup getBannerContainer() {
            // The lookup runs on each call and is not cached. It returns null if the layout lacks
            // the id.
            return mAdContainer.findViewById(R.id.ads_native_banner);
        }

        @Override
        public ImageView getAdTagIV() {
            return mAdContainer.findViewById(R.id.ads_native_tag);
        }

        @Override
        public TextView getAdTitleTV() {
            return mAdContainer.findViewById(R.id.ads_native_title);
        }

        @Override
        public TextView getDesTV() {
            return mAdContainer.findViewById(R.id.ads_native_desc);
        }

        @Override
        public ImageView getIconIV() {
            return mAdContainer.findViewById(R.id.ads_native_icon);
        }

        @Override
        public TextView getBtnTV() {
            return mAdContainer.findViewById(R.id.ads_native_btn);
        }

        @Override
        public ImageView getBannerIV() {
            // No separate banner image view is used here; the banner goes through
            // getBannerContainer and the AdvancedBannerRender instead.
            return null;
        }

        @Override
        public View getCloseBtn() {
            return mAdContainer.findViewById(R.id.ads_native_close);
        }

        @NonNull
        @Override
        public View getClickView() {
            // The button view is what setNativeDate hands to registerView as the click view.
            return getBtnTV();
        }

        @Override
        protected void initBannerRender() {
            // This runs from the BaseFeedRender constructor after inflation, so getBannerContainer
            // can already find the banner view.
            setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        }
    }
}
