package com.qq.e.ads.nativ;

import com.qq.e.comm.pi.AdData;

import java.util.HashMap;
import java.util.Map;

import standin.AdStandIn;

/** Stand-in for the GDT (Tencent) ad SDK (not served by any registry; ad services are not rebuilt): a self-rendered ad's data, with its price and bidding notices. */
public class NativeUnifiedADData implements AdData {

    private final Map<String, Object> extraInfo = new HashMap<>();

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
