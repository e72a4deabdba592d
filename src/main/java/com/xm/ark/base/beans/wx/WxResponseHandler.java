/*
 * Gives a static entry point taking a callback and a WeChat SDK response.
 */
package com.xm.ark.base.beans.wx;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class WxResponseHandler {

    public static void handleResponse(IWxCallback callback, BaseResp resp) {
    }
}
