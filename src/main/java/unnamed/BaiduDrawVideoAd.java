package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 百度 Draw 视频: the video ad of a full-screen vertical feed; it loads its video ahead and plays in the container that
 * it is shown in, as the video feed ad does.
 */
public class BaiduDrawVideoAd extends BaiduFeedAd2 {

    public BaiduDrawVideoAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                            IAdListener adListener, AdWorkerParams params, String requestId) {
        super(context, adSource, positionConfigItem, adListener, params, requestId);
    }
}
