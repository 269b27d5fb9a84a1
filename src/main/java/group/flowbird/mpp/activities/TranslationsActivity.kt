/*
 * Adds translation lookups to activities, all read from the SharedPreferencesManager singleton.
 */
package group.flowbird.mpp.activities

import android.content.res.Resources

import group.flowbird.mpp.translation.SharedPreferencesManager

abstract class TranslationsActivity : DIActivity() {

    @Throws(Resources.NotFoundException::class)
    fun getTranslatedText(id: Int): CharSequence = SharedPreferencesManager.getInstance().getTranslateString(id) ?: ""

    fun getTranslatedString(resId: Int): String = getTranslatedText(resId).toString()

    fun getTranslatedString(stringName: String, defVal: CharSequence): CharSequence? = SharedPreferencesManager.getInstance().getTranslateString(stringName, defVal)
    /**
     * Looks up the text under the fixed "enrUS." prefix and lowercases it, so tracking labels have
     * the same case.
     */
    fun getStringForTracking(resId: Int, defVal: CharSequence? = null): String = SharedPreferencesManager.getInstance().getLocalizedString(resId, "enrUS.", defVal).toString().lowercase()
}
