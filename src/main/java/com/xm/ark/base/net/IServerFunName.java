/*
 * Holds named String constants, each produced by StringDecoder.decode when the interface is first
 * initialized, so request code can refer to them by name.
 */
package com.xm.ark.base.net;

import com.obraren.step_obraren.StringDecoder;

public interface IServerFunName {

    /**
     * Interface fields are implicitly final, so each value is fixed once initialization runs and
     * cannot be reassigned by implementers or callers.
     */
    public static String MAIN_SERVICE = StringDecoder.decode("");

    public static String NEWS_SERVICE = StringDecoder.decode("");

    public static String SHENCE_SERVICE = StringDecoder.decode("");

    public static String CONFIG_SERVICE = StringDecoder.decode("");

    public static String ADP_SERVICE = StringDecoder.decode("");

    public static String ADP_ASSIST_SERVICE = StringDecoder.decode("");

    public static String ACTIVITY = StringDecoder.decode("");

    public static String OPEN_SERVICE = StringDecoder.decode("");

    public static String CURRENCY_SERVICE = StringDecoder.decode("");

    public static String ACCOUNT_SERVICE = StringDecoder.decode("");
    // ------------------------------------------- 商业化服务 ---------------------------------------
    public static String COMMERCE_SDK_SERVICE = StringDecoder.decode("");
    /**
     * Together with the constant just above, these and the ones that follow form the commerce
     * group marked by the comment.
     */
    public static String COMMERCE_COMMON_SERVICE = StringDecoder.decode("");
    public static String COMMERCE_ATTRIBUTION_SERVICE = StringDecoder.decode("");
    public static String COMMERCE_DISTRIBUTED_SERVICE = StringDecoder.decode("");
    public static String COMMERCE_PAY_SERVICE = StringDecoder.decode("");

    public static String COMMERCE_SHENCE_SERVICE = StringDecoder.decode("");

    public static String COMMERCE_COIN_SERVICE = StringDecoder.decode("");

    public static String COMMERCE_OPEN_SERVICE = StringDecoder.decode("");

    public static String COMMERCE_CONTENT_SERVICE = StringDecoder.decode("");

    public static String COMMERCE_XMUSTANG_SERVICE = StringDecoder.decode("");

    public static String COMMERCE_DATA_SERVICE = StringDecoder.decode("");

    public static String COMMERCE_LINK_SERVICE = StringDecoder.decode("");
}
