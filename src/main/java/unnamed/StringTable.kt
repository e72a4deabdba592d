/*
 * Lookup contract for strings, names and entry presence by integer index.
 */
package unnamed

internal interface StringTable {
    fun getString(index: Int): String

    fun getName(index: Int): String

    fun hasEntry(index: Int): Boolean
}
