/*
 * Keeps the chosen city and the registered media and operator ids in a private preferences file.
 * Each call fetches the file again from the context, and media details are written only once.
 */
package group.flowbird.transit.utils

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit

class SharedPreferencesTransit(val context: Context): ISharedPreferencesTransit {
    private val preferencesFileName = "transit_pref"

    private fun getSharedPreferences(): SharedPreferences = context.getSharedPreferences(preferencesFileName, Context.MODE_PRIVATE)

    override fun saveCity(city: String) {
        getSharedPreferences().edit {
            putString(TRANSIT_CITY, city)
        }
    }

    override fun getCity(): String? = getSharedPreferences().getString(TRANSIT_CITY, null)

    override fun saveRegisteredMedia(mediaId: String?, operatorId: String?) {
        // The flag is stored with the ids, null ones included, so the first call fixes them and
        // later calls change nothing.
        if (isRegisteredMedia()) return
            // The androidx edit block applies its changes asynchronously by default.
            getSharedPreferences().edit {
                putBoolean(MEDIA_REGISTERED, true)
                putString(MEDIA_ID_KEY, mediaId)
                putString(MEDIA_OPERATOR_ID_KEY, operatorId)
            }

    }

    /**
     * A missing id reads as an empty string.
     */
    override fun getMediaId(): String = getSharedPreferences().getString(MEDIA_ID_KEY, "") ?: ""

    override fun isRegisteredMedia(): Boolean = getSharedPreferences().getBoolean(MEDIA_REGISTERED, false)

    /**
     * Storing a null operator id removes the key, so the read then falls back to "1".
     */
    override fun getOperatorId(): String = getSharedPreferences().getString(MEDIA_OPERATOR_ID_KEY, OPERATOR_ID) ?: ""

    companion object {
        const val TRANSIT_CITY = "transit_city"
        const val MEDIA_ID_KEY = "MEDIA_ID"
        const val MEDIA_OPERATOR_ID_KEY = "OPERATOR_ID"
        const val MEDIA_REGISTERED = "MEDIA_REGISTERED"
        // By default take "1" operator ID
        const val OPERATOR_ID = "1"
    }
}
