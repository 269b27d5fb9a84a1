package group.flowbird.mpp.helpers

import android.content.Context
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.LocationRestriction
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import group.flowbird.mpp.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Wraps the Places SDK for address autocomplete and place lookup.
 */
class GooglePlacesApiHelper(val context: Context) {
    private var placesClient: PlacesClient? = null
    private var searchJob: Job? = null
    private var sessionToken: AutocompleteSessionToken? = null

    init {
        // Places is initialized once per process. With an empty key it stays uninitialized.
        if(!Places.isInitialized()) {
            val apiKey = context.getString(R.string.maps_api_key)

            if (apiKey.isNotEmpty()) {
                // Initialize the SDK
                Places.initializeWithNewPlacesApiEnabled(context, apiKey, Locale.getDefault())
            }
        }
    }

    /**
     * The client is created on first use and reused afterwards.
     */
    private fun getPlacesClient(): PlacesClient {
        if(placesClient == null) {
            // Create a new PlacesClient instance
            placesClient = Places.createClient(context)
        }
        return placesClient!!
    }

    /**
     * Prepare the prediction find request.
     *
     * @param query The text containing the street or searched prediction.
     * @param location The user's position
     * @param bounds The bounds around the user's position to help limit the prediction research.
     * @param restriction Limits the prediction to be within a specified area.
     *
     * @return The prepared [FindAutocompletePredictionsRequest].
     */
    private fun prepareRequest(query: String, location: LatLng?, bounds: RectangularBounds?, restriction: LocationRestriction?): FindAutocompletePredictionsRequest {
        // Create a new token for the autocomplete session.
        sessionToken = AutocompleteSessionToken.newInstance()
        // Each search starts a new session token, which fetchRequest reuses, so a fetch is tied to
        // the latest search. Empty country and type lists and null filters apply no country or
        // type filtering.
        // The bounds only bias results. Strict limiting comes from the separate restriction. The
        // origin lets predictions carry a distance from the user's position.
        return FindAutocompletePredictionsRequest.builder()
            .setQuery(query)
            .setLocationBias(bounds)
            .setLocationRestriction(restriction)
            .setOrigin(location)
            .setSessionToken(sessionToken)
            .build()
    }

    interface OnAutocompleteSuccessListener {
        fun onSuccess(autocompletePredictions: List<AutocompletePrediction>)
    }

    interface OnFailureListener {
        fun onFailure(exception: Exception)
    }

    interface OnFetchPlaceResponseListener {
        fun onSuccess(place: Place)
    }

    /**
     * Make the [FindAutocompletePredictionsRequest] after having cancelled the previous
     * predictions request if any.
     */
    fun findAutocompletePredictions(query: String, location: LatLng? = null, bounds: RectangularBounds? = null, onSuccessListener: OnAutocompleteSuccessListener, onFailureListener: OnFailureListener? = null, restriction: LocationRestriction? = null) {
        // A newer query cancels the job that launched the previous search.
        searchJob?.run {
            cancel()
        }
        // Only word characters count toward the length check. For example, "12 ," strips to "12"
        // (length 2) and is ignored, while "rue" passes. Short queries trigger neither listener.
        // The unstripped query is what gets sent.
        val strippedQuery = query.replace("\\W".toRegex(), "")
        if(strippedQuery.length > 2) {
            // Task listeners added without an executor run on the main thread, so both listeners
            // are called there.
            searchJob = CoroutineScope(Dispatchers.Default).launch {
                val request = prepareRequest(
                        query,
                        location,
                        bounds,
                        restriction
                    )
                getPlacesClient().findAutocompletePredictions(
                    request
                ).addOnSuccessListener { response ->
                    if (request.sessionToken == sessionToken) {
                        onSuccessListener.onSuccess(response.autocompletePredictions)
                    }
                }.addOnFailureListener { exception ->
                    onFailureListener?.onFailure(exception)
                }
            }
        }
    }

    /**
     * Fetch the place of an autocomplete prediction.
     *
     * @param prediction From the list of predictions.
     * @param onSuccessListener Interface to handle the call back when fetch is successful.
     * @param onFailureListener Interface to handle the call back when fetch has failed.
     */
    fun fetchRequest(prediction: AutocompletePrediction, onSuccessListener: OnFetchPlaceResponseListener, onFailureListener: OnFailureListener? = null) {
        // Uses the token from the latest prepareRequest, which is null if no search was made. Only
        // coordinates (location), formatted address and viewport are requested, so other Place fields are absent.
        getPlacesClient().fetchPlace(
            FetchPlaceRequest.builder(
                prediction.placeId,
                listOf(
                    Place.Field.LOCATION,
                    Place.Field.FORMATTED_ADDRESS,
                    Place.Field.VIEWPORT
                )
            ).setSessionToken(sessionToken).build()
        )
            .addOnFailureListener { exception ->
                onFailureListener?.onFailure(exception)
            }
            .addOnSuccessListener {
                onFetchPlaceResponse(onSuccessListener, it)
            }
    }

    private fun onFetchPlaceResponse(onSuccessListener: OnFetchPlaceResponseListener, fetchPlaceResponse: FetchPlaceResponse) {
        onSuccessListener.onSuccess(fetchPlaceResponse.place)
    }

    companion object {
        const val PREDICTION_REQUEST_DELAY_MS = 1500L
    }
}
