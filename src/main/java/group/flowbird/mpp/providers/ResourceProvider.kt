package group.flowbird.mpp.providers

import androidx.annotation.StringRes
import java.io.IOException
import java.io.InputStream

/**
 * Resource provider interface.
 */
interface ResourceProvider {

    /**
     * Returns string depending of set language.
     *
     * @param res string resource
     * @return translated string
     */
    fun getString(@StringRes res: Int): String

    /**
     * Returns formatted string depending of set language.
     *
     * @param res string resource
     * @param args arguments to format
     * @return translated string
     */
    fun getFormattedString(@StringRes res: Int, vararg args: Any): String

    /**
     * Returns an asset.
     */
    @Throws(IOException::class)
    fun getAsset(fileName: String): InputStream

    /**
     * Returns the language currently set.
     *
     * @return the language currently set
     */
    fun getLanguage(): String
}
