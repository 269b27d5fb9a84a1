package group.flowbird.mpp.parking

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import group.flowbird.mpp.fragments.offstreet.AddressSearchFragment
import group.flowbird.mpp.helpers.GooglePlacesApiHelper
import java.lang.reflect.Proxy

/**
 * What the Places SDK hands the app on a device, as its client interface takes it (no outside service is called):
 * the predictions of the [addresses] it knows that hold every word typed, and the position of the one fetched.
 */
class DevicePlaces(private val addresses: Map<String, LatLng>) {
    private val client = Proxy.newProxyInstance(PlacesClient::class.java.classLoader, arrayOf(PlacesClient::class.java)) { self, m, args ->
        when (m.name) {
            "findAutocompletePredictions" -> {
                val words = (args[0] as FindAutocompletePredictionsRequest).query.lowercase().split(" ")
                Tasks.forResult(FindAutocompletePredictionsResponse.newInstance(addresses.keys.filter { a -> words.all { it in a.lowercase() } }
                    .map { AutocompletePrediction.builder(it).setFullText(it).build() }))
            }
            "fetchPlace" -> (args[0] as FetchPlaceRequest).placeId.let { id ->
                Tasks.forResult(FetchPlaceResponse.newInstance(Place.builder().setFormattedAddress(id).setLocation(addresses.getValue(id)).build()))
            }
            "equals" -> self === args[0]
            "hashCode" -> System.identityHashCode(self)
            else -> "device places"
        }
    } as PlacesClient

    /** The search screen's Places helper gets this client as the SDK's. */
    fun handTo(search: AddressSearchFragment) {
        val helper = AddressSearchFragment::class.java.getDeclaredField("placesHelper").apply { isAccessible = true }.get(search)
        GooglePlacesApiHelper::class.java.getDeclaredField("placesClient").apply { isAccessible = true }.set(helper, client)
    }
}
