/*
 * Creates an ad loader for one ad source and position. createLoader reads the source type and ad
 * type without failing on null arguments, and builds several tracking strings. It delegates to
 * BaiduAdLoaderFactory only when the source type matches a decoded name, ignoring case; any other
 * source yields null.
 */
package com.xm.ark.baiducore;

import android.content.Context;
import android.os.Build;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import unnamed.BaiduAdLoaderFactory;

public class baiduAdLoaderGenerator implements IAdComponentLoaderGenerator {
    private static final String logTag = StringDecoder.decode("");

    @Override
    public AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem item, IAdListener listener, AdWorkerParams params, String positionName) {
        // A null adSource becomes an empty type, and a null item leaves adType at -1, so the
        // strings and the check below still work when either is missing.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        int adType = -1;
        if (item != null) {
            adType = item.getAdType();
        }
        String trackingPositionName = StringDecoder.decode("") + positionName + StringDecoder.decode("");
        String trackSource = StringDecoder.decode("") + sourceType + StringDecoder.decode("") + adType;
        AdLoader loader = null;
        // Only a case-insensitive match on the decoded source name reaches the factory, which
        // receives all of the caller's arguments unchanged.
        if (sourceType.equalsIgnoreCase(StringDecoder.decode(""))) {
            loader = BaiduAdLoaderFactory.create(context, adSource, item, listener, params, positionName);
            if (loader != null) {
                String trackLoader = StringDecoder.decode("") + loader.getClass().getSimpleName();
            } else {
                String trackLoaderNull = StringDecoder.decode("") + adType + StringDecoder.decode("");
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        } else {
            String trackSourceNull = StringDecoder.decode("") + sourceType + StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        // Null comes back both for a non-matching source type and when the factory itself returns
        // null, so callers must handle null.
        return loader;
    }

}
