/*
 * Fetches the park facility list from the server, caches it on the device and answers lookups from
 * that cache. init launches a coroutine on the main dispatcher that calls Rest.getParkFacilities
 * through BaseRepository.safeApiCall. A non-empty result is written as a serialized list to a
 * private file, and its largest radius is saved in shared preferences. Every lookup method reads
 * that file again through readParkFacilityList. Before a successful init has written the file,
 * lookups see an empty list and return null.
 */
package group.flowbird.mpp.utils

import android.content.Context
import android.location.Location
import android.util.Log
import androidx.core.content.edit
import com.google.android.gms.maps.model.LatLng
import group.flowbird.mpp.analytics.CrashlyticsManager
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.Area
import group.flowbird.mpp.model.pojo.map.ParkFacility
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import java.io.FileInputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BaseParkFacilityProvider(private val context: Context) {

    interface ParkFacilityCallback {
        fun onInitialized()
        fun onInitializationFailed()
    }

    companion object {

        private val logTag = this::class.java.canonicalName
        const val BIGGEST_SAVED_PARK_FACILITY_RADIUS_KM_PREF_KEY =
            "biggest_park_facility_radius_km_pref_key"
    }

    /**
     * Keeps the largest facility radius but never less than 1.0. For example, radii 3 and 5 give
     * 5.0, radii 0.4 and 0.7 give 1.0, and an empty list also gives 1.0.
     */
    private fun findLargestRadius(parkFacilities: List<ParkFacility>): Double {
        return (parkFacilities.maxByOrNull { it.radius }?.radius?.toDouble() ?: 1.0) // km
            .coerceAtLeast(1.0)

    }

    private fun saveBiggestRadius(radius: Double) =
        context.getParkeonSharedPreference().edit {
            putFloat(
                BIGGEST_SAVED_PARK_FACILITY_RADIUS_KM_PREF_KEY,
                radius.toFloat()
            )
        }

    /**
     * An empty response leaves both the saved radius and the cached file as they were, so the
     * previous cache stays readable.
     */
    private fun cacheParkFacilities(parkFacilities: List<ParkFacility>) {
        if (parkFacilities.isNotEmpty()) {
            saveBiggestRadius(findLargestRadius(parkFacilities))
            writeParkFacilitiesFile(parkFacilities)
        }
    }

    /**
     * MODE_PRIVATE replaces any earlier content of the file. readParkFacilityList opens the same
     * file name, so the two names must stay equal.
     */
    private fun writeParkFacilitiesFile(parkFacilities: List<ParkFacility>) =
        context.openFileOutput(
            "com.parkeon-mpp.androidapp.cities",
            Context.MODE_PRIVATE
        ).use {
            ObjectOutputStream(it).use { objectOutputStream ->
                objectOutputStream.writeObject(parkFacilities)
            }
        }

    /**
     * Picks the facility closest to userLocation. Because of <=, a tie goes to the later entry in
     * the list. A null location returns the first cached facility, and an empty cache returns
     * null.
     */
    fun getParkFacilityBeside(userLocation: LatLng?): ParkFacility? {
        val parkFacilityList = readParkFacilityList()
        return if (parkFacilityList.isNotEmpty()) {
            var suitableSelectedFacility = parkFacilityList[0]
            userLocation?.let { userLatLng ->
                var smallestDistance: Int? = null
                parkFacilityList.forEach { currentParkFacility ->
                    val results = FloatArray(3)
                    Location.distanceBetween(
                        userLatLng.latitude,
                        userLatLng.longitude,
                        currentParkFacility.latitude,
                        currentParkFacility.longitude,
                        results
                    )
                    // Location.distanceBetween stores the distance in metres in results[0]. It is
                    // truncated to whole metres before the comparison.
                    val distance = results[0].toInt()
                    if (smallestDistance == null || distance <= smallestDistance!!) {
                        smallestDistance = distance
                        suitableSelectedFacility = currentParkFacility
                    }
                }
            }
            suitableSelectedFacility
        } else {
            null
        }
    }

    /**
     * Both callbacks are optional. They run on the main thread once the request has finished.
     */
    fun init(callback: ParkFacilityCallback? = null, isReservationsAvailable: Boolean?) {

        with(ProgressBarJobUtils) {
            // The launched Job is passed to manageProgressbarVisibility, which is in scope through
            // with(ProgressBarJobUtils).
            CoroutineScope(Dispatchers.Main).launch {

                when (val parkFacilitiesResp =
                    BaseRepository.safeApiCall { Rest.getParkFacilities(isReservationsAvailable) }) {
                    is HttpResult.Success ->
                        parkFacilitiesResp.data?.let {

                            cacheParkFacilities(it)

                            callback?.onInitialized()

                        }
                    is HttpResult.Error -> {
                        Log.e(logTag, parkFacilitiesResp.parkeonApiError.rawMessage)
                        callback?.onInitializationFailed()
                    }
                }
            }.manageProgressbarVisibility()
        }
    }

    /**
     * Reads the cached list back from the private file. A NullPointerException is only logged. Any
     * other exception, such as a missing file before init, is logged and reported to Crashlytics.
     * Every failure ends in an empty list.
     */
    fun readParkFacilityList(): List<ParkFacility> {
        var inputStream: FileInputStream? = null

        try {
            try {
                // Getting file stream.
                inputStream =
                    context.openFileInput("com.parkeon-mpp.androidapp.cities")

                // The cast is unchecked: it assumes the file holds what writeParkFacilitiesFile
                // wrote.
                ObjectInputStream(inputStream).use { ois ->
                    return ois.readObject() as List<ParkFacility>
                }
            } catch (e: NullPointerException) {
                BkLog.e(logTag, "Make sure that ParkFacilityProvider was initialized")
            } finally {
                inputStream?.close()
            }
        } catch (ex: Exception) {
            BkLog.e(logTag, "Reading file issue", ex)
            CrashlyticsManager.report(ex)
        }

        return arrayListOf()
    }

    /**
     * Compares against the id as text, so a null id becomes "null" and matches only a facility
     * with that literal id.
     */
    fun getParkByCode(id: Long?): ParkFacility? = readParkFacilityList().firstOrNull { it.id == "$id" }

    fun getParkFacilityByArea(area: Area): ParkFacility? {
        // An area without pndUrl returns null without reading the file.
        val pndUrl: String = area.pndUrl ?: return null
        val list = readParkFacilityList()
        return list.firstOrNull { pndUrl == it.id }
    }

    fun getParkFacilityByFavouriteCountry(flowbirdRepository: FlowbirdRepository): ParkFacility? =
        readParkFacilityList().firstOrNull {
            // With no current customer, or no favourite country, this compares against null. Only
            // a facility whose country is null can then match.
            it.country == flowbirdRepository.accountRepository.currentCustomer?.favouriteCountryCode
        }
}
