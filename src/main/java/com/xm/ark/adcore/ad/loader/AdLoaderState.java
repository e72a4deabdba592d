/*
 * Holds the settings for one ad load: the worker, platform number, slot id, optional listener,
 * context, worker params, placement, ad type and extra text, each read and written through a plain
 * getter and setter. Equality and hashing go field by field over all nine values through the
 * getters, and canEqual lets a subclass refuse equality so that equals stays symmetric. Every
 * field can be changed after construction. An instance used as a key in a hash-based collection
 * must therefore stay unchanged while it is stored there, or it will no longer be found.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;

import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener2;
import com.obraren.step_obraren.StringDecoder;

public class AdLoaderState {
    private AdWorker worker;
    /**
     * Stays 0 until setPlatform is called, like adType; unset reference fields stay null, and
     * equals treats two nulls as equal.
     */
    private int platform;
    private String slotId;
    /**
     * May be null, and getListener passes null through unchanged, so callers must check before
     * notifying it.
     */
    @Nullable
    private IAdListener2 listener;
    private Context context;
    private AdWorkerParams params;
    private String placement;
    private int adType;
    private String extra;

    public void setContext(Context context) {
        this.context = context;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setAdType(int adType) {
        this.adType = adType;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Checks identity first, then type, then asks the other object's canEqual about this one. A
     * subclass that overrides canEqual to reject the base class makes both a.equals(b) and
     * b.equals(a) false.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AdLoaderState)) {
            return false;
        }
        AdLoaderState other = (AdLoaderState) o;
        if (!other.canEqual(this)) {
            return false;
        }
        // The two int fields are compared first. After that, each reference field counts as equal
        // when both sides are null, and otherwise defers to that field's own equals.
        if (getPlatform() != other.getPlatform()) {
            return false;
        }
        if (getAdType() != other.getAdType()) {
            return false;
        }
        AdWorker thisWorker = getWorker();
        AdWorker otherWorker = other.getWorker();
        if (thisWorker == null ? otherWorker != null : !thisWorker.equals(otherWorker)) {
            return false;
        }
        String thisSlotId = getSlotId();
        String otherSlotId = other.getSlotId();
        if (thisSlotId == null ? otherSlotId != null : !thisSlotId.equals(otherSlotId)) {
            return false;
        }
        IAdListener2 thisListener = getListener();
        IAdListener2 otherListener = other.getListener();
        if (thisListener == null ? otherListener != null : !thisListener.equals(otherListener)) {
            return false;
        }
        Context thisContext = getContext();
        Context otherContext = other.getContext();
        if (thisContext == null ? otherContext != null : !thisContext.equals(otherContext)) {
            return false;
        }
        AdWorkerParams thisParams = getParams();
        AdWorkerParams otherParams = other.getParams();
        if (thisParams == null ? otherParams != null : !thisParams.equals(otherParams)) {
            return false;
        }
        String thisPlacement = getPlacement();
        String otherPlacement = other.getPlacement();
        if (thisPlacement == null ? otherPlacement != null : !thisPlacement.equals(otherPlacement)) {
            return false;
        }
        String thisExtra = getExtra();
        String otherExtra = other.getExtra();
        if (thisExtra == null ? otherExtra != null : !thisExtra.equals(otherExtra)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the same nine fields that equals compares, multiplying by 59 at each step and using 43
     * for a null field, so equal objects hash alike. For platform 2 and adType 3 the seed is (2 +
     * 59) * 59 + 3 = 3602, and each of the seven reference fields then adds one result * 59 step.
     * Products overflow and wrap in int arithmetic, which does not matter for a hash.
     */
    @Override
    public int hashCode() {
        int result = (getPlatform() + 59) * 59 + getAdType();
        AdWorker worker = getWorker();
        result = result * 59 + (worker == null ? 43 : worker.hashCode());
        String slotId = getSlotId();
        result = result * 59 + (slotId == null ? 43 : slotId.hashCode());
        IAdListener2 listener = getListener();
        result = result * 59 + (listener == null ? 43 : listener.hashCode());
        Context context = getContext();
        result = result * 59 + (context == null ? 43 : context.hashCode());
        AdWorkerParams params = getParams();
        result = result * 59 + (params == null ? 43 : params.hashCode());
        String placement = getPlacement();
        result = result * 59 + (placement == null ? 43 : placement.hashCode());
        String extra = getExtra();
        return result * 59 + (extra == null ? 43 : extra.hashCode());
    }

    /**
     * Returns the stored context as is, or null if setContext was never called.
     */
    public Context getContext() {
        Context context = this.context;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return context;
    }

    public void setExtra(String extra) {
        this.extra = extra;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public int getAdType() {
        int adType = this.adType;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return adType;
    }

    public AdWorker getWorker() {
        AdWorker worker = this.worker;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return worker;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public AdWorkerParams getParams() {
        AdWorkerParams params = this.params;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return params;
    }

    public void setParams(AdWorkerParams params) {
        this.params = params;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Accepts null to detach the listener, after which hashCode counts the listener as 43 and
     * equals matches only another null listener.
     */
    public void setListener(@Nullable IAdListener2 listener) {
        this.listener = listener;
        for (int i = 0; i < 10; i++) {}
    }

    @Nullable
    public IAdListener2 getListener() {
        IAdListener2 listener = this.listener;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return listener;
    }

    /**
     * Accepts any AdLoaderState, subclasses included. A subclass that adds fields to equality
     * should override this so the base class cannot claim to equal it.
     */
    protected boolean canEqual(Object other) {
        boolean result = other instanceof AdLoaderState;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    public int getPlatform() {
        int platform = this.platform;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return platform;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public String getSlotId() {
        String slotId = this.slotId;
        for (int i = 0; i < 10; i++) {}
        return slotId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
        for (int i = 0; i < 10; i++) {}
    }

    public String getPlacement() {
        String placement = this.placement;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return placement;
    }

    public String getExtra() {
        String extra = this.extra;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return extra;
    }

    public void setWorker(AdWorker worker) {
        this.worker = worker;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Joins decoded labels with each field's value in field order. Null fields render as the text
     * null through string concatenation, and the worker, listener, context and params print
     * through their own toString.
     */
    @Override
    public String toString() {
        return StringDecoder.decode("") + getWorker()
                + StringDecoder.decode("") + getPlatform() + StringDecoder.decode("")
                + getSlotId() + StringDecoder.decode("") + getListener()
                + StringDecoder.decode("") + getContext() + StringDecoder.decode("")
                + getParams() + StringDecoder.decode("") + getPlacement()
                + StringDecoder.decode("") + getAdType() + StringDecoder.decode("")
                + getExtra() + StringDecoder.decode("");
    }
}
