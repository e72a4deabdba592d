/*
 * Identifies the device maker from Build.BRAND and utilcode's RomUtils checks. isOppoOrOnePlus
 * accepts a result from RomUtils.isOppo, from RomUtils.isOneplus, or from a case-insensitive match
 * of the brand against romKey16. isOneplusBrand compares the brand with romKey2 in the same way.
 * @JvmField makes the sixteen romKey values plain static fields for Java callers.
 */
package com.quavafen.stepaward.base.utils

import android.os.Build

import com.blankj.utilcode.util.RomUtils
import com.obraren.step_obraren.StringDecoder

import kotlin.jvm.JvmStatic

object RomChecker {

    @JvmField
    val romKey1: String = StringDecoder.decode("")
    @JvmField
    val romKey2: String = StringDecoder.decode("")
    @JvmField
    val romKey3: String = StringDecoder.decode("")
    @JvmField
    val romKey4: String = StringDecoder.decode("")
    @JvmField
    val romKey5: String = StringDecoder.decode("")
    @JvmField
    val romKey6: String = StringDecoder.decode("")
    @JvmField
    val romKey7: String = StringDecoder.decode("")
    @JvmField
    val romKey8: String = StringDecoder.decode("")
    @JvmField
    val romKey9: String = StringDecoder.decode("")
    @JvmField
    val romKey10: String = StringDecoder.decode("")
    @JvmField
    val romKey11: String = StringDecoder.decode("")
    @JvmField
    val romKey12: String = StringDecoder.decode("")
    @JvmField
    val romKey13: String = StringDecoder.decode("")
    @JvmField
    val romKey14: String = StringDecoder.decode("")
    @JvmField
    val romKey15: String = StringDecoder.decode("")
    @JvmField
    val romKey16: String = StringDecoder.decode("")

    @JvmStatic
    fun isOppoOrOnePlus(): Boolean {
        // The || chain short-circuits, so the brand comparison runs only when both RomUtils checks
        // return false.
        val result = RomUtils.isOppo() || RomUtils.isOneplus() || isBrandMatchingTag()
        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
        return result
    }

    fun isBrandMatchingTag(): Boolean {
        val currentBrand = getBrand()
        // Calling equals on the key rather than on the brand lets a null brand yield false instead
        // of throwing.
        val matched = romKey16.equals(currentBrand, ignoreCase = true)
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return matched
    }

    /**
     * The return type is nullable, so callers should compare with the null-tolerant
     * String?.equals, as both checks in this object do.
     */
    fun getBrand(): String? = Build.BRAND.also {
        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
    }

    fun isOneplusBrand(): Boolean {
        val currentBrand = getBrand()
        val matched = romKey2.equals(currentBrand, ignoreCase = true)
        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
        return matched
    }
}
