package com.xm.ark.base.services;

import com.android.volley.Response;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.services.base.IModuleService;

import org.json.JSONObject;

/**
 * The signed-in user of the project's servers (implemented by {@code com.xm.ark.common.UserService}).
 */
public interface IUserService extends IModuleService {
    /** The user as the server last answered, or null. */
    WxUserLoginResult getWxUserInfo();

    /** Binds the WeChat user of the host's login to the account. */
    void bindWeChatInfoToAccount(com.xm.ark.base.wx.WxUserInfo wxUserInfo,
            Response.Listener<com.xm.ark.base.wx.WxBindResult> listener);

    /** Tells the server the device's new cdid. */
    void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    /** Tells the server the device's aid, to bind it to the user's uuid. */
    void bindUuidFormAid(String aid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    boolean hasBindWxInfo();

    boolean hasBindAliInfo();

    /** Whether the integral wall's WeChat user is bound to the account. */
    boolean hasBindIntegralWallInfo();

    /** Binds the Alipay user id to the account. */
    void saveAliInfoToAccount(String aliUserId);

    /** Keeps the time of the device's second attribution that the activation server answered. */
    void saveUserSecondAttributionTime(long time);

    /** Signs in (or up) on the project's servers with the device's request header. */
    void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener);

    /** Asks the server for the user as it stands, without keeping the answer. */
    void queryUserInfo(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener);

    /** Binds a WeChat user to the account, quietly (once). */
    void bindWeChat(String headImg, String nickName, String openId, String unionId);

    /** Binds the WeChat login result to the account and answers the user as it then stands. */
    void bindWeChatInfoToAccount(WxLoginResult wxLoginResult, Response.Listener<WxUserLoginResult> listener,
                                 Response.ErrorListener errorListener);

    /** Fetches the user's info from the server. */
    void getUserInfoFromNet(ICommonRequestListener<UserInfoBean> listener);

    /** The account's creation time that the server answered. */
    long getUserInfoCTime();

    /** The time of the user's attribution: the second attribution's when there is one, else the account's creation. */
    long getUserAttributionTime();

    /** Adds coins to the user's account and answers the user's info as it then stands. */
    void addCoin(int coin, int source, String description, IAddCoinCallback callback);

    /** Subtracts coins from the user's account. */
    void subtractCoin(int coin, int source, String description);

    /** The answer of {@link #addCoin}. */
    interface IAddCoinCallback extends ICommonRequestListener<UserInfoBean> {
    }
}
