package group.flowbird.mpp.utils

import java.io.IOException

/**
 * Standard Base64 (with padding, on one line). Decoding reports bad input as an IOException.
 */
object Base64 {

    /** Encodes to text, e.g. "abc" bytes give "YWJj". */
    @JvmStatic
    fun encodeBytes(source: ByteArray): String =
        android.util.Base64.encodeToString(source, android.util.Base64.NO_WRAP)

    /** Encodes to the ASCII bytes of the Base64 text. */
    @JvmStatic
    fun encodeBytesToBytes(source: ByteArray): ByteArray =
        android.util.Base64.encode(source, android.util.Base64.NO_WRAP)

    @JvmStatic
    @Throws(IOException::class)
    fun decode(data: String?): ByteArray =
        try {
            android.util.Base64.decode(data.orEmpty(), android.util.Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            throw IOException("Bad Base64 input", e)
        }
}
