/*
 * Cuts identifiers out of a park facility URL: the path segment right after the first "v1/", and
 * the last segment, ignoring one trailing slash. A null URL makes both grabbers return null, and
 * grabShortOrderId reuses the first rule.
 */
package group.flowbird.mpp.utils

/**
 * Extracts the park facility id and the POS number from a park facility URL.
 */
class ParkFacilityIdGrabber(private val fullParkFacilityUrl: String?) {

    companion object {
        const val PARK_FACILITY_NUMBER_PREFIX = "v1/"
    }

    /**
     * Returns the index of the first '/' at or after startIndex. When no slash follows, it returns
     * startIndex itself, so the caller's substring comes out empty instead of running to the end.
     */
    private fun indexOfSlash(startIndex: Int): Int {
        val parkFacilityUrl = fullParkFacilityUrl ?: return 0
        val length = parkFacilityUrl.length
        return if (startIndex > length) {
            startIndex
        } else {
            var i = startIndex

            // Falls back to startIndex when no slash follows
            while (i == length || parkFacilityUrl[i] != '/') {
                if (i == length) {
                    return startIndex
                }
                i++
            }

            i
        }
    }

    fun grabParkFacilityIdNumber(): String? {
        fullParkFacilityUrl ?: return null

        val prefixIndex = fullParkFacilityUrl.indexOf(PARK_FACILITY_NUMBER_PREFIX)


        // A prefix at index 0 counts as absent. Example: for "x/v1/123/pos" the start index falls
        // just after "v1/" and the result is "123".
        if (prefixIndex <= 0) {
            return null
        }

        val startIndex = prefixIndex + PARK_FACILITY_NUMBER_PREFIX.length
        val indexOfSlash = indexOfSlash(startIndex)

        return fullParkFacilityUrl.substring(startIndex, indexOfSlash)
    }

    fun grabPosNumber(): String? {
        fullParkFacilityUrl ?: return null

        var posUrl = fullParkFacilityUrl
        val lastIndexOf = posUrl.lastIndexOf("/")

        // Example: "a/b/9/" becomes "a/b/9" and yields "9"; a URL with no slash is returned whole.
        if (lastIndexOf == posUrl.length - 1) {
            posUrl = posUrl.substring(0, posUrl.length - 1)
        }

        return posUrl.substringAfterLast("/")
    }

    fun grabShortOrderId() = grabParkFacilityIdNumber()

}
