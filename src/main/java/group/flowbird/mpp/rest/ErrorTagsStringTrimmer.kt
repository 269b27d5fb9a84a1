/*
 * Strips a known error wrapper from an error string, so <error>Bad</error> becomes Bad, by
 * removing each listed prefix and then each listed suffix once.
 */
package group.flowbird.mpp.rest

class ErrorTagsStringTrimmer(inputString: String) {

    companion object {
        val openErrorTags = listOf("<error>", "{\"error\":\"")
        val closeErrorTags = listOf("</error>", "\"}")
    }

    private var text = inputString

    private fun removeCloseTags() {
        for (s in closeErrorTags) {
            text = text.removeSuffix(s)
        }
    }

    private fun removeOpenTags() {
        for (s in openErrorTags) {
            text = text.removePrefix(s)
        }
    }

    /**
     * Mutates text, so a second call strips another layer; input without the tags is returned
     * unchanged.
     */
    fun trim(): String {
        try {
            removeOpenTags()
            removeCloseTags()
        }
        catch (exception: Exception) {
            exception.printStackTrace()
        }
        return text
    }
}
