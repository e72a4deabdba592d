/*
 * Passes bidding outcomes to the AdLoader they concern. reportBiddingLoss tells the losing loader
 * which competitor to settle against through biddingECPMLoss. reportBiddingWin tells the winner
 * which loader to compare with through biddingECPMWin. Both methods return early when their
 * primary loader is null. Neither notifies a loader that is not in bidding mode.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import com.obraren.step_obraren.StringDecoder;

/**
 * 广告竞价工具类
 */
public class AdBiddingUtils {

    private static final String tagPrimary = StringDecoder.decode("");
    private static final String tagSecondary = StringDecoder.decode("");

    /**
     * 广告竞争失败-上报二价
     *
     * @param neighbour 二价竞争对手广告
     */
    public static void reportBiddingLoss(AdLoader current, AdLoader neighbour) {
        String tag = StringDecoder.decode("");
        if (current == null) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        // With no competitor given, the losing loader is passed as its own comparison, so
        // biddingECPMLoss never receives null from this method.
        if (neighbour == null) {
            neighbour = current;
        }
        // A loader outside bidding mode receives no loss notification; only its non-null check
        // above applies.
        if (current.isBiddingMode()) {
            current.biddingECPMLoss(neighbour);
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 上报竞价成功
     */
    static void reportBiddingWin(AdLoader key, AdLoader oldKey, AdLoader amKey) {
        String tag = StringDecoder.decode("");
        if (key == null) {
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // amKey, when non-null, replaces oldKey as the comparison loader. If both are null,
        // biddingECPMWin receives null.
        if (amKey != null) {
            oldKey = amKey;
        }
        // Only bidding-mode winners are notified. The trace string for key is built on both
        // branches, so getSource() must not return null here.
        if (key.isBiddingMode()) {
            key.biddingECPMWin(oldKey);
            String log = StringDecoder.decode("") + key.getSource().getSourceType() + StringDecoder.decode("") + key.getSceneAdId()
                    + StringDecoder.decode("") + key.getPositionId() + StringDecoder.decode("");
        } else {
            String log = StringDecoder.decode("") + key.getSource().getSourceType() + StringDecoder.decode("") + key.getSceneAdId()
                    + StringDecoder.decode("") + key.getPositionId() + StringDecoder.decode("");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
