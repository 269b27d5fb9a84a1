package group.flowbird.mpp.views.util

/**
 * Represents a formatter of the last part of fine number.
 * [locateSpaces] adds a space to a sequence on positions specified in [lastPartFpsNumberSpacePositions] list.
 * The sequence passed to [locateSpaces] will be filtered to contain only digits
 */
class FineLegalIdLastPartFormatter {

    fun locateSpaces(s: CharSequence): String {
        val fpsNumber = s.replace("""\D+""".toRegex(), "")
        val stringBuilder = StringBuilder().append(fpsNumber)
        // Positions are applied in ascending order to a builder that already holds the earlier
        // spaces, so "1234567890" becomes "12 3 456 789 0".
        lastPartFpsNumberSpacePositions.forEach {
            // A space is inserted only inside the text, never at its end.
            if (stringBuilder.length > it) {
                stringBuilder.insert(it, ' ')
            }
        }
        return stringBuilder.toString()
    }

    companion object {
        val lastPartFpsNumberSpacePositions = listOf(2, 4, 8, 12)
    }
}
