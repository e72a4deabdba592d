package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * Kuaishou's loader factory (called by {@code KuaiShouAdLoaderGenerator}, which checks the source first): one loader
 * per Kuaishou ad type, numbered as {@code AdTypeResolver}'s Kuaishou table (1 reward video, 2 full-screen video,
 * 3 to 5 feed, 7 splash; {@code KuaiShouSource.isVideoAd} takes 1 and 2 as the video types), the feed types by the
 * native loader; null for another type.
 */
public class KuaiShouAdLoaderFactory {

    public static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                        IAdListener adListener, AdWorkerParams adWorkerParams, String sourceKey) {
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        switch (adType) {
            case 1:
                return new RewardVideoAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, sourceKey);
            case 2:
                return new KuaishouFullScreenVideoLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, sourceKey);
            case 3:
            case 4:
            case 5:
                return new NativeAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, sourceKey);
            case 7:
                return new KsSplashAdapter(context, adSource, positionConfigItem, adListener, adWorkerParams, sourceKey);
            default:
                return null;
        }
    }
}
