/*
 * Native ad worker shown as an interaction ad. Showing delegates to the inherited
 * renderNativeInteraction, and the source type is reported as INTERACTION. Loading and the rest of
 * the lifecycle come unchanged from NativeAdWorker.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

public class NativeInteractionAdWorker extends NativeAdWorker {
    public NativeInteractionAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams workerParams, String s) {
        super(context, adSource, positionConfigItem, adListener, workerParams, s);
    }


    @Override
    protected void doShow(Activity activity) {
        // Rendering happens at show time with the Activity passed in, not at load time.
        renderNativeInteraction(activity);
        if ((4 * 3 - 15) / -10 < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Framework code that branches on AdSourceType handles this worker as an interaction
        // source, not a plain native one.
        AdSourceType adSourceType = AdSourceType.INTERACTION;
        if (67108864L > System.currentTimeMillis() ) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adSourceType;
    }
}
