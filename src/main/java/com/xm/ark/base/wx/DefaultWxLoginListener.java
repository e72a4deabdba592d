package com.xm.ark.base.wx;

import com.alibaba.fastjson.JSON;
import com.xm.ark.base.web.CompletionHandlerWrapper;

/**
 * Hears the host's WeChat login for a web page: the result of binding it to the account goes back to the page as JSON.
 */
public class DefaultWxLoginListener {
    private final CompletionHandlerWrapper handler;

    public DefaultWxLoginListener(CompletionHandlerWrapper handler) {
        this.handler = handler;
    }

    /** The login ended; its bind result answers the page. */
    public void onResult(WxBindResult result) {
        if (handler != null) {
            handler.complete(JSON.toJSONString(result));
        }
    }
}
