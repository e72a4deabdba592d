/*
 * Assembles the JSON parameter bodies and URLs that outgoing requests use. buildParams and
 * buildExtendedParams gather product, app-key, version, OS, channel, device-identifier, network
 * and user fields from the router provider and device helpers. They encrypt the device ID and IMEI
 * and add an MD5 signature from signParams, which covers the same timestamp stored in the body.
 * getBaseUrl, buildUrl, buildApiUrl and buildApiUrlChecked pick a host: in debug a non-empty
 * stored address wins, otherwise the provider's net mode selects staging or release. Two static
 * fields, cachedValue and accessToken, hold process-wide values set through their setters.
 */
package com.obraren.tool.network;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.RomUtils;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.router.RouterServiceManager;
import com.obraren.tool.utils.EncryptUtils;
import com.obraren.tool.utils.NetworkNames;
import com.obraren.tool.utils.DeviceInfo;
import com.obraren.tool.utils.Md5Utils2;
import com.obraren.tool.utils.AppContextProvider;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppSettings;
import unnamed.ChannelUtils;
import unnamed.DeviceIdHelper;
import unnamed.DeviceStore;

/**
 * 请求参数和URL工具类
 *
 */
public class RequestBuilder {

    /**
     * Process-wide value written by setCachedValue and read only through getCachedValue, which
     * turns null into an empty string. That matters because org.json's put with a null value
     * removes the key instead of storing it.
     */
    private static String cachedValue;

    /**
     * 构建基础请求参数
     */
    public static JSONObject buildParams(Context context) {
        // With a null context the object comes back empty. If any call inside the try throws, the
        // object keeps whatever fields were put before the failure, because both catches only
        // print the stack trace.
        JSONObject params = new JSONObject();
        if (context != null) {
            try {
                // The clock is read once and the value is used both for the timestamp field and
                // inside the signature, so the stored timestamp and the signed one are always
                // equal.
                long currentTime = System.currentTimeMillis();

                // 产品标识
                params.put(StringDecoder.decode(""), RouterServiceManager.getInstance().getUnProvider().getPrdId());
                // Keys are produced by StringDecoder at call time. JSONObject holds one value per
                // key, so a later put under an equal key replaces the earlier value.
                params.put(StringDecoder.decode(""), RouterServiceManager.getInstance().getUnProvider().getPrdId());

                // 设备ID
                params.put(StringDecoder.decode(""), EncryptUtils.getEncryptor().encrypt(
                        DeviceIdHelper.getDeviceId(context),
                        StringDecoder.decode("")));
                // Stored as a long in milliseconds since the epoch, exactly as
                // System.currentTimeMillis returned it.
                params.put(StringDecoder.decode(""), currentTime);

                // 签名
                String signContent = signParams(RouterServiceManager.getInstance().getUnProvider().getPrdId(), 
                        DeviceIdHelper.getDeviceId(context),
                        currentTime,
                        StringDecoder.decode(""));
                // signContent is null when signParams hits an unsupported encoding, and put then
                // removes this key rather than storing null.
                params.put(StringDecoder.decode(""), signContent);
                params.put(StringDecoder.decode(""), StringDecoder.decode(""));
                params.put(StringDecoder.decode(""), StringDecoder.decode(""));

                // AppKey
                params.put(StringDecoder.decode(""), RouterServiceManager.getInstance().getUnProvider().getAppKey());
                params.put(StringDecoder.decode(""), RouterServiceManager.getInstance().getUnProvider().getAppSecret());

                // 应用版本信息
                params.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                params.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                // The version code goes in twice, once as the number and once as its decimal
                // string; for example, 42 is stored as 42 and as "42".
                params.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
                params.put(StringDecoder.decode(""), String.valueOf(AppUtils.getAppVersionCode()));
                params.put(StringDecoder.decode(""), AppUtils.getAppVersionName());

                // 系统版本信息
                params.put(StringDecoder.decode(""), DeviceInfo.getOsVersion());
                params.put(StringDecoder.decode(""), DeviceInfo.getOsVersion());
                params.put(StringDecoder.decode(""), DeviceInfo.getModel());
                params.put(StringDecoder.decode(""), DeviceInfo.getBrand());

                // 应用和渠道信息
                params.put(StringDecoder.decode(""), AppSettings.getCachedText());
                params.put(StringDecoder.decode(""), ChannelUtils.getChannel(context));
                params.put(StringDecoder.decode(""), ChannelUtils.getChannel(context));
                params.put(StringDecoder.decode(""), DeviceInfo.getModel());
                params.put(StringDecoder.decode(""), StringDecoder.decode(""));

                // 设备标识
                params.put(StringDecoder.decode(""), getCachedValue());
                params.put(StringDecoder.decode(""), getCachedValue());
                params.put(StringDecoder.decode(""), RouterServiceManager.getInstance().getUnProvider().getOaid());

                // User-Agent
                params.put(StringDecoder.decode(""), DeviceInfo.getUserAgent(context));

                // 网络信息
                params.put(StringDecoder.decode(""), NetworkNames.getNetworkName(context));
                // ROM name and version are joined with a decoded separator into one string. Each
                // part is fetched through its own getRomInfo call.
                params.put(StringDecoder.decode(""), RomUtils.getRomInfo().getName() + StringDecoder.decode("") +
                        RomUtils.getRomInfo().getVersion());

                // 包名和用户信息
                params.put(StringDecoder.decode(""), context.getPackageName());
                params.put(StringDecoder.decode(""), RouterServiceManager.getInstance().getUnProvider().getUserId());
                params.put(StringDecoder.decode(""), RouterServiceManager.getInstance().getUnProvider().getUserToken());

                // 额外标识
                params.put(StringDecoder.decode(""), RouterServiceManager.getInstance().getUnProvider().getChannelId());
                params.put(StringDecoder.decode(""), ChannelUtils.getChannelCode(context));

                // IMEI
                String imei = DeviceInfo.getImei(context);
                // IMEI is added only when it is non-empty. If no IMEI is returned, the key is
                // absent rather than holding an encrypted empty value.
                if (!TextUtils.isEmpty(imei)) {
                    params.put(StringDecoder.decode(""), EncryptUtils.getEncryptor().encrypt(
                            imei,
                            StringDecoder.decode("")));
                }
            } catch (JSONException e) {
                // JSONException must be caught before Exception because it is a subclass; both
                // handlers behave the same.
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
        return params;
    }

    /**
     * 构建扩展请求参数
     */
    public static JSONObject buildExtendedParams(Context context) {
        // Builds the same fields as buildParams, except that it adds a signed device ID, the
        // secondary flag and the language, and leaves out the channel code. Null-context and
        // exception behaviour match buildParams.
        JSONObject params = new JSONObject();
        if (context != null) {
            try {
                long currentTime = System.currentTimeMillis();

                // 产品标识
                params.put(StringDecoder.decode(""), RouterServiceManager.getInstance().getUnProvider().getPrdId());
                params.put(StringDecoder.decode(""), RouterServiceManager.getInstance().getUnProvider().getPrdId());

                // 设备ID
                params.put(StringDecoder.decode(""), EncryptUtils.getEncryptor().encrypt(
                        DeviceIdHelper.getDeviceId(context),
                        StringDecoder.decode("")));
                // Besides the encrypted device ID, the encryptor's signature of that ID is stored.
                // Its three extra arguments are decoded at call time.
                params.put(StringDecoder.decode(""), EncryptUtils.getEncryptor().sign(
                        DeviceIdHelper.getDeviceId(context),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode("")));
                params.put(StringDecoder.decode(""), currentTime);

                // 签名
                String signContent = signParams(RouterServiceManager.getInstance().getUnProvider().getPrdId(), 
                        DeviceIdHelper.getDeviceId(context),
                        currentTime,
                        StringDecoder.decode(""));
                // As in buildParams, a null signature from signParams means this key is dropped
                // from the body.
                params.put(StringDecoder.decode(""), signContent);
                params.put(StringDecoder.decode(""), StringDecoder.decode(""));
                params.put(StringDecoder.decode(""), StringDecoder.decode(""));

                // AppKey
                params.put(StringDecoder.decode(""), RouterServiceManager.getInstance().getUnProvider().getAppKey());
                params.put(StringDecoder.decode(""), RouterServiceManager.getInstance().getUnProvider().getAppSecret());

                // 应用版本信息
                params.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                params.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                params.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
                params.put(StringDecoder.decode(""), String.valueOf(AppUtils.getAppVersionCode()));
                params.put(StringDecoder.decode(""), AppUtils.getAppVersionName());

                // 系统版本信息
                params.put(StringDecoder.decode(""), DeviceInfo.getOsVersion());
                params.put(StringDecoder.decode(""), DeviceInfo.getOsVersion());
                params.put(StringDecoder.decode(""), DeviceInfo.getModel());
                params.put(StringDecoder.decode(""), DeviceInfo.getBrand());

                // 应用和渠道信息
                params.put(StringDecoder.decode(""), AppSettings.getCachedText());
                params.put(StringDecoder.decode(""), ChannelUtils.getChannel(context));
                params.put(StringDecoder.decode(""), ChannelUtils.getChannel(context));
                params.put(StringDecoder.decode(""), DeviceInfo.getModel());
                params.put(StringDecoder.decode(""), StringDecoder.decode(""));

                // 设备标识
                params.put(StringDecoder.decode(""), getCachedValue());
                params.put(StringDecoder.decode(""), getCachedValue());
                params.put(StringDecoder.decode(""), RouterServiceManager.getInstance().getUnProvider().getOaid());

                // 网络参数
                params.put(StringDecoder.decode(""), DeviceInfo.getUserAgent(context));
                params.put(StringDecoder.decode(""), NetworkNames.getNetworkName(context));
                params.put(StringDecoder.decode(""), RomUtils.getRomInfo().getName() + StringDecoder.decode("") +
                        RomUtils.getRomInfo().getVersion());

                // IMEI
                String imei = DeviceInfo.getImei(context);
                if (!TextUtils.isEmpty(imei)) {
                    params.put(StringDecoder.decode(""), EncryptUtils.getEncryptor().encrypt(
                            imei,
                            StringDecoder.decode("")));
                }

                // 用户和应用信息
                params.put(StringDecoder.decode(""), context.getPackageName());
                params.put(StringDecoder.decode(""), RouterServiceManager.getInstance().getUnProvider().getUserId());
                // The flag is stored as whatever value isSecondaryFlag returns, not converted to a
                // string.
                params.put(StringDecoder.decode(""), AppSettings.isSecondaryFlag());
                params.put(StringDecoder.decode(""), RouterServiceManager.getInstance().getUnProvider().getUserToken());

                // 额外标识
                params.put(StringDecoder.decode(""), RouterServiceManager.getInstance().getUnProvider().getChannelId());
                params.put(StringDecoder.decode(""), RouterServiceManager.getInstance().getUnProvider().getLanguage());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
        return params;
    }

    /**
     * Static and not initialised, so it stays null until setToken is first called.
     */
    private static String accessToken;

    /** The signed-in user's token, which the request headers carry. */
    public static String getAccessToken() {
        return accessToken;
    }

    public static void setToken(String token) {
        // Overwrites without validation; passing null clears the token for every later caller of
        // getAccessToken.
        accessToken = token;
    }

    /**
     * 获取基础URL
     */
    public static String getBaseUrl(boolean defaultUrl) {
        // When defaultUrl is true, a non-empty stored address overrides both provider URLs.
        // Otherwise net mode 0 selects the staging URL and any other value selects release. When
        // defaultUrl is false, the release URL is returned whatever the stored address or net
        // mode.
        if (defaultUrl) {
            // 尝试获取存储的地址
            String stored = DeviceStore.getStoredAddress();
            // Only a non-empty stored address counts as an override; an empty one falls through to
            // the net-mode choice.
            if (!stored.isEmpty()) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("");
                }
                return stored;
            }

            // 根据网络模式返回
            String baseUrl = RouterServiceManager.getInstance().getUnProvider().getNetMode() == 0 ? RouterServiceManager.getInstance().getUnProvider().getStagingBaseUrl() : RouterServiceManager.getInstance().getUnProvider().getReleaseBaseUrl();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("");
            }
            return baseUrl;
        } else {
            // Outside the default path, neither the stored address nor net mode is consulted.
            String baseUrl = RouterServiceManager.getInstance().getUnProvider().getReleaseBaseUrl();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("");
            }
            return baseUrl;
        }
    }

    /**
     * 构建完整URL
     */
    public static String buildUrl(String path) {
        // Passes the debug flag as defaultUrl, so the stored-address and staging options apply
        // only in debug. The path is appended as given, with no slash added: a base ending in "/"
        // plus "v1/user" yields one slash, while a base without one needs a path starting with
        // "/".
        String baseUrl = getBaseUrl(AppContextProvider.isDebugMode());
        String fullUrl = baseUrl + path;
        for (int i = 0; i < 10; i++) {}
        return fullUrl;
    }

    /**
     * 签名参数
     */
    private static String signParams(String prdId, String deviceId, long timestamp, String date) {
        try {
            // Builds one string from decoded literals, the product ID, the device ID, the
            // millisecond timestamp and the date argument. It URL-encodes that string with a
            // decoded charset name and returns the MD5 of the encoded result. Both callers pass a
            // decoded constant as the date.
            String content = StringDecoder.decode("") + prdId + StringDecoder.decode("") + deviceId + StringDecoder.decode("") +
                    timestamp + StringDecoder.decode("") + date;
            // URLEncoder.encode throws UnsupportedEncodingException only when the charset name is
            // not supported, which leads to the null return below.
            String encoded = URLEncoder.encode(content, StringDecoder.decode(""));
            String md5Result = Md5Utils2.md5(encoded);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("");
            }
            return md5Result;
        } catch (UnsupportedEncodingException e) {
            String info = StringDecoder.decode("") + e;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("");
            }
            // Callers put this null directly, which removes the signature key from the parameter
            // object.
            return null;
        }
    }

    /**
     * 构建API请求URL
     */
    public static String buildApiUrl(String path) {
        // Mirrors getBaseUrl but with different sources: the debug override reads the stored
        // serial, and the hosts come from getStagingHost and getReleaseHost. Outside debug only
        // the release host is used. As in buildUrl, the path is appended with no separator added.
        if (AppContextProvider.isDebugMode()) {
            // 尝试获取存储的地址
            String serial = DeviceStore.getStoredSerial();
            // A non-empty stored serial is used as the host prefix as-is, ahead of net mode.
            if (!serial.isEmpty()) {
                String apiUrl = serial + path;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("");
                }
                return apiUrl;
            }

            // 根据模式返回
            String host = RouterServiceManager.getInstance().getUnProvider().getNetMode() == 0 ? RouterServiceManager.getInstance().getUnProvider().getStagingHost() : RouterServiceManager.getInstance().getUnProvider().getReleaseHost();
            String apiUrl = host + path;
            for (int i = 0; i < 10; i++) {}
            return apiUrl;
        } else {
            String apiUrl = RouterServiceManager.getInstance().getUnProvider().getReleaseHost() + path;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("");
            }
            return apiUrl;
        }
    }

    /**
     * 获取缓存值
     */
    public static String getCachedValue() {
        // Null and empty both give an empty string; for example, before setCachedValue is ever
        // called, this returns "". That keeps the identifier keys present in the parameter
        // objects.
        String result = TextUtils.isEmpty(cachedValue) ? "" : cachedValue;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
        return result;
    }

    /**
     * 设置缓存值
     */
    public static void setCachedValue(String value) {
        // Stored without normalisation; null or empty values are handled when getCachedValue reads
        // them.
        RequestBuilder.cachedValue = value;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
    }

    /**
     * 构建API请求URL
     */
    public static String buildApiUrlChecked(String path) {
        // Chooses the host exactly as buildApiUrl does. In debug, a non-empty stored serial comes
        // first and net mode decides otherwise; outside debug, the release host is always used.
        if (AppContextProvider.isDebugMode()) {
            // 尝试获取存储的地址
            String serial = DeviceStore.getStoredSerial();
            // An empty serial falls through to the net-mode choice, just as in buildApiUrl.
            if (!serial.isEmpty()) {
                String apiUrl = serial + path;
                if (Build.BRAND.equals("")) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("");
                    }
                }
                return apiUrl;
            }

            // 根据模式返回
            String host = RouterServiceManager.getInstance().getUnProvider().getNetMode() == 0 ? RouterServiceManager.getInstance().getUnProvider().getStagingHost() : RouterServiceManager.getInstance().getUnProvider().getReleaseHost();
            String apiUrl = host + path;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("");
            }
            return apiUrl;
        } else {
            // The release host is concatenated with the path unchanged, so the caller supplies any
            // needed leading slash.
            String apiUrl = RouterServiceManager.getInstance().getUnProvider().getReleaseHost() + path;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("");
            }
            return apiUrl;
        }
    }
}
