/*
 * Static helpers that answer JavaScript bridge requests, using DSBridge's CompletionHandler for
 * replies. Each reads fields from a JSONObject and then replies through a handler, returns a
 * value, navigates, or reads or writes MMKV storage. openUrl tries a chain of routers in a fixed
 * order. putStorage and getStorage open the same MMKV instance and prefix keys the same way, so a
 * value stored by one can be read back by the other.
 */
package com.xm.wifi.web.inter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.blankj.utilcode.util.NetworkUtils;
import com.quavafen.stepaward.base.utils.CommonApp;
import com.xm.wifi.page.CommonPageService;
import com.xm.wifi.page.PageLauncher;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DebugLog;
import unnamed.MmkvStorage;
import unnamed.UriRouter;

import wendu.dsbridge.CompletionHandler;

/**
 * js交互接口
 */
public final class WebJsApi {

    /**
     * Always completes the handler with an empty JSON object, "{}", whatever the request holds.
     */
    public static void returnEmptyResult(Context context,
                                         JSONObject jsonObject, CompletionHandler handler) {
        String callback = jsonObject.optString(StringDecoder.decode(""));
        JSONObject json = new JSONObject();
        handler.complete(json.toString());
    }

    /**
     * 获取当前网络类型
     */
    public static String getNetworkTypeJson() {
        // Stays empty when the device is offline or the type matches none of the branches, so the
        // page gets the key with an empty value.
        String net = "";
        if (NetworkUtils.isConnected()) {
            NetworkUtils.NetworkType type = NetworkUtils.getNetworkType();
            if (type == NetworkUtils.NetworkType.NETWORK_2G) {
                net = StringDecoder.decode("");
            } else if (type == NetworkUtils.NetworkType.NETWORK_3G) {
                net = StringDecoder.decode("");
            } else if (type == NetworkUtils.NetworkType.NETWORK_4G) {
                net = StringDecoder.decode("");
            } else if (type == NetworkUtils.NetworkType.NETWORK_WIFI) {
                net = StringDecoder.decode("");
            } else if (type == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
                net = StringDecoder.decode("");
            } else if (type == NetworkUtils.NetworkType.NETWORK_UNKNOWN) {
                net = StringDecoder.decode("");
            }
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), net);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * 打开链接
     */
    public static void openUrl(JSONObject jsonObject,
                               NavCallback callback) {
        // Null requests and empty urls are ignored, and any exception thrown while routing is
        // printed and swallowed.
        if (jsonObject == null) {
            return;
        }
        String url = jsonObject.optString(StringDecoder.decode(""));
        String needLogin = jsonObject.optString(StringDecoder.decode(""));
        final boolean hasCallback = jsonObject.optBoolean(StringDecoder.decode(""));

        if (!TextUtils.isEmpty(url)) {
            try {
                // Routes are tried in order and the first that handles the url wins: urls with
                // this marker go straight to UriRouter, then CommonPageService, then the shell
                // activity, and last UriRouter with the parsed Uri.
                if (url.contains(StringDecoder.decode(""))) {
                    UriRouter.navigate(url);
                    return;
                }

                PageLauncher service = new CommonPageService();
                if (service.doLaunch(url)) {
                    return;
                }

                //Should launch the activity.
                if (service.checkLaunchARouterShellActivity(url)) {
                    service.launchARouterShellActivity(url);
                    return;
                }

                // The callback is passed only when the request sets the boolean flag; otherwise
                // navigation reports nothing back.
                UriRouter.navigate(Uri.parse(url),
                        hasCallback ? callback : null);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 存储数据
     *
     * @param jsonObject 参数
     * @return true
     */
    public static boolean putStorage(JSONObject jsonObject) {
        String key = jsonObject.optString(StringDecoder.decode(""));
        String value = jsonObject.optString(StringDecoder.decode(""));

        DebugLog.print(CommonApp.getInstance().getContext(), StringDecoder.decode("") + jsonObject.toString());

        // A missing value field stores an empty string, and the key gets the same prefix that
        // getStorage adds when reading.
        MmkvStorage.getInstance().openMmkv(StringDecoder.decode(""))
                .putString(StringDecoder.decode("") + key, value);
        return true;
    }

    /**
     * 记录事件
     *
     * @param jsonObject 参数
     */
    public static void logEvent(JSONObject jsonObject) {
        String name = jsonObject.optString(StringDecoder.decode(""));
        String keyValue = jsonObject.optString(StringDecoder.decode(""));

        // Only writes the whole request to the debug log; nothing else is recorded.
        DebugLog.print(CommonApp.getInstance().getContext(), StringDecoder.decode("") + jsonObject.toString());
    }

    /**
     * 获取mmkv储存的数据
     *
     * @param jsonObject 参数
     * @return 储存的值
     */
    public static String getStorage(JSONObject jsonObject) {
        String key = jsonObject.optString(StringDecoder.decode(""));
        String defValue = jsonObject.optString(StringDecoder.decode(""), "");

        // Returns defValue, which is empty unless the request supplies one, when the prefixed key
        // has no entry.
        return MmkvStorage.getInstance().openMmkv(StringDecoder.decode("")).getString(StringDecoder.decode("") + key, defValue);
    }

    /**
     * 空方法
     */
    public static void noOp(Context context, CompletionHandler completionHandler) {
    }
}
