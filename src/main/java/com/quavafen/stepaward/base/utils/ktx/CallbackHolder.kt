/*
 * Declares a holder with no state whose companion methods compile to Java static methods through
 * @JvmStatic; every body is a bare throw, so none of them returns and none reads its holder
 * argument.
 */
package com.quavafen.stepaward.base.utils.ktx

import unnamed.ActionCallback

/**
 * 以下方法调用时均抛出 NullPointerException
 */
class CallbackHolder {
    companion object {
        /**
         * A throw expression has type Nothing, which fits any declared return type, so Boolean,
         * Long, Int and ActionCallback all compile.
         */
        @JvmStatic
        fun readFlag(holder: CallbackHolder): Boolean = throw NullPointerException()

        @JvmStatic
        fun readLong(holder: CallbackHolder): Long = throw NullPointerException()

        @JvmStatic
        fun readCallback(holder: CallbackHolder): ActionCallback<*> = throw NullPointerException()

        @JvmStatic
        fun readInt(holder: CallbackHolder): Int = throw NullPointerException()

        @JvmStatic
        fun readOtherCallback(holder: CallbackHolder): ActionCallback<*> = throw NullPointerException()

        @JvmStatic
        fun readOtherLong(holder: CallbackHolder): Long = throw NullPointerException()

        @JvmStatic
        fun readThirdCallback(holder: CallbackHolder): ActionCallback<*> = throw NullPointerException()

        @JvmStatic
        fun writeText(holder: CallbackHolder, text: String): Unit = throw NullPointerException()
    }
}
