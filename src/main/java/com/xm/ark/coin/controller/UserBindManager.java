/*
 * Tracks whether the user's WeChat and Alipay accounts are bound and caches the server's login
 * result, sending every request through a WxBindNetController. loadLoginResult answers from the
 * cache when it can. Otherwise it starts a single fetchBindInfo request and queues each caller's
 * listeners until handleLoginResponse or handleLoginError delivers the outcome and empties both
 * queues. Bind responses replace the cached result and can set wxBound. ctime and storedTimeStamp
 * are read from MMKV in the constructor, written back whenever a non-zero value arrives, and
 * combined by getLatestTimeStamp. The key/value posts need a cached result before they send
 * anything.
 */
package com.xm.ark.coin.controller;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.utils.MMKVUtils;
import com.xm.ark.base.utils.TimeCompat;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import unnamed.ShuMengInitializer;

public class UserBindManager {

    /**
     * All network calls made by this class go through this controller, and their callbacks come
     * back into the handler methods below.
     */
    private final WxBindNetController bindController;

    /**
     * These flags live only in memory and start false. wxBound is copied from each login response
     * and is only ever set to true by the bind responses. aliBound is copied from login responses
     * or set by bindAliAccount.
     */
    private boolean wxBound;
    private boolean aliBound;

    /**
     * This is the in-memory copy of the value stored under ctimeKey. A zero value means nothing
     * has been stored yet.
     */
    private long ctime;
    private long storedTimeStamp;
    /**
     * Stays null until a login or bind response parses successfully. While it is null,
     * loadLoginResult goes to the network and both key/value posts fail immediately.
     */
    private WxUserLoginResult loginResult;
    /**
     * Copy-on-write lists let the response handlers iterate over the queues while another caller
     * adds a listener, without a ConcurrentModificationException.
     */
    private final List<Response.Listener<WxUserLoginResult>> pendingListeners;
    private final List<Response.ErrorListener> pendingErrorListeners;

    private static final String cacheId = StringDecoder.decode("");
    private static final String ctimeKey = StringDecoder.decode("");
    private static final String secondaryTimeKey = StringDecoder.decode("");

    /**
     * Both timestamps are read from the MMKV store named by cacheId, so they survive restarts. A
     * key that was never written reads as 0.
     */
    public UserBindManager(Context context) {
        MMKV mmkv;
        bindController = new WxBindNetController(context);
        pendingListeners = new CopyOnWriteArrayList<>();
        pendingErrorListeners = new CopyOnWriteArrayList<>();
        mmkv = MMKVUtils.mmkvWithID(cacheId);
        ctime = mmkv.decodeLong(ctimeKey);
        storedTimeStamp = mmkv.decodeLong(secondaryTimeKey);
    }

    /**
     * Handles three cases: a cached result is delivered at once, an idle state starts a new
     * request, and a request already in flight just gets the caller queued behind it.
     */
    public void loadLoginResult(
            Response.Listener<WxUserLoginResult> responseSuccess,
            Response.ErrorListener fail) {
        // With a cached result, only the success listener is called, synchronously, and the
        // network is not touched.
        if (loginResult != null) {
            if (responseSuccess != null) {
                responseSuccess.onResponse(loginResult);
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        // Both queues being empty is the only sign that no request is in flight. If a caller
        // passes two null listeners, nothing is queued, so the next call starts a second request.
        if (pendingListeners.isEmpty() && pendingErrorListeners.isEmpty()) {
            if (responseSuccess != null) {
                // The listeners are queued before the request is sent, so they are already in
                // place whenever a response arrives.
                pendingListeners.add(responseSuccess);
            }
            if (fail != null) {
                pendingErrorListeners.add(fail);
            }
            bindController.fetchBindInfo(
                    this::handleLoginResponse,
                    this::handleLoginError
            );
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        // a request is already running; its result is delivered to the queued listeners
        if (responseSuccess != null) {
            pendingListeners.add(responseSuccess);
        }
        if (fail != null) {
            pendingErrorListeners.add(fail);
        }
        StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Parses the bind info. A non-null result updates the bound flags, the server clock, the saved
     * ctime and the pending uploads. Every queued success listener then gets the result, which is
     * null if parsing produced null. Both queues are cleared, so queued error listeners are
     * dropped without being called and the next loadLoginResult starts fresh.
     */
    private void handleLoginResponse(JSONObject data) {
        loginResult = JSON.parseObject(data.toString(), WxUserLoginResult.class);
        if (loginResult != null) {
            DeviceActivateManager.getInstance().onUserLoginChanged(true);
            wxBound = loginResult.isBindWeixinFlag();
            aliBound = loginResult.isBindAliFlag();
            TimeCompat.updateCurrentTime(loginResult.getCurrentTimeStamp());
            // saveCtime ignores a zero ctime, so a response without one keeps the previously saved
            // value.
            saveCtime(loginResult.getCtime());
            ShuMengInitializer.getInstance().retryPendingUpload();
        }
        for (Response.Listener<WxUserLoginResult> listener : pendingListeners) {
            if (listener != null) {
                listener.onResponse(loginResult);
            }
        }
        pendingListeners.clear();
        pendingErrorListeners.clear();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Marks the user as logged out and passes the error to every queued error listener.
     * loginResult is left as it was, so a later loadLoginResult sends a new request instead of
     * replaying this failure.
     */
    private void handleLoginError(VolleyError error) {
        DeviceActivateManager.getInstance().onUserLoginChanged(false);
        for (Response.ErrorListener listener : pendingErrorListeners) {
            if (listener != null) {
                listener.onErrorResponse(error);
            }
        }
        pendingListeners.clear();
        pendingErrorListeners.clear();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }


    /**
     * Each call sends its own fetchBindStatus request. The parsed result goes only to this caller;
     * it is not cached and the bound flags are not changed.
     */
    public void fetchLoginInfo(
            Response.Listener<WxUserLoginResult> responseSuccess,
            Response.ErrorListener fail) {
        bindController.fetchBindStatus(object -> {
            if (responseSuccess != null) {
                responseSuccess.onResponse(
                        JSON.parseObject(object.toString(), WxUserLoginResult.class));
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }, error -> {
            if (fail != null) {
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + error.getMessage();
                fail.onErrorResponse(error);
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * A null login result is reported through onError as a VolleyError, and no request is sent.
     */
    public void bindWxAccount(WxLoginResult weixin, Response.Listener<WxUserLoginResult> onSuccess, Response.ErrorListener onError) {
        if (weixin == null) {
            if (onError != null) {
                onError.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // When the user info is missing, the icon and nickname are sent as empty strings.
        WxLoginResult.UserInfo userInfo = weixin.getUserInfo();
        String nickName = "";
        String iconUrl = "";
        if (userInfo != null) {
            nickName = userInfo.getNickName();
            iconUrl = userInfo.getIconUrl();
        }
        // On success, handleWxBindResponse replaces the cached login result before onSuccess is
        // called.
        bindController.bindWx(iconUrl, nickName, weixin.getOpenId(), weixin.getUnionId(), object -> handleWxBindResponse(onSuccess, object),
                volleyError -> {
                    StringDecoder.decode("");
                    String message = StringDecoder.decode("") + volleyError.getMessage();
                    if (onError != null) {
                        onError.onErrorResponse(volleyError);
                    }
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                });

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Replaces the cached login result with the bind response and saves its ctime. wxBound is only
     * ever switched to true here, never cleared, and then the caller's listener gets the new
     * result.
     */
    private void handleWxBindResponse(Response.Listener<WxUserLoginResult> onSuccess, JSONObject result) {
        StringDecoder.decode("");
        String message = StringDecoder.decode("") + result;
        loginResult = JSON.parseObject(result.toString(), WxUserLoginResult.class);
        saveCtime(loginResult.getCtime());
        if (loginResult != null && loginResult.isBindWeixinFlag()) {
            wxBound = true;
        }
        if (onSuccess != null) {
            onSuccess.onResponse(loginResult);
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Does the same cache, ctime and wxBound update as handleWxBindResponse, but has no caller to
     * notify.
     */
    private void onWxBindSilent(JSONObject result) {
        StringDecoder.decode("");
        String message = StringDecoder.decode("") + result;
        loginResult = JSON.parseObject(result.toString(), WxUserLoginResult.class);
        saveCtime(loginResult.getCtime());
        if (loginResult != null && loginResult.isBindWeixinFlag()) {
            wxBound = true;
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Does nothing once wxBound is true. Failures from the bind request are not passed to any
     * caller.
     */
    public void bindWxDetails(String headimg, String nickname, String openid, String unionid) {
        if (wxBound) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        bindController.bindWx(headimg, nickname, openid, unionid, object -> {
            onWxBindSilent(object);
        }, error -> {
            StringDecoder.decode("");
            String message = StringDecoder.decode("") + error.getMessage();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        });

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Updates only local state: the cached result and aliBound are changed without a network call.
     * The call is ignored when the id is empty or no login result is cached yet.
     */
    public void bindAliAccount(String aliUserId) {
        if (!TextUtils.isEmpty(aliUserId) && loginResult != null) {
            loginResult.setAliUserId(aliUserId);
            loginResult.setBindAliFlag(true);
            aliBound = true;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    public boolean isAliBound() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return aliBound;
    }

    public boolean isWxBound() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return wxBound;
    }

    public WxUserLoginResult getLoginResult() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return loginResult;
    }

    /**
     * Wraps data as a single map entry, so postBindBatch sends a one-element array. When no login
     * result is cached, fail is called straight away, so fail must not be null in that case.
     */
    public void postKeyValue(String data, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        if (loginResult == null) {
            fail.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode(""), data);
        bindController.postBindBatch(map, success, fail);
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * The shown body matches postKeyValue: no cached login result means an immediate fail call,
     * otherwise a one-entry batch post.
     */
    public void postKeyValueSilent(String data, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        if (loginResult == null) {
            fail.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode(""), data);
        bindController.postBindBatch(map, success, fail);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Zero means "no value". For example, saveCtime(0) keeps both the field and the stored copy
     * unchanged, while saveCtime(1500) sets the field to 1500 and writes 1500 under ctimeKey.
     */
    private void saveCtime(long ctime) {
        if (ctime == 0L) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        this.ctime = ctime;
        MMKVUtils.mmkvWithID(cacheId).encode(ctimeKey, this.ctime);
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Returns the in-memory ctime: the value loaded at construction or the latest non-zero value
     * saved since then.
     */
    public long getCtime2() {
        long temp = ctime;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return temp;
    }

    /**
     * Uses the same zero rule as saveCtime. A non-zero timestamp is kept in memory and persisted
     * under secondaryTimeKey.
     */
    public void setStoredTimeStamp(long timestamp) {
        if (timestamp == 0) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        storedTimeStamp = timestamp;
        MMKVUtils.mmkvWithID(cacheId).encode(secondaryTimeKey,
                storedTimeStamp);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    // prefers the stored timestamp and falls back to ctime when none is set
    public long getLatestTimeStamp() {
        long latestTimestamp;
        // Any value that is not positive counts as unset. For example, with storedTimeStamp 0 and
        // ctime 1700 the result is 1700, and with storedTimeStamp 2000 the result is 2000.
        if (storedTimeStamp > 0) {
            latestTimestamp = storedTimeStamp;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        } else {
            latestTimestamp = ctime;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
        return latestTimestamp;
    }
}
