/*
 * The host-side settings the ad SDK reads: app credentials, channel, user and session ids, device
 * identifiers, versions, and network and region details. As an ARouter IProvider, it is found
 * through the router rather than passed in.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The configuration that the ad SDK reads from the host (implemented by ToolConfigProvider).
 */
public interface AdConfigProvider extends IProvider {

    String getAppId();

    String getAppKey();

    String getSecretKey();

    String getBrand();

    String getChannel();

    String getChannelId();

    String getUserId();

    String getSessionId();

    String getImei();

    String getSdkVersionName();

    String getVersionName();

    int getAppVersionCode();

    int getOsType();

    String getUserAgent();

    int getScreenDensity();

    String getOaid();

    String getCityCode();

    String getMacAddress();

    int getPlatformType();

    boolean isDisableAndroidId();

    int getNetMode();

    String getRegion();

    String getCountry();

    int getNetworkType();

    String getPrdId();
}
