package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * Kuaishou's loader factory (called by {@code KuaiShouAdLoaderGenerator}, which checks the source first): one loader
 * per Kuaishou ad type, numbered as {@code AdTypeResolver}'s five-type table (1 splash, 2 native feed,
 * 3 native interaction, 4 reward video, 5 full-screen video); null for another type.
 */
public class AdLoaderFactory2 {

    public static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                        IAdListener adListener, AdWorkerParams adWorkerParams, String sourceKey) {
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        switch (adType) {
            case 1:
                return new KsSplashAdapter(context, adSource, positionConfigItem, adListener, adWorkerParams, sourceKey);
            case 2:
                return new NativeAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, sourceKey);
            case 3:
                return new NativeInteractionAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, sourceKey);
            case 4:
                return new RewardVideoAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, sourceKey);
            case 5:
                return new KuaishouFullScreenVideoLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, sourceKey);
            default:
                return null;
        }
    }
}
