/*
 * Holds a global config bean together with the time it was cached, and decides whether that copy
 * is older than one day. The one-argument constructor stamps the current time and, in debug
 * builds, formats the expiry moment; the no-argument constructor leaves the bean null and the
 * timestamp at 0, so isExpired reports true at once.
 */
package com.xm.ark.adcore.ad.loader.cache;

import androidx.annotation.Keep;

import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.obraren.step_obraren.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@Keep
public class GlobalConfigCache {

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, one day.
     */
    public static final long EXPIRED_TIMESTAMP = 24 * 60 * 60 * 1000L;

    public GlobalConfigBean bean; //默认配置缓存
    public long cacheTimestamp; //缓存时间

    private void logInfo(){
        // Expiry moment is the cache time plus one day.
        final Date date = new Date(cacheTimestamp + EXPIRED_TIMESTAMP);
        final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""), Locale.SIMPLIFIED_CHINESE);
        final String dateStr = dateFormat.format(date);
        StringDecoder.decode("");
        final String label = StringDecoder.decode("") + dateStr;
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public boolean isExpired(){
        //超过一天即过期
        final long lapsedTime = System.currentTimeMillis() - Math.max(0, cacheTimestamp);
        // Math.max clamps a negative stored time to 0, and >= means a copy cached exactly
        // 86,400,000 ms ago already counts as expired.
        final boolean expired = lapsedTime >= EXPIRED_TIMESTAMP;
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return expired;
    }

    public GlobalConfigCache(GlobalConfigBean bean) {
        this.bean = bean;
        cacheTimestamp = System.currentTimeMillis();
        if(AdCoreFacade.isDebug()){
            logInfo();
        }
    }

    public GlobalConfigCache() {
    }
}
