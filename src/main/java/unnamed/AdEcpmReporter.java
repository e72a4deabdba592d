/*
 * Implements AdLoadController so that ad loaders of position type 4 or 6 have their ECPM passed to
 * the AdRevenueStats singleton. The decimal value that AdRevenueStats hands back to the lambda is
 * sent to the callback as a string. A null loader, or any other position type, ends load without
 * calling the callback. cancel does nothing with its callback, and size reports a fixed count.
 */
package unnamed;

import android.os.Build;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.obraren.step_obraren.StringDecoder;

/**
 * ECPM数据提交
 */

public class AdEcpmReporter implements AdLoadController {
    private static final String tag = StringDecoder.decode("");

    @Override
    public void load(AdLoader adLoader, AdLoadController.Callback2 adLoadCallback) {
        // A null loader returns here before any reporting, and the callback is left uncalled.
        if (adLoader == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        int positionType = adLoader.getPositionType();
        // Only types 6 and 4 are reported; any other type finishes load with no effect on the
        // callback.
        if (positionType == 6 || positionType == 4) {
            // The callback is called inside the lambda, so when it runs, and whether it runs,
            // depends on how AdRevenueStats invokes it, not on load itself.
            AdRevenueStats.getInstance().notifyWithEcpm(adLoader.getEcpm(), decimal -> {
                String positionId = adLoader.getPositionId();
                String m = StringDecoder.decode("")+ positionId;

                String msg = StringDecoder.decode("")+ decimal.toString();
                adLoadCallback.onResult(decimal.toString());

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            });
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void cancel(AdLoadController.Callback2 adLoadCallback) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public int size() {
        for (int i = 0; i < 10; i++) {}
        // The returned value is fixed and does not depend on any loader state.
        return 7;
    }
}
