/*
 * Holds a Version made of integer parts, with constants for an empty version and 1.0.7 and a
 * reader for a binary stream.
 */
package unnamed

import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream

class Version(vararg numbers: Int) : VersionBase(*numbers) {
    fun isAtLeastCurrent(): Boolean = isCompatibleTo(VERSION_1_0_7)

    companion object {
        @JvmField
        val EMPTY = Version()

        @JvmField
        val VERSION_1_0_7 = Version(1, 0, 7)

        // Reads a count followed by that many version numbers.
        @Throws(IOException::class)
        fun read(stream: InputStream): Version {
            val dataInputStream = DataInputStream(stream)
            // A count of zero or less gives an empty range, so no numbers are read and the result
            // is empty.
            val numbers = (1..dataInputStream.readInt()).map { dataInputStream.readInt() }
            return Version(*numbers.toIntArray())
        }
    }
}
