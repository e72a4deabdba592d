/*
 * Static helpers that gather device and app facts for reporting requests: GPS state, an Android-ID
 * based device id, a timestamped sign string, a numeric network type code, a single-key JSON
 * wrapper and the full report body. buildReportParams starts from RequestBuilder's base
 * parameters, adds a signed package key and app, device, locale and display fields, then finishes
 * with a lowercased MD5 signature over the task service sign key, the device id and the body's own
 * timestamp.
 */
package unnamed;

import android.content.Context;
import android.location.LocationManager;
import android.os.Build;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.quavafen.stepaward.base.utils.CommonApp;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.device.Md5Utils;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.RequestBuilder;
import com.obraren.tool.utils.AppContextProvider;
import com.obraren.tool.utils.DeviceInfo;
import com.obraren.tool.utils.EncryptUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportUtils {
    public static boolean isGpsEnabled() {
        // 获取LocationManager
        LocationManager locationManager = (LocationManager) CommonApp.getInstance().getContext().getSystemService(StringDecoder.decode(""));
        return locationManager.isProviderEnabled(StringDecoder.decode(""));

    }

    public static String getDeviceId(Context context) {
        // An empty id is returned only when the context provider is disabled and the ad core is
        // activated; in every other case the Android ID is read.
        if (!AppContextProvider.isEnabled() && AdCoreFacade.isActivated()) {
            return "";
        }
        return DeviceInfo.getAndroidId(context);
    }

    /**
     * 生成签名字符串
     */
    public static String buildSignString(String secret, String appKey, boolean isRelease) {
        // A release build gives "0" and any other build "1"; the current millisecond time is
        // appended last, so two calls normally give different strings.
        String android = "1";
        if (isRelease) {
            android = "0";
        }
        // 参数顺序：appKey+secret+android+time
        StringBuilder stringBuilder = (new StringBuilder(appKey))
                .append(secret).append(StringDecoder.decode("")).append(android)
                .append(StringDecoder.decode("")).append("")
                .append(StringDecoder.decode(""));
        long nowTimeStamp = System.currentTimeMillis();
        stringBuilder.append(nowTimeStamp);

        return stringBuilder.toString();
    }

    public static int networkTypeCode(NetworkUtils.NetworkType type) {
        // Seven enum values are mapped to the codes 0 to 6, for example NETWORK_4G gives 3; any
        // other value falls to the default branch and keeps 7.
        int typeCode = 7;
        switch (type) {
            case NETWORK_ETHERNET: {
                typeCode = 0;
                break;
            }
            case NETWORK_WIFI: {
                typeCode = 1;
                break;
            }
            case NETWORK_5G: {
                typeCode = 2;
                break;
            }
            case NETWORK_4G: {
                typeCode = 3;
                break;
            }
            case NETWORK_3G: {
                typeCode = 4;
                break;
            }
            case NETWORK_2G: {
                typeCode = 5;
                break;
            }
            case NETWORK_UNKNOWN: {
                typeCode = 6;
                break;
            }
            default: {
                break;
            }
        }
        return typeCode;
    }

    public static JSONObject wrapJson(JSONObject jsonObject) {
        JSONObject rootObject = new JSONObject();
        try {
            // If put fails, the exception is only printed and an empty object is returned.
            rootObject.put(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rootObject;
    }

    public static JSONObject buildReportParams(Context context){
        JSONObject body = RequestBuilder.buildParams(context);
        // A null context returns the base parameters with nothing added.
        if(context!=null) {
            try {
                // The timestamp is read back from the base body so the signature matches the time
                // already sent; optLong yields 0 when the key is absent.
                long nowTime = body.optLong(StringDecoder.decode(""));
                String pn = PackageUtils.getPackageName(context);
                String key = EncryptUtils.getEncryptor().sign(pn, StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
                body.put(StringDecoder.decode(""), key);
                body.put(StringDecoder.decode(""), AppSettings.isSecondaryFlag());
                body.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
                body.put(StringDecoder.decode(""), Build.MODEL);
                body.put(StringDecoder.decode(""), AppSettings.getCachedText());
                body.put(StringDecoder.decode(""), DeviceInfo.getCountryCode(context));
                body.put(StringDecoder.decode(""), Build.VERSION.SDK_INT);
                // Four fields are always sent as the fixed value -1.
                body.put(StringDecoder.decode(""), -1);
                body.put(StringDecoder.decode(""), -1);
                body.put(StringDecoder.decode(""), -1);
                body.put(StringDecoder.decode(""), -1);
                body.put(StringDecoder.decode(""), DeviceInfo.getTimeZoneName());
                body.put(StringDecoder.decode(""), DeviceInfo.getTimeZoneId());
                body.put(StringDecoder.decode(""), Machine.getDisplay(context));
                body.put(StringDecoder.decode(""), Machine.buildNetworkState(context));
                body.put(StringDecoder.decode(""), Build.MANUFACTURER);
                body.put(StringDecoder.decode(""), "");
                body.put(StringDecoder.decode(""), ResourceUtils.getInstance().getResourceInfo(CommonApp.getInstance().getContext().getResources()));
                String sign = Md5Utils.MD5Encode(StringDecoder.decode("") + ServiceRouter.getInstance().getTaskService().getSignKey()
                        + StringDecoder.decode("") + getDeviceId(context) + StringDecoder.decode("") + nowTime
                        + StringDecoder.decode(""));
                // The digest is lowercased before it is stored in the body.
                sign = sign.toLowerCase();
                body.put(StringDecoder.decode(""), sign);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return body;
    }
}
