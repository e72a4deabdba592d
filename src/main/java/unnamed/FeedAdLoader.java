package unnamed;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.tuia.TuiAHdWebInterface;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ITuiaAdService;
import com.xm.ark.base.services.ModuleService;

/**
 * 推啊互动广告: the TuiA interactive ad, an H5 activity page with nothing to load ahead. Showing it registers the TuiA
 * bridge ({@link TuiAHdWebInterface}) for the SDK's web container and has the TuiA service open the activity's page;
 * the bridge sets {@link #rewarded} when the page grants its reward, and when the page closes the listener hears of
 * the reward and the close.
 */
public class FeedAdLoader extends AdLoader {

    /** Set by the page's bridge when the user has earned the reward of the page on show. */
    public static boolean rewarded;

    public FeedAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                        IAdListener adListener, AdWorkerParams adWorkerParams, String activityId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, activityId);
    }

    @Override
    protected void loadAfterInit() {
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    @Override
    protected void doShow(Activity activity) {
        ITuiaAdService tuiaAdService = ModuleService.getService(ITuiaAdService.class);
        if (tuiaAdService == null) {
            if (adListener != null) {
                adListener.onAdShowFailed();
            }
            return;
        }
        rewarded = false;
        final JsInterfaceRegistry registry = JsInterfaceRegistry.getInstance();
        registry.setCustomInterface(TuiAHdWebInterface.NAME_INTERFACE, TuiAHdWebInterface.class);
        registry.setCloseCallback(() -> {
            registry.setCustomInterface(null, null);
            registry.setCloseCallback(null);
            if (adListener == null) {
                return;
            }
            if (rewarded) {
                adListener.onStimulateSuccess();
                adListener.onRewardFinish();
            }
            adListener.onAdClosed();
        });
        tuiaAdService.launchTuia(activity, positionId, 0, new SceneAdPath());
        if (adListener != null) {
            adListener.onAdShowed();
        }
    }
}
