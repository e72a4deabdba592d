package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.AdStandIn;

/** Stand-in for the GDT (Tencent) ad SDK (not served by any registry; ad services are not rebuilt): a self-rendered ad's data (a picture-less ad titled "Ad" that opens a page), with its price and bidding notices. */
public class NativeUnifiedADData implements AdData {

    private final Map<String, Object> extraInfo = new HashMap<>();
    private NativeADEventListener eventListener;

    NativeUnifiedADData() {
    }

    @Override
    public int getECPM() {
        return AdStandIn.ECPM_CENTS;
    }

    @Override
    public String getECPMLevel() {
        return String.valueOf(AdStandIn.ECPM_CENTS / 100.0);
    }

    public String getTitle() {
        return "Ad";
    }

    public String getDesc() {
        return "";
    }

    public String getIconUrl() {
        return null;
    }

    public String getImgUrl() {
        return null;
    }

    /** Whether a click downloads an app; the stand-in ads open a page. */
    public boolean isAppAd() {
        return false;
    }

    public String getButtonText() {
        return "Open";
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.eventListener = listener;
    }

    /** Binds the ad to its views: a click on a click view is the ad's click, the container on screen its exposure. */
    public void bindAdToView(Context context, final ViewGroup container, FrameLayout.LayoutParams logoParams,
                             List<View> clickViews) {
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> {
                    if (eventListener != null) {
                        eventListener.onADClicked();
                    }
                });
            }
        }
        if (container == null) {
            return;
        }
        if (container.isAttachedToWindow()) {
            exposed();
            return;
        }
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                container.removeOnAttachStateChangeListener(this);
                exposed();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    private void exposed() {
        if (eventListener != null) {
            eventListener.onADExposed();
        }
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String winnerId) {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
