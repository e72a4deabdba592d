/*
 * Picks the ad loader for one ad source and ad position. It reads the source type from the
 * AdSource and the ad type from the position config, using an empty type or -1 when either is
 * null. A source whose type does not match the decoded constant gets null at once. Otherwise
 * AdLoaderFactory builds the loader from the same arguments, and its result, null included, goes
 * back to the caller.
 */
package com.xm.ark.gdtcore;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import unnamed.AdLoaderFactory;

public class GDTAdLoaderGenerator implements IAdComponentLoaderGenerator {

    @Override
    public AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String versionName) {

        // The empty default keeps the equalsIgnoreCase check below from throwing when adSource is
        // null.
        String sourceType = "";
        if (adSource != null) {
            sourceType = adSource.getSourceType();
        }

        // -1 marks a missing position config item in the messages built below.
        int adtype = -1;
        if (positionConfigItem != null) {
            adtype = positionConfigItem.getAdType();
        }

        String versionMessage = StringDecoder.decode("") + versionName + StringDecoder.decode("");
        String typeMessage = StringDecoder.decode("") + sourceType + StringDecoder.decode("") + adtype;
        // Matching ignores case, so "ABC" and "abc" pass alike; any other type, the empty default
        // included, skips the factory.
        if (!sourceType.equalsIgnoreCase(StringDecoder.decode(""))) {
            String rejectMessage = StringDecoder.decode("") + sourceType + StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }

        // All six arguments reach the factory unchanged, so a null context or listener is passed
        // through rather than checked here.
        AdLoader adLoader = AdLoaderFactory.create(context, adSource, positionConfigItem, adListener, adWorkerParams, versionName);

        if (adLoader != null) {
            String resultMessage = StringDecoder.decode("") + adLoader.getClass().getSimpleName();
        } else {
            String resultMessage = StringDecoder.decode("") + adtype + StringDecoder.decode("");
        }
        for (int index = 0; index < 10; index++) {}
        return adLoader;
    }
}
