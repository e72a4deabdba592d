package com.xm.ark.base.services;

import com.android.volley.Response;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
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
}
