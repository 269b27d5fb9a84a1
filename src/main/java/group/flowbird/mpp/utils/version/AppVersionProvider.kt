/*
 * Strips build and debug suffixes from the installed app's version name to produce a plain version
 * string. A null context yields an empty string.
 */
package group.flowbird.mpp.utils.version

import android.content.Context
import android.content.pm.PackageManager

class AppVersionProvider {
    companion object {
        private const val SUFFIX_DEBUG_VERSION = "-DEBUG"
    }

    @Throws(PackageManager.NameNotFoundException::class)
    private fun getVersionName(context: Context): String {
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getActualVersion(context: Context?): String {
        return context?.let { removeDebugSuffix(stripBuildSuffix(getVersionName(it))) }.orEmpty()
    }

    /**
     * The cut happens at the first underscore, so "2.3.1_b45" becomes "2.3.1". A name without an
     * underscore is returned unchanged.
     */
    private fun stripBuildSuffix(originalVersionName: String): String {
        return if (originalVersionName.contains("_")) {
            originalVersionName.substring(0, originalVersionName.indexOf("_"))
        } else originalVersionName
    }

    /**
     * Every occurrence of "-DEBUG" is removed, so "2.3.1-DEBUG" becomes "2.3.1".
     */
    private fun removeDebugSuffix(actualVersionString: String): String {
        return if (actualVersionString.contains(SUFFIX_DEBUG_VERSION)) {
            actualVersionString.replace(SUFFIX_DEBUG_VERSION, "")
        } else actualVersionString
    }
}
