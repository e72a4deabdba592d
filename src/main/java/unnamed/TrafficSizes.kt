package unnamed

import java.util.Locale

/** Bar height of a byte count, in MB. */
fun bytesToFloat(bytes: Long): Float = bytes / (1024f * 1024f)

/** A byte count with its unit, e.g. "1.50MB". */
fun formatBytes(bytes: Long): String = SizeFormatUtils.formatSize(bytes, true)

internal fun splitBytes(bytes: Long, digits: Int): Array<String> {
    val units = arrayOf("B", "KB", "MB", "GB", "TB")
    var value = bytes.toDouble()
    var unit = 0
    while (value >= 1024 && unit < units.size - 1) {
        value /= 1024
        unit++
    }
    return arrayOf(String.format(Locale.US, "%." + digits + "f", value), units[unit])
}
