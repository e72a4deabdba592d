/*
 * A SourceAdLoader that adds trace messages for construction, loading after init and load failure,
 * and leaves loading itself to the superclass. On failure it formats a message from the class's
 * simple name, the scene ad id, the position id and the source type. platformName stands in for
 * the source type when sourceType is empty or equals a fixed marker value.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import java.util.Locale;

public class SceneAdLoader extends SourceAdLoader {

    protected SceneAdLoader(Context context,
                            AdSource source, PositionConfigBean.PositionConfigItem item,
                            IAdListener listener, AdWorkerParams workerParams,
                            String platformName) {
        super(context, source, item, listener, workerParams, platformName);
        StringDecoder.decode("");
        String log = StringDecoder.decode("") + sourceType;
    }

    @Override
    public void loadAfterInit() {
        // The superclass load runs first, so the trace strings built afterwards do not delay the
        // base loading path.
        super.loadAfterInit();
        StringDecoder.decode("");
        String log = StringDecoder.decode("") + sourceType;
        String detailLog = StringDecoder.decode("") + sourceType
                + StringDecoder.decode("") + platformName
                + StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 广告加载失败
     */
    @Override
    protected void onLoadAdFailed(String reason) {
        // Example: with an empty sourceType and platformName "P", the message reports "P" as the
        // source.
        String tempSourceType = sourceType;
        if (TextUtils.isEmpty(tempSourceType) || StringDecoder.decode("").equals(tempSourceType)) {
            tempSourceType = platformName;
        }
        String tagName = SceneAdLoader.class.getSimpleName();
        // Locale.CHINA is fixed so the formatted text does not depend on the device locale.
        String errorMessage = String.format(Locale.CHINA, StringDecoder.decode(""),
                tagName, sceneAdId, positionId, tempSourceType);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
