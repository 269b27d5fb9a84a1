/*
 * Backs the parking map screen with map objects, bookmark orders, pressure lines and parking
 * actions. getAllPoses picks one of two loaders: each starts the poses request, and the
 * reservation request only when reservations are available, waits for both, and turns a failed
 * request into null. The results are built into on-street and off-street lists that publishItems
 * posts to LiveData. The off-street clusters loader also reads a response header listing park
 * facilities and fetches zone occupancy, which buildGroupItems writes onto the groups. Bookmark
 * order results travel through a buffered channel read as a flow, and every parking call is
 * forwarded to the delegate.
 */
package group.flowbird.mpp.viewModel.parkingmap

import android.location.Location
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLngBounds
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.fragments.parking.ParkingItemsInfo
import group.flowbird.mpp.model.customer.UserTypeCategory
import group.flowbird.mpp.model.models.BaseGoogleMapObject
import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.model.pojo.bookmarks.Bookmark
import group.flowbird.mpp.model.pojo.map.LinesResult
import group.flowbird.mpp.model.pojo.map.ParkFacility
import group.flowbird.mpp.model.pojo.map.PosesAndGroupsResult
import group.flowbird.mpp.model.pojo.map.ZoneOccupancy
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.parking.data.repository.model.ParkingOptions
import group.flowbird.mpp.parking.domain.ParkingInteractor
import group.flowbird.mpp.parking.domain.ParkingOrderResult
import group.flowbird.mpp.parking.presentation.ParkingViewModelDelegate
import group.flowbird.mpp.parking.presentation.ParkingViewModelDelegateImpl
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.util.LinkedList
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import retrofit2.Response



/**
 * Implements ParkingViewModelDelegate by forwarding each member by hand to a private
 * ParkingViewModelDelegateImpl, not through Kotlin class delegation.
 */
class ParkingMapViewModel @Inject constructor(
    private val flowbirdRepository: FlowbirdRepository,
    private val parkingInteractor: ParkingInteractor,
) : ViewModel(), ParkingViewModelDelegate {

    /**
     * Built from the same interactor and repository instances injected here, so parking calls and
     * map requests share them.
     */
    private val delegate =
        ParkingViewModelDelegateImpl(
            parkingInteractor,
            flowbirdRepository,
        )

    /**
     * Internal, so other code in the module can send to it too. With the buffered capacity, a send
     * suspends only once the buffer is full. Because receiveAsFlow is used, each element goes to a
     * single collector, not to all of them.
     */
    internal val orderFromBookmarkChannel = Channel<OrderFromBookmarkResponse>(Channel.BUFFERED)
    private val orderFromBookmarkFlow: Flow<OrderFromBookmarkResponse> =
        orderFromBookmarkChannel.receiveAsFlow()

    /**
     * A buffered queue of confirmations paired with their callbacks; like the bookmark channel,
     * its flow hands each element to only one collector.
     */
    private val orderConfirmationChannel = Channel<OrderWithLambdaStream>(Channel.BUFFERED)
    private val orderConfirmationFlow: Flow<OrderWithLambdaStream> =
        orderConfirmationChannel.receiveAsFlow()

    val callError: LiveData<ParkeonApiError> = MutableLiveData()

    private val mutablePressureLines: MutableLiveData<LinesResult> = MutableLiveData()
    private val pressureLinesLiveData: LiveData<LinesResult> = mutablePressureLines

    /**
     * Observers get only the read-only view. Values are set by getPressureLines on a Success that
     * has non-null data.
     */
    val pressureLines get() = pressureLinesLiveData

    private val mutableErrorMessageLinesPressure: MutableLiveData<HttpResult<String>> =
        MutableLiveData()
    private val errorMessageLinesPressureLiveData: LiveData<HttpResult<String>> =
        mutableErrorMessageLinesPressure

    /**
     * Holds only HttpResult.Error values from getPressureLines; success data goes to pressureLines
     * instead.
     */
    val errorMessageLinesPressure get() = errorMessageLinesPressureLiveData

    val errorMapProcesses: LiveData<Throwable> = MutableLiveData()

    /**
     * Holds on-street items followed by off-street items, and publishItems replaces the whole list
     * on every finished load.
     */
    private val mutableGoogleMapsObjects = MutableLiveData<LinkedList<BaseGoogleMapObject>>()
    val googleMapsObjects: LiveData<LinkedList<BaseGoogleMapObject>> = mutableGoogleMapsObjects
    /**
     * Carries the distinct tariff count and the no-results flag computed in publishItems.
     */
    private val mutableParkingItemsInfo: MutableLiveData<ParkingItemsInfo> = MutableLiveData()
    val parkingItemsInfo: LiveData<ParkingItemsInfo> = mutableParkingItemsInfo

    val orderConfirmation get() = orderConfirmationFlow
    val orderCreateFromBookmark get() = orderFromBookmarkFlow

    /**
     * The reservation window; setReservationTime sets both values together.
     */
    private val mutableStartTime = MutableLiveData<OffsetDateTime>()
    private val mutableEndTime = MutableLiveData<OffsetDateTime>()

    /**
     * The getters return the MutableLiveData itself, so callers outside this class can set these
     * values as well.
     */
    val startTime get() = mutableStartTime
    val endTime get() = mutableEndTime
    /**
     * Returns null without any request when bounds is null or the id list is null or empty. It
     * also returns null when the call throws or the response is unsuccessful. Otherwise it returns
     * the body, which may itself be null.
     */
    private suspend fun fetchZoneOccupancy(bounds: LatLngBounds?, parkFacilityIds: String?): ArrayList<ZoneOccupancy>? {
        if (bounds == null || parkFacilityIds.isNullOrEmpty()) return null
        val response = try {
            Rest.getZoneOccupancy(bounds, parkFacilityIds)
        } catch (e: Exception) {
            // The error is logged at debug level and not rethrown, so the map still publishes
            // without occupancy.
            Log.d("OkHttpClient", "Error: ${e.message}")
            return null
        }
        return if (response.isSuccessful) response.body() else null
    }

    /**
     * The plain path. It passes no occupancy list to buildGroupItems and uses the reservation
     * endpoint that returns only Pos items.
     */
    private fun launchPosesRequests(
        latitude: Double,
        longitude: Double,
        startTime: String,
        endTime: String,
        count: Int,
        distance: Double,
        eventId: Int?,
        parkFacilityCode: Int?,
        language: String?,
        isReservationAvailable: Boolean,
        parkFacilities: List<ParkFacility>,
    ) {
        // Started with async in viewModelScope, so both requests run at once. A failure is kept in
        // the Deferred until await, where it is caught below.
        val posesDeferred = viewModelScope.async {
            Rest.getLatLonGroupsAndPoses(distance, latitude, longitude, parkFacilityCode, language)
        }
        val reservationDeferred = if (isReservationAvailable) {
            viewModelScope.async {
                Rest.getReservationItems(
                    latitude,
                    longitude,
                    startTime,
                    endTime,
                    count,
                    distance,
                    eventId,
                    parkFacilityCode,
                )
            }
        } else null

        viewModelScope.launch {
            // joinAll waits until every started request has finished, whether it succeeded or
            // failed. The awaits below therefore do not suspend again and surface failures only as
            // exceptions.
            listOfNotNull(posesDeferred, reservationDeferred).joinAll()

            // A failed poses request becomes null, so buildGroupItems returns an empty list. Items
            // are still published, which replaces the markers shown before.
            val posesResponse = try {
                posesDeferred.await()
            } catch (e: Exception) {
                Log.d("OkHttpClient", "Error: ${e.message}")
                null
            }

            // Stays null when the reservation request was never started, which leaves the
            // off-street list empty.
            val reservationResponse = reservationDeferred?.let {
                try {
                    it.await()
                } catch (e: Exception) {
                    Log.d("OkHttpClient", "Error: ${e.message}")
                    null
                }
            }

            val onStreetItems = buildGroupItems(posesResponse, parkFacilities, null)
            val offStreetItems = buildPosItems(reservationResponse)
            publishItems(onStreetItems, offStreetItems)
        }
    }

    /**
     * The clusters path. It uses the reservation endpoint that also returns groups, and fetches
     * zone occupancy after both requests have finished.
     */
    private fun launchOffstreetPosesRequests(
        latitude: Double,
        longitude: Double,
        bounds: LatLngBounds?,
        startTime: String,
        endTime: String,
        count: Int,
        distance: Double,
        eventId: Int?,
        parkFacilityCode: Int?,
        language: String?,
        isReservationAvailable: Boolean,
        parkFacilities: List<ParkFacility>,
    ) {
        val posesDeferred = viewModelScope.async {
            Rest.getLatLonGroupsAndPoses(distance, latitude, longitude, parkFacilityCode, language)
        }
        val reservationWithGroupsDeferred = if (isReservationAvailable) {
            viewModelScope.async {
                Rest.getReservationItemsWithGroups(
                    latitude,
                    longitude,
                    startTime,
                    endTime,
                    count,
                    distance,
                    eventId,
                    parkFacilityCode,
                )
            }
        } else null

        viewModelScope.launch {
            listOfNotNull(posesDeferred, reservationWithGroupsDeferred).joinAll()

            val posesResponse = try {
                posesDeferred.await()
            } catch (e: Exception) {
                Log.d("OkHttpClient", "Error: ${e.message}")
                null
            }

            val reservationResponse = reservationWithGroupsDeferred?.let {
                try {
                    it.await()
                } catch (e: Exception) {
                    Log.d("OkHttpClient", "Error: ${e.message}")
                    null
                }
            }

            // When this header is missing, fetchZoneOccupancy returns null without making a call.
            val parkFacilityIds =
                posesResponse?.raw()?.headers?.get("X-MPP-Occupancy-parkFacilityIds")
            // Runs one request after the other, so a map refresh waits for the occupancy call as
            // well.
            val listZoneOccupancy = fetchZoneOccupancy(bounds, parkFacilityIds)

            val onStreetItems = buildGroupItems(posesResponse, parkFacilities, listZoneOccupancy)
            val offStreetItems = buildPosesAndGroupsItems(reservationResponse)
            publishItems(onStreetItems, offStreetItems)
        }
    }

    /**
     * Pos entries with a null tariff are skipped, and so are groups. Duplicates are removed by
     * equals. Example: tariffs A, A, B and one null give 2.
     */
    private fun countTariffs(onStreetItems: List<BaseGoogleMapObject>) =
        onStreetItems.mapNotNull { (it as? Pos)?.tariff }.toHashSet().size

    private fun publishItems(
        onStreetItems: List<BaseGoogleMapObject>,
        offStreetItems: List<BaseGoogleMapObject>,
    ) {
        val tariffsCount = countTariffs(onStreetItems)
        // True only when both lists are empty, for example when both requests failed or returned
        // nothing.
        val isTopViewNoResultsShown = onStreetItems.isEmpty() && offStreetItems.isEmpty()
        // Setting value directly needs the main thread, which holds because the callers run in
        // viewModelScope on the main dispatcher. Each call posts a new LinkedList.
        mutableGoogleMapsObjects.value = LinkedList(onStreetItems + offStreetItems)
        mutableParkingItemsInfo.value =
            ParkingItemsInfo(tariffsCount, isTopViewNoResultsShown)
    }

    /**
     * Poses come first, then groups. The response objects are changed in place: each Pos gets a
     * city, and each group may get occupancy fields.
     */
    private fun buildGroupItems(
        response: Response<PosesAndGroupsResult>?,
        parkFacilities: List<ParkFacility>,
        listZoneOccupancy: List<ZoneOccupancy>?,
    ): List<BaseGoogleMapObject> {
        val items = ArrayList<BaseGoogleMapObject>()
        val parkFacilityIds =
            response?.raw()?.headers?.get("X-MPP-Occupancy-parkFacilityIds")

        // city becomes the name of the first facility whose id is contained in the pos id, or null
        // if there is none. For example, a pos id "P-77-3" matches a facility id "77". The lazy
        // map runs when addAll consumes the sequence.
        val poses = response?.body()?.poses?.asSequence()?.map {
            it.apply {
                city = parkFacilities.firstOrNull { facility -> id.contains(facility.id) }?.name
            }
        } ?: emptySequence()
        items.addAll(poses)

        val groups = response?.body()?.latLonGroups
        // Occupancy is handled only when the header is present and not empty; otherwise the groups
        // keep their flags as they arrived.
        if (parkFacilityIds.isNotNullOrEmpty() && groups != null) {
            // Example: a header "12, 34;56" splits into 12, 34 and 56, so a group with parkCode 34
            // is flagged before the zone check below.
            for (group in groups) {
                // The header value is split into separate ids, and the park code must equal one of
                // them.
                group.isOccupancyGroup = parkFacilityIds?.split(Regex("[\\s,;]+"))
                    ?.contains(group.parkCode.toString()) == true

                // Copies free, total and colour from the first occupancy entry with the same zone
                // number.
                listZoneOccupancy?.find { it.zoneNumber == group.zoneNumber }
                    ?.let { occupancy ->
                        group.free = occupancy.free
                        group.total = occupancy.total
                        group.occupancyColor = occupancy.color
                    }
                // A group with no matching zone entry loses its flag even when its park code was
                // listed. With a null occupancy list, as on the plain path, every group ends up
                // unflagged.
                if (listZoneOccupancy?.find { it.zoneNumber == group.zoneNumber } == null)
                    group.isOccupancyGroup = false
            }
        }
        // Groups are appended after the poses; a null group list adds nothing.
        groups?.let { items.addAll(it) }
        return items
    }

    /**
     * Returns an empty list when the response is null or has no body.
     */
    private fun buildPosItems(response: Response<List<Pos>>?): List<BaseGoogleMapObject> {
        val items = ArrayList<BaseGoogleMapObject>()
        items.addAll(response?.body() ?: emptyList())
        return items
    }

    /**
     * Groups come before poses here, the reverse of buildGroupItems, and these objects get no city
     * or occupancy data.
     */
    private fun buildPosesAndGroupsItems(response: Response<PosesAndGroupsResult>?):
        List<BaseGoogleMapObject> {
        val items = ArrayList<BaseGoogleMapObject>()
        val groups = response?.body()?.latLonGroups ?: emptyList()
        val poses = response?.body()?.poses ?: emptyList()
        items.addAll(groups + poses)
        return items
    }

    /**
     * Returns at once, and results arrive later through googleMapsObjects and parkingItemsInfo.
     * bounds matters only on the clusters path, where the occupancy request uses it.
     */
    @Suppress("kotlin:S107")
    fun getAllPoses(
        latitude: Double,
        longitude: Double,
        bounds: LatLngBounds? = null,
        startTime: String,
        endTime: String,
        count: Int,
        distance: Double,
        eventId: Int?,
        parkFacilityCode: Int?,
        language: String?,
        isReservationAvailable: Boolean,
        parkFacilities: List<ParkFacility>,
        isOffstreetClustersEnabled: Boolean,
    ) {
        if (isOffstreetClustersEnabled) {
            launchOffstreetPosesRequests(
                latitude,
                longitude,
                bounds,
                startTime,
                endTime,
                count,
                distance,
                eventId,
                parkFacilityCode,
                language,
                isReservationAvailable,
                parkFacilities,
            )
        } else {
            launchPosesRequests(
                latitude,
                longitude,
                startTime,
                endTime,
                count,
                distance,
                eventId,
                parkFacilityCode,
                language,
                isReservationAvailable,
                parkFacilities,
            )
        }
    }

    /**
     * Does nothing when there is no current customer or login. Otherwise it wraps the request in
     * safeApiCall and pairs the result with its bookmark. The launched job is passed to
     * manageProgressbarVisibility, which the with block brings into scope.
     */
    fun orderCreateFromBookmark(bookmark: Bookmark, force: Boolean) {
        flowbirdRepository.accountRepository.currentCustomer?.login?.let { login ->
            with(ProgressBarJobUtils) {
                viewModelScope.launch {
                    BaseRepository.safeApiCall {
                        Rest.orderCreateBookmark(login, bookmark.id, force)
                    }.let {
                        OrderFromBookmarkResponse(bookmark, it)
                    }.run {
                        // send suspends while the buffer is full, and one collector of
                        // orderCreateFromBookmark receives the response.
                        orderFromBookmarkChannel.send(this)
                    }
                }.manageProgressbarVisibility()
            }
        }
    }

    /**
     * Updates start and end of reservation period
     */
    fun setReservationTime(startTime: OffsetDateTime, endTime: OffsetDateTime) {
        // Start is set before end, and LiveData notifies observers on each set. A startTime
        // observer can therefore still see the old end time.
        mutableStartTime.value = startTime
        mutableEndTime.value = endTime
    }

    fun getPressureLines(
        latitude: Double,
        longitude: Double,
        latitudeDelta: Double,
        longitudeDelta: Double,
        timestamp: Long,
    ) {
        // Each call launches its own request, and whichever response arrives last decides the
        // values shown.
        viewModelScope.launch {
            BaseRepository.safeApiCall {
                Rest.getLines(latitude, longitude, latitudeDelta, longitudeDelta, timestamp)
            }.let { lines ->
                if (lines is HttpResult.Success) {
                    // A Success with null data leaves through return@let, so the earlier lines
                    // stay in place.
                    lines.data.run {
                        mutablePressureLines.value = this ?: return@let
                    }
                } else if (lines is HttpResult.Error) {
                    // Errors go to a separate LiveData, so a failure does not clear earlier
                    // pressure lines. Results that are neither Success nor Error change nothing.
                    mutableErrorMessageLinesPressure.value = lines
                }
            }
        }
    }

    /**
     * These members add no behaviour of their own, so the parking options, order results and
     * request errors all come from the delegate's state.
     */
    override val parkingOptions: Flow<ParkingOptions> get() = delegate.parkingOptions
    override val parkingOrderResult: Flow<ParkingOrderResult>
        get() = delegate.parkingOrderResult

    override val requestError: Flow<ParkeonApiError> get() = delegate.requestError
    override val selectedParkingOptions: Flow<ParkingOptions>
        get() = delegate.selectedParkingOptions

    override fun handleParkingOptions(isForce: Boolean, noParkingRightsCheck: Boolean, pos: Pos?) =
        delegate.handleParkingOptions(isForce, noParkingRightsCheck, pos)

    override fun initDuplicateTicketParking(
        pos: Pos,
        vehicle: IdentifiedVehicle,
        currentLocation: Location?,
        isForce: Boolean,
    ) =
        delegate.initDuplicateTicketParking(pos, vehicle, currentLocation, isForce)

    override fun initParking(pos: Pos, vehicle: IdentifiedVehicle?, currentLocation: Location?, isForce: Boolean) =
        delegate.initParking(pos, vehicle, currentLocation, isForce)

    override fun initParkingBySpace(order: Order, startTime: String?, space: String?, noParkingRightsCheck: Boolean) =
        delegate.initParkingBySpace(order, startTime, space, noParkingRightsCheck)

    override fun initParkingOrderConfirmation(order: Order, isForce: Boolean, noParkingRightsCheck: Boolean) =
        delegate.initParkingOrderConfirmation(order, isForce, noParkingRightsCheck)

    override fun setUserTypeCategory(category: UserTypeCategory) =
        delegate.setUserTypeCategory(category)

    override fun updateParkingOptions(startTime: LocalDateTime?, noParkingRightsCheck: Boolean) =
        delegate.updateParkingOptions(startTime, noParkingRightsCheck)
}
