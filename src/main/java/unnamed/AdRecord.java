/*
 * Wraps an ad statistics bean together with the ad app's package name and the wall-clock time the
 * record was made. Records come only from the static create factory, which rejects a null bean or
 * a bean with an empty package name, so every record holds a non-empty package name.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;

public class AdRecord {

    public final StatisticsAdBean adBean;

    /**
     * 包名
     */
    private final String packageName;
    /**
     * 创建时间
     */
    private final long createTime;

    private AdRecord(StatisticsAdBean adBean, long createTime) {
        this.createTime = createTime;
        // The package name is read from the bean once, here; if the bean's getter later returns
        // something else, getPackageName still gives this captured value.
        this.packageName = adBean.getAdAppPackageName();
        this.adBean = adBean;
    }

    /**
     * 创建一个广告记录，如果该广告创建失败则返回null.
     */
    public static AdRecord create(StatisticsAdBean adBean) {
        if (adBean == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return null;
        }

        if (TextUtils.isEmpty(adBean.getAdAppPackageName())) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return null;
        }

        // createTime is System.currentTimeMillis() at the moment create succeeds, not a time taken
        // from the bean.
        AdRecord record = new AdRecord(adBean, System.currentTimeMillis());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return record;
    }

    public String getPackageName() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return packageName;
    }

    public long getCreateTime() {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return createTime;
    }
}
