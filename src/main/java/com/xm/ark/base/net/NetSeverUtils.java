/*
 * Builds server addresses and request bodies for the SDK's network calls. The host getters pick
 * one decoded host string by the net mode that the IModuleSceneAdService found through
 * ModuleService reports. getUrl joins the configured base address, a host, a model and an api
 * path, then adds a timestamp. getRequsetJson puts a device and app header from getPheadJson into
 * the caller's object and wraps the result with getParamJsonObject, and parseParamJsonObject reads
 * a nested object back out. No state is kept between calls; the services are looked up again on
 * each call.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.encode.AESUtils;
import com.xm.ark.encode.EncodeUtils;
import com.obraren.step_obraren.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetSeverUtils {

    @Deprecated
    static final int HANDLE = 0;

    static final int SHANDLE = 0;

    /**
     * The base address of the SDK's servers, a setting ({@code ark_base_url}: this machine; the system property
     * {@code ark.baseUrl} overrides it); the hosts after it stay hidden.
     */
    public static String getBaseAddress() {
        Context context = com.xm.ark.adcore.core.AdCoreFacade.getContext();
        // With no context the fallback is an empty string, so unless the system property is set,
        // getUrl starts directly with the host.
        String setting = context == null ? "" : context.getString(com.obraren.step_obraren.R.string.ark_base_url);
        return System.getProperty("ark.baseUrl", setting);
    }

    /**
     * Net mode picks one of four decoded hosts: 0, 2 and 3 each have a branch, and any other value
     * (for example 1 or -1) falls through to the last default.
     */
    public static String getBaseHost() {
        IModuleSceneAdService service = getService();
        // getNetMode is called again for each comparison rather than once, so a mode of 3 costs
        // three calls before its branch is reached.
        if (service.getNetMode() == 0) {
            String host = StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return host;
        } else if (service.getNetMode() == 2) {
            String host = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return host;
        } else if (service.getNetMode() == 3) {
            String host = StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return host;
        }
        String host = StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {
        }
        return host;
    }

    /**
     * Same mode-to-host selection as getBaseHost, with its own four decoded strings; modes other
     * than 0, 2 and 3 use the final default.
     */
    public static String getHost2() {
        IModuleSceneAdService service = getService();
        if (service.getNetMode() == 0) {
            String host = StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return host;
        } else if (service.getNetMode() == 2) {
            String host = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return host;
        } else if (service.getNetMode() == 3) {
            String host = StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return host;
        }
        String host = StringDecoder.decode("");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return host;
    }

    /**
     * Same four-way selection by net mode; only 0, 2 and 3 get dedicated hosts, everything else
     * shares the default.
     */
    public static String getHost3() {
        IModuleSceneAdService service = getService();
        if (service.getNetMode() == 0) {
            String host = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return host;
        } else if (service.getNetMode() == 2) {
            String host = StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return host;
        } else if (service.getNetMode() == 3) {
            String host = StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return host;
        }
        String host = StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return host;
    }

    /**
     * Four-way host selection by net mode for this service; an unknown mode returns the default at
     * the end.
     */
    public static String getHostCommerceNew() {
        IModuleSceneAdService service = getService();
        if (service.getNetMode() == 0) {
            String host = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return host;
        } else if (service.getNetMode() == 2) {
            String host = StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {
            }
            return host;

        } else if (service.getNetMode() == 3) {
            String host = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return host;
        }
        String host = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return host;
    }

    /**
     * Four-way host selection by net mode; modes outside 0, 2 and 3 return the final decoded
     * string.
     */
    public static String getHostXmsensors() {
        IModuleSceneAdService service = getService();
        if (service.getNetMode() == 0) {
            String host = StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return host;
        } else if (service.getNetMode() == 2) {
            String host = StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {
            }
            return host;

        } else if (service.getNetMode() == 3) {
            String host = StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return host;
        }
        String host = StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {
        }
        return host;
    }

    /**
     * Only two cases here: mode 0 gets its own host, and every other mode, including 2 and 3, gets
     * the second one.
     */
    public static String getHuSanHost() {
        IModuleSceneAdService service = getService();
        if (service.getNetMode() == 0) {
            String host = StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return host;
        }
        String host = StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return host;
    }

    /**
     * Four-way host selection by net mode, following the same branch order as the other host
     * getters.
     */
    public static String getHostSdkYingzhong() {
        IModuleSceneAdService service = getService();
        if (service.getNetMode() == 0) {
            String host = StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return host;
        } else if (service.getNetMode() == 2) {
            String host = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return host;
        } else if (service.getNetMode() == 3) {
            String host = StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return host;
        }
        String host = StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return host;
    }

    /**
     * Four-way host selection by net mode; as in the other getters, the comparison order does not
     * matter because the modes are exclusive values.
     */
    public static String getJPush() {
        IModuleSceneAdService service = getService();
        if (service.getNetMode() == 0) {
            String host = StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return host;
        } else if (service.getNetMode() == 2) {
            String host = StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {
            }
            return host;

        } else if (service.getNetMode() == 3) {
            String host = StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {
            }
            return host;
        }
        String host = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return host;
    }

    /**
     * The id comes from the service's mid info first and from Machine.getAndroidId only when that
     * is null or empty. Unlike getPheadJson, it does not check isDisableAndroidId, so it returns a
     * real id even when that flag is set.
     */
    public static String getAndroidId(Context context) {
        String androidId = ModuleService.getService(IModuleSceneAdService.class).getMidInfoDeviceId();
        if (TextUtils.isEmpty(androidId)) {
            androidId = Machine.getAndroidId(context);
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return androidId;
    }

    /**
     * Mutates the caller's object by adding the header under a decoded key before wrapping it, so
     * the header ends up inside the wrapped payload. If the put throws, the error is only logged
     * and the body is still wrapped and returned without the header.
     */
    static JSONObject getRequsetJson(JSONObject jsonObject, Context context) {
        try {
            JSONObject pheadJson = NetSeverUtils.getPheadJson(context);
            jsonObject.put(StringDecoder.decode(""), pheadJson);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        JSONObject json = NetSeverUtils.getParamJsonObject(jsonObject);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return json;
    }

    /**
     * The four parts are concatenated with no separators added, so callers must supply any slashes
     * themselves in host, model and api.
     */
    public static String getUrl(String host, String model, String api) {
        StringBuilder urlb = new StringBuilder();
        urlb.append(getBaseAddress());
        urlb.append(host);
        urlb.append(model);
        urlb.append(api);

        // Which of the two decoded strings is appended depends on whether a third decoded string
        // already occurs anywhere in the joined address.
        if (urlb.indexOf(StringDecoder.decode("")) == -1)
            urlb.append(StringDecoder.decode(""));
        else
            urlb.append(StringDecoder.decode(""));
        // The current time in milliseconds is appended last, so URLs built in different
        // milliseconds differ even when all the inputs are equal.
        String url = urlb.append(StringDecoder.decode("")).append(System.currentTimeMillis()).toString();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return url;

    }

    /**
     * Looks the service up through ModuleService on every call without caching. The host getters
     * depend on it returning non-null, because they call getNetMode on the result directly.
     */
    private static IModuleSceneAdService getService() {
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return service;
    }

    /**
     * With a null context nothing is added and an empty object is returned. Otherwise the fields
     * are put in a fixed order inside one outer try, so an exception part-way through leaves the
     * fields already added and skips the rest.
     */
    public static JSONObject getPheadJson(Context context) {
        JSONObject pHeadObj = new JSONObject();
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        IUserService userService = ModuleService.getService(IUserService.class);
        if (context != null) {
            try {
                String androidId;
                // When the service disables the Android id, a decoded constant replaces it, and
                // that constant then goes through the same encryption as a real id.
                if (service.isDisableAndroidId()) {
                    androidId = StringDecoder.decode("");
                } else {
                    androidId = service.getMidInfoDeviceId();
                    if (TextUtils.isEmpty(androidId)) {
                        androidId = Machine.getAndroidId(context);
                    }
                }

                // Each id is encrypted twice, once with AESUtils and once with
                // EncodeUtils.encryptV2, under two separate keys. An empty id yields empty strings
                // for both instead of calling the encoders.
                try {
                    String androidid = "";
                    if (!TextUtils.isEmpty(androidId)) {
                        androidid = AESUtils.encrypt(androidId);
                    }
                    pHeadObj.put(StringDecoder.decode(""), androidid);

                    String eid = "";
                    if (!TextUtils.isEmpty(androidId)) {
                        eid = EncodeUtils.encryptV2(androidId);
                    }
                    pHeadObj.put(StringDecoder.decode(""), eid);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The IMEI gets its own try block for the same reason: a failure from
                // Machine.getIMEI or from encryption drops only this field.
                try {
                    String imei = Machine.getIMEI(context);
                    String imeinstr = "";
                    if (!TextUtils.isEmpty(imei)) {
                        imeinstr = AESUtils.encrypt(imei);
                    }
                    pHeadObj.put(StringDecoder.decode(""), imeinstr);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                pHeadObj.put(StringDecoder.decode(""), StringDecoder.decode(""));
                pHeadObj.put(StringDecoder.decode(""), service.getPrdId());
                pHeadObj.put(StringDecoder.decode(""), service.getActivityChannel());
                pHeadObj.put(StringDecoder.decode(""), service.getCurChannel());
                pHeadObj.put(StringDecoder.decode(""), service.getSDKVersionName());
                pHeadObj.put(StringDecoder.decode(""), service.getSDKVersionCode());
                pHeadObj.put(StringDecoder.decode(""), AppUtils.getAppVersionName(context, context.getPackageName()));
                pHeadObj.put(StringDecoder.decode(""), service.getAppVersionCode());
                pHeadObj.put(StringDecoder.decode(""), service.getAppPversionCode());
                // Under org.json rules, putting a null value removes the key instead of storing
                // it, so a missing OAID or other null service value simply leaves its key out of
                // the header.
                pHeadObj.put(StringDecoder.decode(""), service.getOaId());
                String channelPrim = service.getStartFrom();
                // A null or empty start-from value is sent as an empty string; any other value is
                // URL-encoded with a charset named by a decoded string, and a bad charset name
                // ends in the UnsupportedEncodingException catch below.
                pHeadObj.put(StringDecoder.decode(""), TextUtils.isEmpty(channelPrim) ? "" : URLEncoder.encode(channelPrim, StringDecoder.decode("")));
                pHeadObj.put(StringDecoder.decode(""), Build.BRAND);
                pHeadObj.put(StringDecoder.decode(""), Build.MANUFACTURER);
                pHeadObj.put(StringDecoder.decode(""), Build.MODEL);
                pHeadObj.put(StringDecoder.decode(""), Build.VERSION.RELEASE);
                pHeadObj.put(StringDecoder.decode(""), context.getPackageName());
                // The cd id is added only when it is non-empty, so the key is absent rather than
                // empty when there is none.
                if (!TextUtils.isEmpty(service.getCdId())) {
                    pHeadObj.put(StringDecoder.decode(""), service.getCdId());
                }
                // The user id is added only when a user service exists and it has login info, so
                // logged-out users produce a header without this key.
                if (userService != null) {
                    WxUserLoginResult userInfo = userService.getWxUserInfo();
                    if (userInfo != null) {
                        pHeadObj.put(StringDecoder.decode(""), userInfo.getUserId());
                    }
                }
                pHeadObj.put(StringDecoder.decode(""), service.getShumeiDeviceId());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return pHeadObj;
    }

    /**
     * Nests the params one level down under a decoded key, and the wrapper is returned only when
     * the put succeeded.
     */
    public static JSONObject getParamJsonObject(JSONObject paramsObj) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), paramsObj);
            // On failure the original object is returned unwrapped
            paramsObj = jsonObject;
        } catch (Exception e) {
        }

        for (int i = 0; i < 10; i++) {
        }
        return paramsObj;
    }

    /**
     * Unlike the object version, this one always returns the new wrapper, so a failed put yields
     * an empty object rather than the array itself.
     */
    public static JSONObject getParamJsonArray(JSONArray paramsArray) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), paramsArray);
        } catch (Exception e) {
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return jsonObject;
    }

    /**
     * Selects the web host by net mode in the same four-way way as the API host getters; unknown
     * modes return the final default.
     */
    public static String getWebHost() {
        IModuleSceneAdService service = getService();
        if (service.getNetMode() == 0) {
            String host = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return host;
        } else if (service.getNetMode() == 2) {
            String host = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return host;
        } else if (service.getNetMode() == 3) {
            String host = StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return host;
        }
        String host = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return host;
    }

    /**
     * Prefixes only the web host, with no base address, no separator and no timestamp, unlike
     * getUrl.
     */
    public static String getWebUrl(String url) {
        String webUrl = getWebHost() + url;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return webUrl;
    }

    /**
     * Returns null when the input is null, and also when the decoded key is missing or its value
     * is not a JSON object, because optJSONObject returns null in both cases; callers must check
     * the result.
     */
    @Nullable
    public static JSONObject parseParamJsonObject(JSONObject jsonObject) {
        JSONObject result = jsonObject == null ? null : jsonObject.optJSONObject(StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

}
