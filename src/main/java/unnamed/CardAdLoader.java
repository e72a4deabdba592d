package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * The CSJ loader of the card ad type (AdLoaderFactory, adType 25). Nothing in the program says how a card ad loads
 * or shows, so it loads as the CSJ placeholder loader does (TtAdWorker: the load fails and the chain moves on); it
 * carries the priority that its subclasses set.
 */
public class CardAdLoader extends TtAdWorker {

    protected int priority;

    public CardAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                        IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }
}
