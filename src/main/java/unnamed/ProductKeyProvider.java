/*
 * Builds a product key from the router's providers and keeps it in a static field for later calls.
 * A non-empty Tn id is joined with DeviceIdHelper's device id; otherwise the Un provider's product
 * id is placed between two decoded strings.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.router.RouterServiceManager;

/**
 * Builds the product key once and caches it.
 */
public class ProductKeyProvider {

    private static String cachedKey;

    public static String getProductKey(Context context) {
        // Null and empty both count as not cached, so a key that comes out empty is rebuilt on the
        // next call.
        if (!TextUtils.isEmpty(cachedKey)) {
            String code = cachedKey;

            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }

            return code;
        }

        String tnId = RouterServiceManager.getInstance().getTnProvider().getTnId();
        String productKey;

        if (TextUtils.isEmpty(tnId)) {
            String unId = RouterServiceManager.getInstance().getUnProvider().getPrdId();
            productKey = StringDecoder.decode("") + unId + StringDecoder.decode("");
        } else {
            productKey = tnId + DeviceIdHelper.getDeviceId(context);
        }
        cachedKey = productKey;

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return productKey;
    }
}
