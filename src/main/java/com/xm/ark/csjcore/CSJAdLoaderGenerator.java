/*
 * Creates an AdLoader only when the ad source's type matches one fixed type string compared
 * without case, and delegates construction to AdLoaderFactory.create. Any other source type gets
 * null. A null adSource or config item is tolerated, becoming an empty type or ad type -1. Those
 * values appear only in the log strings built along the way.
 */
package com.xm.ark.csjcore;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import unnamed.AdLoaderFactory;

public class CSJAdLoaderGenerator implements IAdComponentLoaderGenerator {

    private static final String TAG = StringDecoder.decode("");

    @Override
    public AdLoader createLoader(Context context, AdSource adSource,
                                 PositionConfigBean.PositionConfigItem positionConfigItem,
                                 IAdListener listener, AdWorkerParams adWorkerParams, String sdkSourceKey) {
        // A null adSource becomes the empty string, so the equalsIgnoreCase check below cannot
        // throw and simply fails the match.
        String sourceType = adSource != null ? adSource.getSourceType() : "";

        // -1 stands for a missing config item and is only used in log text.
        int ad_type = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        String requestLog = StringDecoder.decode("") + sdkSourceKey + StringDecoder.decode("");
        String sourceLog = StringDecoder.decode("") + sourceType
                + StringDecoder.decode("") + ad_type;
        // On a mismatch this generator returns null before any factory call, so no loader is
        // created for that source.
        if (!sourceType.equalsIgnoreCase(StringDecoder.decode(""))) {
            String mismatchLog = StringDecoder.decode("") + sourceType
                    + StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }
        // The factory may also return null (the else branch below), and that null is returned
        // unchanged.
        AdLoader adLoader = AdLoaderFactory.create(context, adSource, positionConfigItem, listener, adWorkerParams, sdkSourceKey);
        if (adLoader != null) {
            String resultLog = StringDecoder.decode("") + adLoader.getClass().getSimpleName();
        } else {
            String resultLog = StringDecoder.decode("") + ad_type
                    + StringDecoder.decode("");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adLoader;
    }
}
