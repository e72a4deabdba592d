package com.quavafen.stepaward.base.utils.ext

import unnamed.AppSettings

/**
 * Feature gates that follow the user's state: the full features are for normal users, not for review (organic-install)
 * users.
 */
object DeviceStateChecker {

    @JvmStatic
    fun isNormal(): Boolean = !AppSettings.isSecondaryFlag()

    @JvmStatic
    fun isEnabled(): Boolean = isNormal()

    @JvmStatic
    fun isAllowed(): Boolean = isNormal()

    @JvmStatic
    fun isSupported(): Boolean = isNormal()

    /** Whether a permission that was asked for once may be asked for again. */
    @JvmStatic
    fun shouldRequestAnyway(): Boolean = isNormal()
}
