/*
 * Holds one ad network's native ad object and exposes its material through abstract getters that
 * each network subclass implements. registerView passes straight to the subclass's doRegister,
 * which hooks the network's callbacks. Those callbacks report back through the notify methods to
 * the current listener. toJSONData gathers the same getters into one JSON object.
 */
package com.xm.ark.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

/**
 * A self-rendered (native) ad's material, over the ad network's own object: texts and images to draw, and the views
 * to register so that the network counts the impression and the click.
 */
public abstract class NativeAd<T> {
    protected T mNativeAdObj;
    /**
     * Left null here; subclasses fill it lazily in getImageUrlList and reuse it on later calls.
     */
    protected List<String> mImageUrlList;
    /**
     * May be null. setAdListener can swap it at any time, and the notify methods read whichever
     * listener is held when an event arrives.
     */
    private IAdListener mAdListener;

    public NativeAd(T nativeAdObj, IAdListener listener) {
        this.mNativeAdObj = nativeAdObj;
        this.mAdListener = listener;
    }

    public T getNativeAdObj() {
        return mNativeAdObj;
    }

    public void setAdListener(IAdListener listener) {
        this.mAdListener = listener;
    }

    public abstract int getAdTag();

    public abstract String getAdTagUrl();

    public abstract View getAdvancedView();

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract String getSource();

    public abstract String getSourceType();

    public abstract String getBtnText();

    public abstract boolean isIsApp();

    public abstract String getIconUrl();

    public abstract List<String> getImageUrlList();

    protected abstract void doRegister(@NonNull ViewGroup container, @NonNull View clickView);

    protected abstract void doRegister(@NonNull ViewGroup container, @NonNull List<View> clickViews);

    /**
     * A public entry point that dispatches to the subclass's binding, with no checks of its own.
     */
    public void registerView(ViewGroup container, View clickView) {
        doRegister(container, clickView);
    }

    public void registerView(ViewGroup container, List<View> clickViews) {
        doRegister(container, clickViews);
    }

    /**
     * Does nothing at this level; subclasses that need to release bindings must override it.
     */
    public void unRegisterView() {
    }

    protected void notifyAdShow() {
        if (mAdListener != null) {
            mAdListener.onAdShowed();
        }
    }

    protected void notifyAdClick() {
        if (mAdListener != null) {
            mAdListener.onAdClicked();
        }
    }

    /**
     * The instanceof test is false for null, so a null listener falls to the second test and
     * nothing is sent. An IAdListener2 receives the error details, and any other listener gets the
     * plain call.
     */
    protected void notifyAdShowFailed(ErrorInfo errorInfo) {
        if (mAdListener instanceof IAdListener2) {
            ((IAdListener2) mAdListener).onAdShowFailed(errorInfo);
        } else if (mAdListener != null) {
            mAdListener.onAdShowFailed();
        }
    }

    /** The material as JSON, for a web page that draws the ad itself. */
    public JSONObject toJSONData() {
        JSONObject json = new JSONObject();
        try {
            // On Android, putting a null value removes the key, so a null title or other string
            // leaves its key out of the object.
            json.put("title", getTitle());
            json.put("description", getDescription());
            json.put("iconUrl", getIconUrl());
            List<String> images = getImageUrlList();
            // A null image list becomes an empty JSON array, so the key is always present.
            json.put("imageUrlList", new JSONArray(images != null ? images : Collections.emptyList()));
            json.put("btnText", getBtnText());
            json.put("source", getSource());
            json.put("sourceType", getSourceType());
            json.put("isApp", isIsApp());
        } catch (JSONException e) {
            // On a JSONException the keys already put stay in place and the partial object is
            // still returned.
            e.printStackTrace();
        }
        return json;
    }
}
