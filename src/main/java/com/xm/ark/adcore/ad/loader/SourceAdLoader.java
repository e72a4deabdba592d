/*
 * After initialization this loader makes no ad request itself: it records a load failure that
 * names its ad type, source type and platform, then hands control on through loadNext. It keeps
 * the source's type string and the position's platform name for that failure message. When no
 * source is given, it substitutes a DisabledAdSource.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.DisabledAdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringDecoder;

public class SourceAdLoader extends AdLoader {
    protected String sourceType;
    protected String platformName;
    protected AdSource source;
    /**
     * A null source leaves sourceType empty and puts a DisabledAdSource in this.source, so
     * getSource here never returns null, although the superclass still receives the null. posId
     * must not be null, because getAdPlatform is called on it.
     */
    protected SourceAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem posId, IAdListener listener, AdWorkerParams params, String bizTitle) {
        super(context, source, posId, listener, params, bizTitle);
        this.sourceType = source != null ? source.getSourceType() : "";
        this.platformName = posId.getAdPlatform();
        this.source = source != null ? source : new DisabledAdSource();
    }

    @Override
    protected void doShow(Activity activity) {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Reports ERROR whatever the source or ad type, unlike AdTypeResolver, whose fallback is
        // OTHER.
        AdSourceType type = AdSourceType.ERROR;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return type;
    }

    @Override
    public AdSource getSource() {
        AdSource source = this.source;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return source;
    }

    @Override
    public void loadAfterInit() {
        String s = StringDecoder.decode("") + this.adType;
        // The failure is recorded before loadNext is called, so it is reported ahead of whatever
        // the next step does.
        loadFailStat(StringDecoder.decode("") + this.adType
                + StringDecoder.decode("") + this.sourceType
                + StringDecoder.decode("") + this.platformName
                + StringDecoder.decode(""));
        loadNext();// 推进
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
