/*
 * Splits a Content-Type value at its semicolons into the MIME type before the first one and an
 * uppercased charset, defaulting to UTF-8, so "text/css; charset=iso-8859-1" gives "text/css" and
 * "ISO-8859-1".
 */
package group.flowbird.mpp.utils.pinning

import java.util.Locale

object ContentTypeParser {
    fun getCharset(contentType: String): String {
        var charset = "UTF-8"
        if (contentType.contains(";")) {
            val split = contentType.split(";").toTypedArray()
            // Only the segment after the first semicolon is checked, so "a/b; x=1; charset=y"
            // keeps UTF-8.
            val temp = split[1].split("=").toTypedArray()
            if (temp[0].trim { it <= ' ' } == "charset") {
                charset = temp[1].trim { it <= ' ' }.uppercase(Locale.ROOT)
            }
        }
        return charset
    }

    fun getMimeType(contentType: String): String {
        return if (contentType.contains(";")) {
            contentType.split(";").toTypedArray()[0].trim { it <= ' ' }
        } else contentType
    }
}
