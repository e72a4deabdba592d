package com.xm.ark.base.services;

import com.android.volley.Response;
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

    /** Tells the server the device's new cdid. */
    void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    boolean hasBindWxInfo();

    boolean hasBindAliInfo();

    /** Binds the Alipay user id to the account. */
    void saveAliInfoToAccount(String aliUserId);

    /** Keeps the time of the device's second attribution that the activation server answered. */
    void saveUserSecondAttributionTime(long time);

    /** Signs in (or up) on the project's servers with the device's request header. */
    void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener);

    /** Fetches the user's info from the server. */
    void getUserInfoFromNet(ICommonRequestListener<UserInfoBean> listener);
}
