/*
 * Asks RandomRange, built over 1 to 100, whether the given ratio counts as a hit, and returns that
 * answer.
 */
package com.quavafen.stepaward.base.utils

import unnamed.RandomRange

object RandomGate {

    fun checkRandom(ratio: Int): Boolean {
        val gated = RandomRange.of(1, 100).isHit(ratio)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return gated
    }
}
