/*
 * Formats with String.format and returns the raw pattern if formatting throws.
 */
package group.flowbird.mpp.utils

object SafeStringFormat {
    fun format(format: String, args: Any) = try {
        String.format(format, args)
    } catch (e: Exception) {
        format
    }
}
