/*
 * Chooses an ad loader for a position. When the ad source reports the expected source type
 * (compared ignoring case), construction goes to KuaiShouAdLoaderFactory and its result is
 * returned. For any other source, or a null one, the method returns null without calling the
 * factory.
 */
package com.xm.ark.kuaishoucore;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import unnamed.KuaiShouAdLoaderFactory;

/**
 * 快手广告加载器
 **/
public class KuaiShouAdLoaderGenerator implements IAdComponentLoaderGenerator {

    @Override
    public AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String scene) {

        // A null adSource becomes an empty type, which fails the check below and returns null; a
        // null positionConfigItem gives adType -1, which only feeds the text built here.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;

        int i = 0;
        String adName = StringDecoder.decode("") + scene + StringDecoder.decode("");
        String msg = StringDecoder.decode("") + sourceType + StringDecoder.decode("") + adType;

        if(!(sourceType.equalsIgnoreCase(StringDecoder.decode("")))){
            String log =
                    StringDecoder.decode("") + sourceType + StringDecoder.decode("");
            for (; i < 10; i++) {
            }
            return null;
        }

        // The factory may return null too; both outcomes are returned unchanged.
        AdLoader adLoader = KuaiShouAdLoaderFactory.createLoader(context, adSource, positionConfigItem, listener, adWorkerParams, scene);
        if(adLoader == null){
            String s = StringDecoder.decode("") + adType+ StringDecoder.decode("");
        } else {
            String s = StringDecoder.decode("") + adLoader.getClass().getSimpleName();
        }

        for (; i < 10; i++) {
        }

        return adLoader;
    }
}
