/*
 * Chooses a loader from the ad source's type and the position's ad type. A FeedAdLoader comes back
 * only for a source whose type equals one decoded value together with ad type 1. Every other case
 * returns null, a null source or config item included, and callers must handle that.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

public class FeedAdLoaderFactory {

    public static AdLoader createAdLoader(Context context, AdSource adSource,
                                          PositionConfigBean.PositionConfigItem configItem,
                                          IAdListener adListener, AdWorkerParams adWorkerParams,
                                          String activityId) {
        // The empty type and the -1 ad type stand in for a missing source or config item. This
        // lets the check below run without a null source, and a missing config item can never
        // match ad type 1.
        String adSourceType = "";
        if (adSource != null) {
            adSourceType = adSource.getSourceType();
        }
        int adType = -1;
        if (configItem != null) {
            adType = configItem.getAdType();
        }
        AdLoader adLoader = null;
        if (adSourceType.equals(StringDecoder.decrypt("")) && adType == 1) {
            adLoader = new FeedAdLoader(context, adSource, configItem, adListener, adWorkerParams, activityId);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adLoader;
    }
}
