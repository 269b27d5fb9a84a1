/*
 * Keeps one Trademark per process and looks first at an in-memory copy before decoding a Gson JSON
 * string from a private SharedPreferences file. initializePreferences has to run before any
 * storage access. Until then, saves are skipped without notice and reads from storage return null.
 * getTrademark caches the first value it loads successfully, initTrademark writes to both storage
 * and memory, and the deployment-country helpers are lookups on top of getTrademark.
 */
package group.flowbird.mpp.model

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.fragments.vehicles.VehicleCategory
import group.flowbird.mpp.model.pojo.trademark.DeploymentCountry
import group.flowbird.mpp.model.pojo.trademark.Trademark

/**
 * Holds the current Trademark, cached in memory and persisted as json in the SharedPreferences.
 */
object TrademarkSingleton {
    private val TAG = TrademarkSingleton::class.java.canonicalName
    private const val TRADEMARK_PREFERENCE_NAME = "trademark preferences"
    private const val TRADEMARK_PREFERENCE_KEY = "trademark"

    private var trademark: Trademark? = null
    private var tradeMarkPreferences: SharedPreferences? = null

    /**
     * Built on first use with default GsonBuilder settings; the same instance encodes and decodes,
     * so stored JSON round-trips through one configuration.
     */
    private val gson: Gson by lazy {
        GsonBuilder()
                .create()
    }


    private val trademarkFromSharedPreferences: Trademark?
        get() {
            // Copied to a local val so the null check and the later calls use the same reference,
            // because the property is a mutable var.
            val preferences = tradeMarkPreferences
            if (preferences != null && preferences.contains(TRADEMARK_PREFERENCE_KEY)) {
                val trademarkJson = preferences.getString(TRADEMARK_PREFERENCE_KEY, null)
                if (trademarkJson != null) {
                    // Any parse exception is swallowed and control falls through to return null,
                    // which is the same result as a missing key.
                    try {
                        return gson.fromJson(trademarkJson, Trademark::class.java)
                    } catch (e: Exception) {
                    }
                }
            }
            return null
        }

    private fun saveTrademarkToSharedPreferences(trademark: Trademark) {
        val trademarkJson = gson.toJson(trademark)
        val preferences = tradeMarkPreferences
        if (preferences != null) {
            val editor = preferences.edit()
            editor.putString(TRADEMARK_PREFERENCE_KEY, trademarkJson)
            // apply() commits asynchronously, and the in-memory copy set right after by
            // initTrademark is what later reads see first.
            editor.apply()
            Log.d(TAG, "trademark saved to SharedPreferences")
        }
    }

    private var trademarkProperty: Trademark?
        get() = trademark
        private set(trademark) {
            this.trademark = trademark
            Log.d(TAG, "set trademark as $trademark")
        }

    fun getTrademark(): Trademark? {
        val trademarkResult: Trademark?
        if (trademarkProperty != null) {
            Log.d(TAG, "trademark restored from property $trademarkProperty")
            trademarkResult = trademarkProperty
        } else {
            trademarkResult = trademarkFromSharedPreferences
            Log.d(TAG, "trademark restored from SharedPreferences $trademarkResult")
            trademarkProperty = trademarkResult
        }
        return trademarkResult
    }

    fun initTrademark(trademark: Trademark) {
        saveTrademarkToSharedPreferences(trademark)
        trademarkProperty = trademark
    }

    fun initializePreferences(applicationContext: ApplicationParkeon) {
        tradeMarkPreferences = applicationContext.getSharedPreferences(TRADEMARK_PREFERENCE_NAME, Context.MODE_PRIVATE)
        Log.d(TAG, "Initialized Preferences")
    }

    @JvmStatic
    fun getDeploymentCountry(favouriteCountryCode: String?): DeploymentCountry? {
        // Returns null when no trademark is available; otherwise Trademark.getDeploymentCountry
        // decides which country matches the given code.
        return getTrademark()?.getDeploymentCountry(favouriteCountryCode)
    }

    fun getDeploymentVehicleCategory(favouriteCountryCode: String?): List<VehicleCategory>? {
        val countryCodesToDisplay = getDeploymentCountry(favouriteCountryCode)
        return countryCodesToDisplay?.vehicleCategories
    }

}
