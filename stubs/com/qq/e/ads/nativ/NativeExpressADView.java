package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;

import java.util.HashMap;
import java.util.Map;

import standin.AdStandIn;

/**
 * Stand-in for the GDT (Tencent) ad SDK (not served by any registry; ad services are not rebuilt): the view of a template ad. {@link #render()} fills it with the plain ad and
 * tells the listener; once it is on screen it counts as exposed; a tap on it is a click.
 */
public class NativeExpressADView extends FrameLayout {

    private static final AdData BOUND_DATA = new AdData() {
        @Override
        public int getECPM() {
            return AdStandIn.ECPM_CENTS;
        }

        @Override
        public String getECPMLevel() {
            return String.valueOf(AdStandIn.ECPM_CENTS / 100.0);
        }
    };

    private final NativeExpressAD.NativeExpressADListener listener;
    private final Map<String, Object> extraInfo = new HashMap<>();
    private final int heightPx;
    private boolean exposed;

    NativeExpressADView(Context context, ADSize size, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        float density = context.getResources().getDisplayMetrics().density;
        heightPx = size.getHeight() > 0 ? (int) (size.getHeight() * density) : ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public void render() {
        removeAllViews();
        addView(AdStandIn.adView(getContext(), () -> listener.onADClicked(this)),
                new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
        AdStandIn.post(() -> listener.onRenderSuccess(this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!exposed && getChildCount() > 0) {
            exposed = true;
            listener.onADExposure(this);
        }
    }

    public AdData getBoundData() {
        return BOUND_DATA;
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String winnerId) {
    }

    public void destroy() {
        removeAllViews();
        AdStandIn.detach(this);
    }
}
