package com.qq.e.ads;

import com.qq.e.comm.pi.AdData;

import java.util.HashMap;
import java.util.Map;

import standin.AdStandIn;

/** Stand-in for the GDT (Tencent) ad SDK (not served by any registry; ad services are not rebuilt): what every full ad object offers: its price and the bidding notices. */
public abstract class LiteAbstractAD implements AdData {

    private final Map<String, Object> extraInfo = new HashMap<>();

    @Override
    public int getECPM() {
        return AdStandIn.ECPM_CENTS;
    }

    @Override
    public String getECPMLevel() {
        return String.valueOf(AdStandIn.ECPM_CENTS / 100.0);
    }

    /** Extra facts about the ad; the stand-in ads carry none. */
    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String winnerId) {
    }
}
