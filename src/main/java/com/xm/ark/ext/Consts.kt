/*
 * Holds shared string constants, each produced by StringDecoder.decode when the object is first
 * initialised. @JvmField makes them plain static fields for Java callers, with no getters. By name
 * they cover a log tag, test and release URLs, app keys, a preferences file name, and preference
 * keys for stored device checks, reward-video counts, black and white lists and user risk
 * information.
 */
package com.xm.ark.ext

import com.obraren.step_obraren.StringDecoder


object Consts {
    /**
     * All values are decoded during class initialisation, so an exception from
     * StringDecoder.decode would surface on first access to any member of Consts.
     */
    @JvmField val TAG = StringDecoder.decode("")
    @JvmField val URL_TEST = StringDecoder.decode("")
    @JvmField val URL_RELEASE = StringDecoder.decode("")
    @JvmField val DEFAULT_SHUMENG_APPKEY = StringDecoder.decode("")
    @JvmField val ALI_SECURITY_APPKEY = StringDecoder.decode("")
    @JvmField val SP_NAME = StringDecoder.decode("")
    @JvmField val KEY_IP_ADDRESS = StringDecoder.decode("")
    @JvmField val KEY_GYROSCOPE_CHANGED = StringDecoder.decode("")
    @JvmField val KEY_HAS_TWINS_APP = StringDecoder.decode("")
    @JvmField val KEY_SHUMENG_JSON = StringDecoder.decode("")
    @JvmField val KEY_IS_ROOT = StringDecoder.decode("")
    @JvmField val KEY_IS_ACCESSIBILITY_ENABLED = StringDecoder.decode("")
    @JvmField val KEY_IS_USB_DEBUG_SETTING = StringDecoder.decode("")
    @JvmField val KEY_IS_SIM_CARD_READY = StringDecoder.decode("")
    @JvmField val KEY_IS_XPOSED_EXIST = StringDecoder.decode("")
    @JvmField val KEY_IS_WIFI = StringDecoder.decode("")
    @JvmField val KEY_IS_PHONE_EMULATOR = StringDecoder.decode("")
    @JvmField val KEY_IS_VPN_CONNECTED = StringDecoder.decode("")
    @JvmField val KEY_LAST_QUERY_TIME = StringDecoder.decode("")
    @JvmField val KEY_REWARD_VIDEO_LIMIT_COUNT = StringDecoder.decode("")
    @JvmField val KEY_CURRENT_REWARD_VIDEO_COUNT = StringDecoder.decode("")
    @JvmField val KEY_BLACK = StringDecoder.decode("")
    @JvmField val KEY_WHITE = StringDecoder.decode("")
    @JvmField val KEY_USER_RISK_INFO = StringDecoder.decode("")
    @JvmField val KEY_REWARD_VIDEO_AD_POSITION_ARRAY =
        StringDecoder.decode("")
    @JvmField val KEY_LOCAL_EMULATOR_STATUS1 = StringDecoder.decode("")
    @JvmField val KEY_LOCAL_EMULATOR_STATUS2 = StringDecoder.decode("")

}
