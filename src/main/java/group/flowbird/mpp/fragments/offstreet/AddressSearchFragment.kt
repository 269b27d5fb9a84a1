/*
 * Runs a search screen that turns a typed query into zone (Pos) results from a REST call or into
 * Google Places autocomplete predictions, and otherwise shows saved recent searches. findResults
 * is the entry point. It cancels any earlier search job and can wait first. It tries the zone
 * lookup when the query looks like a zone number, and falls back to findPlaces when that lookup
 * returns nothing or fails. Tapping a row acts on the item's type: a zone is broadcast and back
 * navigation follows, a prediction is saved to history and resolved to a Place, and a history
 * entry runs its search again. One adapter holds all three item kinds, which getItemViewType and
 * onCreateViewHolder map to view types.
 */
package group.flowbird.mpp.fragments.offstreet

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.BuildConfig
import group.flowbird.mpp.R
import group.flowbird.mpp.db.entities.HistorySearches
import group.flowbird.mpp.fragments.BaseSearchFragment
import group.flowbird.mpp.fragments.SearchParamSetter
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment.RecyclerItemEntity
import group.flowbird.mpp.helpers.GooglePlacesApiHelper
import group.flowbird.mpp.model.pojo.map.ParkFacility
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.isNotNullOrBlank
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class AddressSearchFragment(override val trackScreenNameResId: Int? = R.string.address_search) : BaseSearchFragment<RecyclerItemEntity>() {

    /**
     * Wraps a prediction so it can sit in the shared adapter; two wrappers have the same contents
     * when their placeIds are equal.
     */
    inner class PredictionRecyclerEntity(val prediction: AutocompletePrediction) : RecyclerItemEntity {
        override fun <T> contentsTheSame(newItem: T) = prediction.placeId == (newItem as? PredictionRecyclerEntity)?.prediction?.placeId
    }

    private lateinit var placesHelper: GooglePlacesApiHelper

    /**
     * Keeps the running search so the next findResults call can cancel it before starting another.
     */
    private var searchJob: Job? = null

    // Location passed through createArguments, read on first use.
    @get:JvmName("searchLocationValue")
    private val searchLocation: LatLng? by lazy {
        // Null when the fragment has no arguments or none were stored under this key. The getter
        // is renamed because its default JVM name would clash with getSearchLocation.
        arguments?.getParcelable<LatLng>("address_search_location")
    }

    override val noSearchResultsResId = null

    /**
     * Handles a row tap according to the runtime type of the tapped adapter item; items of any
     * other type are ignored.
     */
    private val clickAction: (Int) -> Unit = { position ->
        when (val entity = adapter.getItemByIndex(position)) {
            is Pos -> {
                hideSoftKeyboard()
                // The picked zone is broadcast under ON_PREDICTED_POS_PICKED before the fragment
                // triggers back navigation.
                NotificationCenter.notify(NotificationCenter.ON_PREDICTED_POS_PICKED, entity)
                activity?.onBackPressed()
            }
            is PredictionRecyclerEntity -> {
                // The prediction's full text is stored as a history entry before its place details
                // are fetched.
                saveHistorySearch(entity.prediction.getFullText(null).toString())
                fetchPlace(entity.prediction)
            }
            is HistorySearches -> {
                // The field is set to the stored query so the visible text matches the search. The
                // search then runs at once with auto-redirect on, so a single prediction is opened
                // straight away.
                searchBinding?.searchField?.setText(entity.query)
                updateClearButton()
                findResults(entity.query, false, true)
            }
        }

    }

    override fun getOnClickAction(): (Int) -> Unit = clickAction

    /**
     * Shared error path: it logs the error, disposes the subscription and shows history again.
     */
    private fun onSearchError(err: Throwable, disposable: Disposable?) {
        Log.e(AddressSearchFragment::class.java.name, err.message, err)
        disposable?.dispose()
        initHistory()
    }

    suspend fun findPlaces(query: String, isAutoRedirect: Boolean) {
        trackEvent(getString(R.string.tracking_action_search_google), null)
        val parkFacility: ParkFacility? =
            BuildConfig.HARDCODED_PARK_FACILITY?.let { parkFacilityRepository.getDefaultParkFacility() }
        placesHelper.findAutocompletePredictions(
            query = query,
            location = getSearchLocation(),
            onSuccessListener = object : GooglePlacesApiHelper.OnAutocompleteSuccessListener {
                override fun onSuccess(autocompletePredictions: List<AutocompletePrediction>) {
                    val noSearchResults = autocompletePredictions.isEmpty()
                    if (!noSearchResults) {
                        // With auto-redirect and exactly one prediction, the place is fetched
                        // immediately, but the list is still filled below. An empty result leaves
                        // the adapter's previous items in place.
                        if (isAutoRedirect && autocompletePredictions.count() == 1)
                            fetchPlace(autocompletePredictions[0])
                        adapter.setItems(autocompletePredictions.map { PredictionRecyclerEntity(it) })
                    }
                    updateRecentVisibility(noSearchResults)
                    updateNoResultsView(noSearchResults)
                }
            },
            bounds = parkFacility?.getBounds()
        )
    }

    /**
     * Shows the saved searches and disposes the one-shot subscription once they are delivered.
     */
    private fun onHistoryLoaded(list: List<HistorySearches>?, disposable: Disposable?) {
        adapter.setItems(list)
        updateRecentVisibility(!list.isNullOrEmpty())
        updateNoResultsView()
        disposable?.dispose()
    }

    /**
     * True when the whole query is digits and its length equals one of the configured counts. For
     * example, with counts 4 and 5, "1234" matches while "123" and "12a4" do not.
     */
    private fun isZoneNumber(query: String) =
        BuildConfig.ZONE_SEARCH_DIGITS_COUNT_ARRAY.any {
            query.matches("\\d{$it}".toRegex())
        }

    /**
     * The null check comes first, so isZoneNumber runs only when digit counts are configured and
     * the combined zone/address feature is on.
     */
    fun isZoneSearch(query: String) =
        (BuildConfig.ZONE_SEARCH_DIGITS_COUNT_ARRAY != null
                && uiParams.isCombinedZoneAddressSearchFeatureEnabled
                && isZoneNumber(query))

    /**
     * Resolves a prediction into full Place details; on success it hides the keyboard and
     * broadcasts the Place under ON_ADDRESS_PREDICTION_PICKED.
     */
    fun fetchPlace(autocompletePrediction: AutocompletePrediction) {
        placesHelper.fetchRequest(
            autocompletePrediction,
            object : GooglePlacesApiHelper.OnFetchPlaceResponseListener {
                override fun onSuccess(place: Place) {
                    hideSoftKeyboard()
                    NotificationCenter.notify(NotificationCenter.ON_ADDRESS_PREDICTION_PICKED, place)
                }
            })
    }

    private fun saveHistorySearch(address: String) {
        // Declared before assignment so the callbacks can capture it and dispose the subscription
        // once the upsert finishes.
        var subscription: Disposable? = null

        subscription = flowbirdDBRepository.reservationRepo.upsert(
            HistorySearches(
                Calendar.getInstance().timeInMillis,
                address
            )
        )
            ?.observeOn(AndroidSchedulers.mainThread()) // Where we get the result.
            ?.subscribeOn(Schedulers.single())          // Where the work is done.
            ?.subscribe({ disposeSubscription(subscription) }) { onHistorySaveError(it, subscription) }
    }

    private fun disposeSubscription(subscription: Disposable?) {
        subscription?.dispose()
    }

    /**
     * A failed history save takes the same path as a search error, so the history list is
     * reloaded.
     */
    private fun onHistorySaveError(err: Throwable, subscription: Disposable?) {
        onSearchError(err, subscription)
    }

    /**
     * Each call cancels the pending job. With isWithDelay the job waits 1500 ms first, so a call
     * within 1.5 s of the previous one replaces it and only the last query is searched.
     * launchWhenResumed suspends the work while the fragment is not resumed.
     */
    override fun findResults(query: String, isWithDelay: Boolean, isAutoRedirect: Boolean) {
        searchJob?.cancel()
        searchJob = lifecycleScope.launchWhenResumed {
            if (isWithDelay)
                delay(1500L)

            if (!isZoneSearch(query))
                findPlaces(query, isAutoRedirect)
            else {
                trackEvent(getString(R.string.tracking_action_search_zone), null)

                // Zone lookup for the configured park facility; the language comes from the
                // application object and may be null.
                val result = BaseRepository.safeApiCall { Rest.getPos(
                    BuildConfig.HARDCODED_PARK_FACILITY.toInt(),
                    query,
                    (context?.applicationContext as ApplicationParkeon?)?.language
                ) }
                // An empty zone list and any HTTP error both fall back to Places autocomplete, so
                // a digit-only query that matches no zone still gets address results.
                when (result) {
                    is HttpResult.Success -> {
                        val zones = result.data?.poses
                        if (zones.isNullOrEmpty())
                            findPlaces(query, isAutoRedirect)
                        else {
                            adapter.setItems(zones)
                            updateRecentVisibility(false)
                            updateNoResultsView(false)
                        }
                    }
                    is HttpResult.Error -> findPlaces(query, isAutoRedirect)
                }
            }
        }
    }

    /**
     * Zone rows use type 0 and predictions type 1; these numbers must match the branches in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) = when (adapter.getItemByIndex(position)) {
        is Pos -> 0
        is PredictionRecyclerEntity -> 1
        else -> super.getItemViewType(position)
    }

    /**
     * Uses the same capture pattern as saveHistorySearch. The query runs on the io scheduler and
     * results arrive on the main thread.
     */
    override fun initHistory() {
        var subscription: Disposable? = null

        subscription = flowbirdDBRepository
            .reservationRepo.listOfRecentSearches
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onHistoryLoaded(it, subscription) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // placesHelper needs the hosting activity; without one it stays unset.
        placesHelper = activity?.let { GooglePlacesApiHelper(it) } ?: run { return }
    }

    /**
     * Both view types inflate the same row layout and differ only in how updateUI binds it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        0 -> PosViewHolder(layoutInflater.inflate(R.layout.item_park_facility, parent, false))
        1 -> PredictionViewHolder(layoutInflater.inflate(R.layout.item_park_facility, parent, false))
        else -> super.onCreateViewHolder(parent, viewType)
    }

    private inner class PredictionViewHolder(itemView: View) : SearchViewHolder(itemView) {
        override fun updateUI(position: Int) {
            super.updateUI(position)
            // A null item stops binding after the base class has run.
            val item = (adapter.getItemByIndex(position) as PredictionRecyclerEntity?) ?: return
            icon.setImageDrawable(AppCompatResources.getDrawable(itemView.context, R.drawable.ic_gps))
            title.text = item.prediction.getFullText(null)
            subTitle.visibility = View.GONE
        }
    }

    private inner class PosViewHolder(itemView: View) : SearchViewHolder(itemView) {
        override fun updateUI(position: Int) {
            super.updateUI(position)
            val item = (adapter.getItemByIndex(position) as Pos?) ?: return
            icon.setImageDrawable(AppCompatResources.getDrawable(itemView.context, R.drawable.ic_gps))
            // The title falls back in order: non-blank posName, then alternateName, posNumber and
            // pinText. For example, a blank posName and a null alternateName show posNumber.
            title.text =
                item.posName.takeIf { it.isNotNullOrBlank() }
                    ?: item.alternateName
                    ?: item.posNumber
                    ?: item.pinText
            subTitle.visibility = View.GONE
        }
    }

    /**
     * The hint depends on the same combined-search flag that enables zone searches in
     * isZoneSearch.
     */
    override fun paramSetter() = SearchParamSetter(
        R.string.address_search_helper_text,
        if (uiParams.isCombinedZoneAddressSearchFeatureEnabled) R.string.zone_address_search_hint else R.string.address_search_hint,
        noSearchResultsResId,
        fontManager
    )

    private fun getSearchLocation() = searchLocation

    companion object {
        @JvmStatic
        fun createArguments(searchAroundLocation: LatLng?) = Bundle().apply {
            putParcelable("address_search_location", searchAroundLocation)
        }
    }
}
