/*
 * Keeps one timestamp both in memory and in shared preferences, so the value survives a process
 * restart while most reads skip the preference store. setCacheTime writes both copies.
 * getCacheTime returns the in-memory copy and reloads it from preferences once it is more than
 * thirty seconds behind the clock.
 */
package unnamed;

import android.os.Build;

import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringDecoder;

public class CacheTimeStore {

    private final SharePrefenceUtils prefs = new SharePrefenceUtils(AdCoreFacade.getApplication(), StringDecoder.decode(""));

    private long cacheTime = 0;


    /**
     * 有效期
     *
     * @return 返回有效期时长
     */
    public long getExpiryInterval() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Thirty seconds in milliseconds (30 * 1000 = 30000), the same span that gates the reload
        // in getCacheTime.
        return 30 * 1000L;
    }

    /**
     * 缓存时间
     *
     * @param cacheTime 缓存时间
     */
    public void setCacheTime(long cacheTime) {
        // Persisted before the field is set, so a later reload in getCacheTime returns this same
        // value.
        prefs.putLong(StringDecoder.decode(""), cacheTime);
        this.cacheTime = cacheTime;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 获取缓存的时间
     *
     * @return long 返回
     */
    public long getCacheTime() {

        // Until setCacheTime runs, cacheTime is 0 and the difference is the whole epoch time, so
        // the first read goes to preferences. A value stored 40 s ago also triggers a reload.
        if (System.currentTimeMillis() - cacheTime > 30 * 1000L) {
            cacheTime = prefs.getLong(StringDecoder.decode(""));
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return cacheTime;
    }

}
