/*
 * An ad loader that builds like CardAdLoader and then overrides the inherited priority field with
 * 45. The constructor sets it after super returns, so it replaces any value the parent assigned.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

public class PriorityAdLoader extends CardAdLoader {

    public PriorityAdLoader(Context context, AdSource adSourceConfig, PositionConfigBean.PositionConfigItem adPositionItem, IAdListener listener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, adSourceConfig, adPositionItem, listener, adWorkerParams, requestId);
        // 设置默认优先级
        priority = 45;
    }
}
