package unnamed;

import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;

/**
 * Hears how an interactive ("hudong") ad load ends and what the user does with the ad.
 */
public interface HdAdCallback {

    default void onAdLoaded(HdAdData adData) {
    }

    void onAdClick();

    void onClose();

    void onFail(String message);
}
