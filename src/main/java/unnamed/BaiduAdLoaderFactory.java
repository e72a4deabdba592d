/*
 * Picks the concrete loader for one ad source and position. When the source's type matches the one
 * decoded name, the position's ad type number selects a loader class, and every loader gets the
 * same six arguments. Any other source type, a null source or position, or an unlisted ad type
 * returns null.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 广告加载器工厂
 */
public class BaiduAdLoaderFactory {

    /**
     * 广告源或广告位配置为空、或类型不匹配时返回 null
     */
    public static AdLoader create(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPositionItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        AdLoader adLoader = null;
        // Reading the type only when the source is not null keeps a null source from throwing
        // here.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        // -1 stands for a missing position item. No case matches it, so adLoader stays null.
        int adLoaderType = -1;
        if (adPositionItem != null) {
            adLoaderType = adPositionItem.getAdType();
        }
        // Only sources of this one type get a loader. For all others the switch is skipped and
        // null is returned.
        if (sourceType.equals(com.obraren.step_obraren.StringDecoder.decode(""))) {
            // There is no default branch, so an ad type not listed here leaves adLoader null.
            switch (adLoaderType) {
                case 6:
                    adLoader = new RewardVideoWorker(context, adSource, adPositionItem, adListener, adWorkerParams, requestId);
                    break;
                case 2:
                    adLoader = new SplashAdWorker(context, adSource, adPositionItem, adListener, adWorkerParams, requestId);
                    break;
                case 14:
                    adLoader = new FullScreenVideoAdWorker(context, adSource, adPositionItem, adListener, adWorkerParams, requestId);
                    break;
                case 10:
                    adLoader = new BaiduInterstitialLoader(context, adSource, adPositionItem, adListener, adWorkerParams, requestId);
                    break;
                case 13:
                    // BaiduBannerAd is the type 9 express worker, except that it reports its
                    // source type as banner.
                    adLoader = new BaiduBannerAd(context, adSource, adPositionItem, adListener, adWorkerParams, requestId);
                    break;
                case 12:
                    adLoader = new BaiduFeedAd(context, adSource, adPositionItem, adListener, adWorkerParams, requestId);
                    break;
                case 4:
                    adLoader = new BaiduFeedAdLoader2(context, adSource, adPositionItem, adListener, adWorkerParams, requestId);
                    break;
                case 8:
                    adLoader = new BaiduNativeFeedAd(context, adSource, adPositionItem, adListener, adWorkerParams, requestId);
                    break;
                case 5:
                    adLoader = new BaiduFeedAd2(context, adSource, adPositionItem, adListener, adWorkerParams, requestId);
                    break;
                case 9:
                    adLoader = new BaiduExpressAdWorker(context, adSource, adPositionItem, adListener, adWorkerParams, requestId);
                    break;
                case 3:
                    adLoader = new BaiduFeedAdLoader(context, adSource, adPositionItem, adListener, adWorkerParams, requestId);
                    break;
                case 15:
                    // BaiduDrawVideoAd is a subclass of BaiduFeedAd2, the type 5 loader, and
                    // changes nothing in it.
                    adLoader = new BaiduDrawVideoAd(context, adSource, adPositionItem, adListener, adWorkerParams, requestId);
                    break;
                case 11:
                    // Type 11 builds the same loader class as type 6.
                    adLoader = new RewardVideoWorker(context, adSource, adPositionItem, adListener, adWorkerParams, requestId);
                    break;
                case 7:
                    // BaiduStreamAdWorker is the type 3 feed loader, except that it reports its
                    // source type as banner.
                    adLoader = new BaiduStreamAdWorker(context, adSource, adPositionItem, adListener, adWorkerParams,
                            requestId);
                    break;
            }
        }

        if(Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return adLoader;
    }
}
