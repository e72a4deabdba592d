/*
 * Binds a native ad into a layout that the subclass names. The subclass finds each view through
 * the abstract getters. The constructor inflates that layout and then calls initBannerRender, so a
 * subclass can install a banner renderer through setBannerRender before any ad is bound.
 * setNativeDate then fills each view that exists, renders the banner, wires the close button and
 * registers the container with the ad last.
 */
package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.view.banner_render.AdRenderer;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;

/**
 * A feed (information-stream) look of a native ad: a layout of the subclass's with title, description, icon, ad tag,
 * button and a banner area; the click view goes to the ad network and the close button hides the ad.
 */
public abstract class BaseFeedRender extends BaseNativeAdRender {
    protected final Context mContext;
    protected final ViewGroup mAdContainer;
    private AdRenderer bannerRender;

    public BaseFeedRender(Context context, ViewGroup adContainer) {
        this.mContext = context;
        // The layout is inflated with attachToRoot false, so it takes the parent's layout params
        // but is not added to it. getAdContainerLayout runs inside this superclass constructor,
        // before any subclass field is set, so an override must not read subclass fields.
        this.mAdContainer = (ViewGroup) LayoutInflater.from(context).inflate(getAdContainerLayout(), adContainer, false);
        // This call runs before the subclass constructor body, after mAdContainer is set, so the
        // subclass can look up its banner views here.
        initBannerRender();
    }

    public abstract int getAdContainerLayout();

    public abstract ImageView getAdTagIV();

    public abstract TextView getAdTitleTV();

    public abstract TextView getDesTV();

    public abstract ImageView getIconIV();

    public abstract TextView getBtnTV();

    public abstract ImageView getBannerIV();

    public abstract View getCloseBtn();

    @NonNull
    public abstract View getClickView();

    protected abstract void initBannerRender();

    protected void setBannerRender(AdRenderer bannerRender) {
        this.bannerRender = bannerRender;
    }

    @Override
    public ViewGroup getAdContainer() {
        return mAdContainer;
    }

    @Override
    public void setNativeDate(NativeAd<?> nativeAd) {
        // A null ad leaves every view as it was and registers nothing.
        if (nativeAd == null) {
            return;
        }
        setText(getAdTitleTV(), nativeAd.getTitle());
        setText(getDesTV(), nativeAd.getDescription());
        setText(getBtnTV(), nativeAd.getBtnText());
        ImageView icon = getIconIV();
        // With an empty or null URL, the icon keeps whatever drawable it already had, for example
        // from an earlier bind.
        if (icon != null && !TextUtils.isEmpty(nativeAd.getIconUrl())) {
            ImageLoader.getInstance().displayImage(nativeAd.getIconUrl(), icon, ImageOptionUtils.getDefaultOption());
        }
        ImageView tag = getAdTagIV();
        // The tag is used as a drawable resource id. Zero or below means no tag, and the view
        // keeps its previous image.
        if (tag != null && nativeAd.getAdTag() > 0) {
            tag.setImageResource(nativeAd.getAdTag());
        }
        // This stays null until a subclass calls setBannerRender, and then the banner step is
        // skipped.
        if (bannerRender != null) {
            bannerRender.render(nativeAd);
        }
        View close = getCloseBtn();
        if (close != null) {
            // Close only sets the container to GONE. It stays in its parent and no callback is
            // made.
            close.setOnClickListener(v -> mAdContainer.setVisibility(View.GONE));
        }
        nativeAd.registerView(mAdContainer, getClickView());
    }

    private static void setText(TextView view, String text) {
        if (view != null) {
            view.setText(text);
        }
    }
}
