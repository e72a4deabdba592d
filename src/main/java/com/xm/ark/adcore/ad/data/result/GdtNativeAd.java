/*
 * Wraps a GDT NativeUnifiedADData as a NativeAd: the text getters read the GDT object directly,
 * and the image list is built once from its single image URL. Registering views sets a GDT event
 * listener and then binds the container and click views to the ad. GDT's exposure, click and error
 * events are turned into the base class's show, click and show-failed notifications, which reach
 * whatever IAdListener the ad holds at that moment.
 */
package com.xm.ark.adcore.ad.data.result;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.qq.ads.comm.util.AdError;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A GDT self-rendered ad's material (NativeUnifiedADData); registering its views binds them to the ad, so that GDT
 * counts the exposure and the click.
 */
public class GdtNativeAd extends NativeAd<NativeUnifiedADData> {

    /**
     * Set once in the constructor and only handed back by getSourceType; GDT's own object is not
     * asked for it.
     */
    private final String sourceType;

    public GdtNativeAd(NativeUnifiedADData nativeAdObj, VideoOption videoOption, String sceneAdId, String sourceType,
                       String positionId, IAdListener listener) {
        super(nativeAdObj, listener);
        this.sourceType = sourceType;
    }

    @Override
    public int getAdTag() {
        return 0;
    }

    @Override
    public String getAdTagUrl() {
        return null;
    }

    @Override
    public View getAdvancedView() {
        return null;
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getTitle();
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getDesc();
    }

    @Override
    public String getSource() {
        return mNativeAdObj.getTitle();
    }

    @Override
    public String getSourceType() {
        return sourceType;
    }

    @Override
    public String getBtnText() {
        return mNativeAdObj.getButtonText();
    }

    @Override
    public boolean isIsApp() {
        return mNativeAdObj.isAppAd();
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getIconUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        // Built on the first call and cached in the inherited field, so later calls return the
        // same list. It holds at most one URL, and it is empty when GDT gives a null or empty
        // image URL.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            if (!TextUtils.isEmpty(mNativeAdObj.getImgUrl())) {
                mImageUrlList.add(mNativeAdObj.getImgUrl());
            }
        }
        return mImageUrlList;
    }

    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull View clickView) {
        // The single click view is wrapped as a one-element list, so both register paths end in
        // the same binding code below.
        doRegister(container, Collections.singletonList(clickView));
    }

    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull List<View> clickViews) {
        // The listener is set on the GDT object before binding. Each registration sets a new
        // listener, which maps exposure to notifyAdShow and click to notifyAdClick.
        mNativeAdObj.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                notifyAdShow();
            }

            @Override
            public void onADClicked() {
                notifyAdClick();
            }

            @Override
            public void onADError(AdError error) {
                // GDT's error code and message are carried in an ErrorInfo. An IAdListener2
                // receives it, a plain IAdListener gets the no-argument show-failed call, and with
                // no listener nothing happens.
                notifyAdShowFailed(new ErrorInfo(error.getErrorCode(), error.getErrorMsg()));
            }
        });
        // Binds with the container's own context; the given views become the clickable area.
        mNativeAdObj.bindAdToView(container.getContext(), container, null, clickViews);
    }
}
