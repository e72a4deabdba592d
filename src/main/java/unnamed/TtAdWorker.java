/*
 * Bidding-only loader built on CsjBaseAdLoader. It supplies a bid token from the TTAdSdk ad
 * manager using the base class's ad slot, while its display and bid-loading steps do no ad work of
 * their own.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

/**
 * 穿山甲广告加载器
 */
public class TtAdWorker extends CsjBaseAdLoader {
    public TtAdWorker(Context context, AdSource adSource,
            PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener, AdWorkerParams adWorkerParams, String userId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, userId);
    }

    @Override
    protected void doShow(Activity activity) {
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected String getBidToken() {
        // Asks the SDK ad manager for a token for the slot from buildAdSlot, passing true and 2 as
        // shown.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 2);
        if(Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return biddingToken;
    }

    @Override
    protected void loadBidAd() {
        loadFailStat(StringDecoder.decode(""));
        loadNext();
        if(Build.BRAND.equals("noah")) {
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

}
