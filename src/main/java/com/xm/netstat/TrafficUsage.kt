package com.xm.netstat

/** Mobile-data usage of the device: today's bytes and this month's bytes. */
class TrafficUsage(private val today: Long, private val month: Long) {
    fun primaryBytes(): Long = today

    fun secondaryBytes(): Long = month
}
