package group.flowbird.mpp.utils.version

import android.content.Context

/**
 * Compares the installed app version with the minimum and the latest versions the server
 * announces. A version that cannot be read or parsed counts as no update needed.
 */
class VersionManager(context: Context, private val minVersion: String?, private val lastVersion: String?) {

    private val actualVersion: Version? = parse(
        try {
            AppVersionProvider().getActualVersion(context)
        } catch (e: Exception) {
            null
        }
    )

    private fun parse(version: String?): Version? =
        try {
            version?.let { Version(it) }
        } catch (e: IllegalArgumentException) {
            null
        }

    private fun isOlderThan(version: String?): Boolean {
        val actual = actualVersion ?: return false
        val other = parse(version) ?: return false
        return actual < other
    }

    /** The installed version is below the minimum the server still accepts. */
    fun isUpdateMandatory(): Boolean = isOlderThan(minVersion)

    /** A newer version than the installed one is available. */
    fun isUpdateAvailable(): Boolean = isOlderThan(lastVersion)
}
