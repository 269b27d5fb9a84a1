package group.flowbird.mpp.views.util

/**
 * In order to format the fine legal id requires two actions:
 * 1. locate spaces in the last part of fine legal id - implemented in [FineLegalIdLastPartFormatter]
 * 2. insert a new line(or any custom separator) between the first 14 chars and the rest of the fine legal id
 * If the city prefix is not needed, the first 14 chars are dropped instead.
 */
class FineLegalIdFormatter(private val partsSeparator: String = "\n") {

    fun format(inputString: String, isNeedCityPrefix: Boolean = true): String {
        // Without the prefix, the first 14 characters are dropped; text of 14 or fewer is returned
        // unchanged.
        if (!isNeedCityPrefix) {
            return if (inputString.length > CITY_PREFIX_LENGTH) {
                inputString.substring(CITY_PREFIX_LENGTH)
            } else {
                inputString
            }
        }
        val legalIdLength = inputString.length
        // For 24 characters: the first 14, the separator, then the last 10 grouped by
        // FineLegalIdLastPartFormatter.
        return if (legalIdLength > CITY_PREFIX_LENGTH) {
            val cityPrefix = inputString.take(CITY_PREFIX_LENGTH)
            val legalIdLastPart = inputString.substring(CITY_PREFIX_LENGTH, legalIdLength)
            // Only digits survive in the last part, so letters there are removed.
            val legalIdLastPartFormatted = FineLegalIdLastPartFormatter().locateSpaces(legalIdLastPart)
            "$cityPrefix$partsSeparator$legalIdLastPartFormatted"
        } else {
            inputString
        }
    }

    companion object {
        const val CITY_PREFIX_LENGTH = 14
    }
}
