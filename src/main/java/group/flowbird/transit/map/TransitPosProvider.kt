package group.flowbird.transit.map

import lordeno.UI
import lordeno.request.CircleSearch
import lordeno.request.ThirdPartyInfo
import lordeno.response.model.PointOfInterest
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.map.pos.PosCategory
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * A utility for mapping [PointOfInterest] to [TransitPos].
 */
fun PointOfInterest.toTransitPos() : TransitPos {
    // Missing text fields become empty strings and missing coordinates become 0.0, so a point
    // without a position is kept at 0.0, 0.0 rather than dropped.
    val id = id ?: ""
    val label = label ?: ""
    val posNumber = posNumber ?: ""
    // A missing category name is passed on as an empty string.
    val category = PosCategory.getByCategoryName(category ?: "")
    val color = color ?: ""
    val latitude = latitude ?: 0.0
    val longitude = longitude ?: 0.0
    val timezone = timezone ?: ""
    val isImperialUnits = isImperialUnits
    val isPayBySpace = isPayBySpace
    val isStartStop = isStartStop
    val zoneNumber = zoneNumber
    val tariff = tariff
    val platform = platform ?: ""
    val pinText = pinText
    val isPinTextActive = isPinTextActive
    val details = details

    // tariff is stored as paymentMethods and zoneNumber as zoneOrStation. The remaining nullable
    // fields pass through unchanged.
    val pos = Pos(
        id = id,
        label = label,
        tariff = tariff,
        color = color,
        latitude = latitude,
        longitude = longitude,
        timezone = timezone,
        imperialUnits = isImperialUnits,
        platform = platform,
        zoneNumber = zoneNumber,
        _posNumber = posNumber,
        _category = category,
        details = details,
        pinText = pinText,
        pinTextActive = isPinTextActive,
        payBySpace = isPayBySpace,
        startStop = isStartStop,
        operationPeriod = null,
        longestParkingPeriod = null,
        paymentUnit = null,
        timeUnit = null,
        streetNames = null,
        posName = null,
        vehicleType = null
    )

    // action and actionLabel reach only TransitPos, and Pos carries neither.
    val action = action
    val actionLabel = actionLabel
    return TransitPos(
        pos = pos,
        action = action,
        actionLabel = actionLabel
    )
}

/**
 * Provide the points of interest around a location as [TransitPos] or [Pos].
 */
class TransitPosProvider @Inject constructor(private val ticketingConnection: UI) {

    /**
     * A utility for mapping [PointOfInterest] to [Pos].
     */
    private fun PointOfInterest.toPos() : Pos {
        // This mirrors toTransitPos field for field, so a change to one mapping must be made in
        // both to keep the two fetch results in step.
        val id = id ?: ""
        val label = label ?: ""
        val posNumber = posNumber ?: ""
        val category = PosCategory.getByCategoryName(category ?: "")
        val color = color ?: ""
        val latitude = latitude ?: 0.0
        val longitude = longitude ?: 0.0
        val timezone = timezone ?: ""
        val isImperialUnits = isImperialUnits
        val isPayBySpace = isPayBySpace
        val isStartStop = isStartStop
        val zoneNumber = zoneNumber
        val tariff = tariff
        val platform = platform ?: ""
        val pinText = pinText
        val isPinTextActive = isPinTextActive
        val details = details

        val pos = Pos(
            id = id,
            label = label,
            tariff = tariff,
            color = color,
            latitude = latitude,
            longitude = longitude,
            timezone = timezone,
            imperialUnits = isImperialUnits,
            platform = platform,
            zoneNumber = zoneNumber,
            _posNumber = posNumber,
            _category = category,
            details = details,
            pinText = pinText,
            pinTextActive = isPinTextActive,
            payBySpace = isPayBySpace,
            startStop = isStartStop,
        operationPeriod = null,
        longestParkingPeriod = null,
        paymentUnit = null,
        timeUnit = null,
        streetNames = null,
        posName = null,
        vehicleType = null
        )

        return pos
    }

    /**
     * A utility for creating a [CircleSearch] from the supplied values.
     *
     * Circle search will fetch all the points of interest inside a certain radius
     *
     * @param distance the radius around the point to search in
     * @param lat      the latitude of the point
     * @param lng      the longitude of the point
     * @return the search
     */
    private fun createCircleSearch(distance: Double, lat: Double, lng: Double): CircleSearch {
        // CircleSearch takes latitude, longitude, then radius, which differs from this method's
        // parameter order.
        return CircleSearch(lat, lng, distance)
    }

    /**
     * Fetch all the points of interest inside a certain radius using the [UI].
     * On error the result is an empty list.
     *
     * @param distance        the radius around the point to search in
     * @param lat             the latitude of the point
     * @param lng             the longitude of the point
     * @param thirdPartyFilter the filter of third party to respond to
     * @param categories       the filter of categories to respond to
     * @param mapping          the mapping applied to each point of interest
     *
     * @return a [Deferred] of the list of mapped points of interest.
     */
    private fun <T> searchPois(
        distance: Double,
        lat: Double,
        lng: Double,
        thirdPartyFilter: Array<ThirdPartyInfo>?,
        categories: Array<String>?,
        mapping: (PointOfInterest) -> T) : Deferred<List<T>> {
        // Each call builds its own scope on Dispatchers.Default, so the returned Deferred is the
        // only handle to this search.
        val coroutineScope = CoroutineScope(Dispatchers.Default)

        return coroutineScope.async {
            // Bridges the callback API. The success callback resumes with the mapped list and the
            // error callback with an empty list, so a failed search yields no exception. Only one
            // resume may happen per call, because a second resume throws IllegalStateException.
            suspendCoroutine { continuation ->
                ticketingConnection.getPointsOfInterest(
                    thirdPartyFilter,
                    categories,
                    createCircleSearch(distance, lat, lng),
                    { it.let { continuation.resume(it.map(mapping)) } },
                    { continuation.resume(listOf()) }
                )
            }
        }
    }

    /**
     * Fetch any [TransitPos] that are near the given latitude/longitude.
     *
     * @param latitude         the latitude of the point to search around
     * @param longitude        the longitude of the point to search around
     * @param distance         the radius around the point to search in
     * @param thirdPartyFilter the filter of third party to respond to
     * @param categories       the filter of categories to respond to
     *
     * @return a [Deferred] of a list of [TransitPos].
     */
    fun fetchTransitPoses(
        distance: Double,
        latitude: Double,
        longitude: Double,
        thirdPartyFilter: Array<ThirdPartyInfo>? = null,
        categories: Array<String>? = null)
    : Deferred<List<TransitPos>> = searchPois(
        distance,
        latitude,
        longitude,
        thirdPartyFilter,
        categories,
        PointOfInterest::toTransitPos
    )

    /**
     * Fetch any [TransitPos] that are near the given latitude/longitude, in
     * [Pos] format.
     *
     * @param latitude         the latitude of the point to search around
     * @param longitude        the longitude of the point to search around
     * @param distance         the radius around the point to search in
     * @param thirdPartyFilter the filter of third party to respond to
     * @param categories       the filter of categories to respond to
     *
     * @return a [Deferred] of a list of [Pos].
     */
    fun fetchTransitPosesAsParkingPoses(
        distance: Double,
        latitude: Double,
        longitude: Double,
        thirdPartyFilter: Array<ThirdPartyInfo>? = null,
        categories: Array<String>? = null)
            : Deferred<List<Pos>> = searchPois(
                distance,
                latitude,
                longitude,
                thirdPartyFilter,
                categories,
                { it.toPos() }
    )
}
