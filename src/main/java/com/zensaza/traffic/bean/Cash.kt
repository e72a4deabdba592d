/*
 * Holds user cash as an integer scaled by 10000; getMoney divides it back and formats it to two
 * decimals, rounding half up.
 */
package com.zensaza.traffic.bean

import java.math.RoundingMode

import unnamed.DecimalUtils

class Cash {

    /**
     * 用户现金，页面显示时需要除以10000
     */
    var userCash:Int = 0

    fun getMoney():String {
        return userCash.let {
            DecimalUtils.format(it.toDouble() * 1.0f / 10000, 2, RoundingMode.HALF_UP, false)
        }
    }
}
