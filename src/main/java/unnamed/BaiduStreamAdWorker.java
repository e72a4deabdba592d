package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

/**
 * 百度信息流横幅: a Baidu self-rendered (stream) ad, loaded and drawn into the banner container as the feed ad is,
 * counted as a banner (Baidu's ad type 7, see {@code AdTypeResolver}).
 */
public class BaiduStreamAdWorker extends BaiduFeedAdLoader {

    public BaiduStreamAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adConfig,
                               IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, adConfig, adListener, adWorkerParams, positionId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.BANNER;
    }
}
