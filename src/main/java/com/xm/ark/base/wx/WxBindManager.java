package com.xm.ark.base.wx;

import com.android.volley.Response;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;

/**
 * The integral wall's WeChat binding: a WeChat user that the host's WeChat login signed in counts as bound once the
 * account on the project's servers has WeChat bound (the user service keeps that state from the server's answers).
 */
public final class WxBindManager {
    private static final WxBindManager INSTANCE = new WxBindManager();
    private boolean wxBind;

    private WxBindManager() {
    }

    public static WxBindManager getInstance() {
        return INSTANCE;
    }

    public boolean isWxBind() {
        return wxBind;
    }

    public void bindWeChatInfoToAccount(WxUserInfo userInfo, Response.Listener<WxBindResult> listener) {
        IUserService userService = ModuleService.getService(IUserService.class);
        wxBind = userInfo != null && userService != null && userService.hasBindWxInfo();
        WxBindResult result = new WxBindResult();
        result.setSuccess(wxBind);
        result.setCode(wxBind ? 0 : -1);
        if (listener != null) {
            listener.onResponse(result);
        }
    }
}
