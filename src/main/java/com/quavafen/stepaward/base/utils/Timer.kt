package com.quavafen.stepaward.base.utils

/** Time spans for cached requests. */
object Timer {

    /** Whether less than [interval] ms have passed since [lastTime] (ms since the epoch). */
    fun isWithinInterval(lastTime: Long, interval: Long): Boolean =
        System.currentTimeMillis() - lastTime < interval
}
