/*
 * Chooses the concrete AdLoader for one ad source by the ad type in the position config. Only a
 * source type equal to a fixed StringDecoder string yields a loader. Any other source type, null
 * input or unlisted ad type returns null, so callers must check the result. Every argument is
 * passed unchanged to the chosen loader's constructor.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

/**
 * 广告加载构造器
 */
public class AdLoaderFactory {

    /**
     * s and the listener are only forwarded here; the choice depends on the source type and the ad
     * type alone.
     */
    public static AdLoader create(Context context, AdSource adParsedInfo, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener mAdWrapperListener, AdWorkerParams adWorkerParams, String s) {
        CsjBaseAdLoader adLoader = null;
        // A null source gives an empty type, which fails the comparison below and yields null.
        String type = adParsedInfo != null ? adParsedInfo.getSourceType() : "";
        // A null config gives -1, which matches no case, so the result is null.
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;

        // Every other source type skips the switch and leaves adLoader null.
        if (type.equals(StringDecoder.decode("bmJ/"))) {
            // 1 maps to a splash loader, 2 to a native controller, 15 to a native express loader
            // and 25 to a card loader. The other listed types map to TtAdWorker, and unlisted
            // values such as 3, 9 or 24 fall to default. For example, adType 3 returns null.
            switch (adType) {
                case 1:
                    adLoader = new CsjSplashAdLoader(context, adParsedInfo, positionConfigItem, mAdWrapperListener, adWorkerParams, s);
                    break;
                case 2:
                    adLoader = new TTNativeAdController(context, adParsedInfo, positionConfigItem, mAdWrapperListener, adWorkerParams, s);
                    break;
                case 4:
                    adLoader = new TtAdWorker(context, adParsedInfo, positionConfigItem, mAdWrapperListener, adWorkerParams, s);
                    break;
                case 5:
                    adLoader = new TtAdWorker(context, adParsedInfo, positionConfigItem, mAdWrapperListener, adWorkerParams, s);
                    break;
                case 6:
                    adLoader = new TtAdWorker(context, adParsedInfo, positionConfigItem, mAdWrapperListener, adWorkerParams, s);
                    break;
                case 7:
                    adLoader = new TtAdWorker(context, adParsedInfo, positionConfigItem, mAdWrapperListener, adWorkerParams, s);
                    break;
                case 8:
                    adLoader = new TtAdWorker(context, adParsedInfo, positionConfigItem, mAdWrapperListener, adWorkerParams, s);
                    break;
                case 12:
                    adLoader = new TtAdWorker(context, adParsedInfo, positionConfigItem, mAdWrapperListener, adWorkerParams, s);
                    break;
                case 15:
                    adLoader = new NativeExpressAdLoader(context, adParsedInfo, positionConfigItem, mAdWrapperListener, adWorkerParams, s);
                    break;
                case 16:
                    adLoader = new TtAdWorker(context, adParsedInfo, positionConfigItem, mAdWrapperListener, adWorkerParams, s);
                    break;
                case 17:
                    adLoader = new TtAdWorker(context, adParsedInfo, positionConfigItem, mAdWrapperListener, adWorkerParams, s);
                    break;
                case 20:
                    adLoader = new TtAdWorker(context, adParsedInfo, positionConfigItem, mAdWrapperListener, adWorkerParams, s);
                    break;
                case 21:
                    adLoader = new TtAdWorker(context, adParsedInfo, positionConfigItem, mAdWrapperListener, adWorkerParams, s);
                    break;
                case 22:
                    adLoader = new TtAdWorker(context, adParsedInfo, positionConfigItem, mAdWrapperListener, adWorkerParams, s);
                    break;
                case 23:
                    adLoader = new TtAdWorker(context, adParsedInfo, positionConfigItem, mAdWrapperListener, adWorkerParams, s);
                    break;
                case 25:
                    adLoader = new CardAdLoader(context, adParsedInfo, positionConfigItem, mAdWrapperListener, adWorkerParams, s);
                    break;
                case 26:
                    adLoader = new TtAdWorker(context, adParsedInfo, positionConfigItem, mAdWrapperListener, adWorkerParams, s);
                    break;
                case 27:
                    adLoader = new TtAdWorker(context, adParsedInfo, positionConfigItem, mAdWrapperListener, adWorkerParams, s);
                    break;
                default:
                    break;
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // Null whenever no case matched, as well as for unmatched source types.
        return adLoader;
    }

}
