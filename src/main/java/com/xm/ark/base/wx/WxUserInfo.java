package com.xm.ark.base.wx;

import androidx.annotation.Keep;

/**
 * The WeChat user that the host's WeChat login signed in, which the account binding sends on.
 */
@Keep
public class WxUserInfo {
}
