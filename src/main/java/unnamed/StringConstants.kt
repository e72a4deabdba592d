/*
 * Holds shared string constants in a companion named Defaults, each produced by
 * StringDecoder.decode when the companion is first loaded.
 */
package unnamed

import com.obraren.step_obraren.StringDecoder

/**
 * 常量
 */
interface StringConstants {
    companion object Defaults {
        val FIRST_TEXT = StringDecoder.decode("")
        val SECOND_TEXT = StringDecoder.decode("")
        val THIRD_TEXT = StringDecoder.decode("")

        /**
         * This one is a var, so any code can replace it, and the change is visible to every reader
         * of Defaults.
         */
        var currentText = StringDecoder.decode("")
    }
}
