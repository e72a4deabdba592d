/*
 * Keeps one process-wide boolean, false until setFlag is called; isDisabled returns its negation,
 * so true before any setFlag(true) and after setFlag(false).
 */
package com.obraren.tool.utils

object FlagHolder {
    private var flag = false

    // 标志位为false时返回true
    @JvmStatic
    fun isDisabled(): Boolean {
        return !flag.also {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc")
            }
        }
    }

    // 设置标志位
    @JvmStatic
    fun setFlag(flag: Boolean) {
        this.flag = flag
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }
}
