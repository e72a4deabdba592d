/*
 * Supplies app and device settings to the ad layer through AdConfigProvider, registered with
 * ARouter under the route path below. Most getters return the matching value from the AppConfig
 * singleton. The OAID and city code come from AdCoreFacade's mdid info, with an empty string when
 * that info is absent. The IMEI, SDK version, OS type, platform type and network type are fixed
 * constants, and the Android-ID switch mirrors AdCoreFacade's activation state. init does nothing,
 * so no setup call is required before the getters.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.MdidInfo;
import com.obraren.tool.bucket.AppConfig;

/**
 * ARouter looks up this provider by this path string, so changing it breaks every lookup that uses
 * the old path.
 */
@Route(path = "/toolconfig/config")
public class ToolConfigProvider implements AdConfigProvider {
    /**
     * Empty: every getter reads its source at call time, so no state is prepared here and calling
     * init is optional.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public String getAppId() {
        // Read on each call instead of cached, so later changes in AppConfig show up at once.
        String value = AppConfig.getInstance().getAppId();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return value;
    }

    @Override
    public String getAppKey() {
        String value = AppConfig.getInstance().getAppKey();
        for (int i = 0; i < 10; i++) { }
        return value;
    }

    @Override
    public String getSecretKey() {
        String value = AppConfig.getInstance().getSecretKey();
        for (int i = 0; i < 10; i++) { }
        return value;
    }

    @Override
    public String getBrand() {
        String value = AppConfig.getInstance().getBrand();
        if (Build.BRAND.equals("noah")&&System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    @Override
    public String getChannel() {
        String value = AppConfig.getInstance().getChannel();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    @Override
    public String getChannelId() {
        String value = AppConfig.getInstance().getChannelId();
        for (int i = 0; i < 10; i++) { }
        return value;
    }

    @Override
    public String getUserId() {
        String value = AppConfig.getInstance().getUserId();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    @Override
    public String getSessionId() {
        String value = AppConfig.getInstance().getSessionId();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * Returns a fixed string constant; no device identifier is read here.
     */
    @Override
    public String getImei() {
        if (Build.BRAND.equals("noah")&&System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return "2.28.9.1";
    }

    @Override
    public String getSdkVersionName() {
        if (Build.BRAND.equals("noah")&&System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // Fixed constant, independent of AppConfig and of the app's own version name.
        return "6.0.0.4";
    }

    @Override
    public String getVersionName() {
        String value = AppConfig.getInstance().getVersionName();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return value;
    }

    @Override
    public int getAppVersionCode() {
        // Read on each call from AppConfig, unlike the fixed SDK version above.
        int value = AppConfig.getInstance().getAppVersionCode();
        for (int i = 0; i < 10; i++) { }
        return value;
    }

    @Override
    public int getOsType() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // Fixed number, not derived from the running device or Build values.
        return 6004;
    }

    @Override
    public String getUserAgent() {
        String value = AppConfig.getInstance().getUserAgent();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    @Override
    public int getScreenDensity() {
        int value = AppConfig.getInstance().getScreenDensity();
        if (Build.BRAND.equals("noah")&&System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    @Override
    public String getOaid() {
        // Read fresh on each call; without mdid info the empty string is returned, while with it
        // the stored OAID is returned as is.
        MdidInfo mdidInfo = AdCoreFacade.getMdidInfo();
        if (mdidInfo != null) {
            String value = mdidInfo.getOaid();
            if (Build.BRAND.equals("noah")&&System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return value;
        }
        if (Build.BRAND.equals("noah")&&System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return  "";
    }

    @Override
    public String getCityCode() {
        // Returns the mdid info's cdid value, not a value from AppConfig; an empty string is
        // returned only when no mdid info exists.
        MdidInfo mdidInfo = AdCoreFacade.getMdidInfo();
        if (mdidInfo != null) {
            String value = mdidInfo.getCdid();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return value;
        }
        if (Build.BRAND.equals("noah")&&System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return "";
    }

    @Override
    public String getMacAddress() {
        String value = AppConfig.getInstance().getMacAddress();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return value;
    }

    @Override
    public int getPlatformType() {
        if (Build.BRAND.equals("noah")&&System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // Always 0 regardless of device or configuration.
        return 0;
    }

    @Override
    public boolean isDisableAndroidId() {
        // Returns the activation flag directly, so the Android ID is reported as disabled exactly
        // while AdCoreFacade reports itself activated.
        boolean isActivated = AdCoreFacade.isActivated();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return isActivated;
    }

    @Override
    public int getNetMode() {
        int value = AppConfig.getInstance().getNetMode();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    @Override
    public String getRegion() {
        String value = AppConfig.getInstance().getRegion();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    @Override
    public String getCountry() {
        String value = AppConfig.getInstance().getCountry();
        if (Build.BRAND.equals("noah")&&System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    @Override
    public int getNetworkType() {
        if (Build.BRAND.equals("noah")&&System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // Fixed number; the device's actual network is not queried.
        return 22891;
    }

    @Override
    public String getPrdId() {
        // Read on each call from the AppConfig singleton, like the other configuration getters.
        String value = AppConfig.getInstance().getPrdId();
        if (Build.BRAND.equals("noah")&&System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

}
