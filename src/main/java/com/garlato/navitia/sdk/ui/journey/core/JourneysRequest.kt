package com.garlato.navitia.sdk.ui.journey.core

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

/**
 * Journeys request object which contains all informations needed for request.
 *
 * @property destinationId the arrival bbox or coord or stop_point/stop_area id.
 * @property originId the departure bbox or coord or stop_point/stop_area id.
 * @property minNbTransfers minimum transfers expected
 * @property directPath whether or not to use the path with ONLY pt_line
 * @property maxJourneys maximum number of journeys expected
 * @property minJourneys minimum number of journeys expected
 * @property dateTime the date and time we want to compute journeys
 * @property count the number of wanted journeys
 * @property allowedId stops/lines/etc to use in the path
 * @property dataFreshness can be ADAPTED_SCHEDULE, BASE_SCHEDULE, REALTIME
 */
@Parcelize
data class JourneysRequest(
    val allowedId: Set<String> = setOf(),
    val count: Int = -1,
    var dataFreshness: DataFreshness = DataFreshness.BASE_SCHEDULE,
    var dateTime: DateTime? = null,
    var dateTimeRepresents: DateTimeRepresents = DateTimeRepresents.DEPARTURE,
    var destinationId: String = "",
    var destinationLabel: String = "",
    val directPath: DirectPath = DirectPath.INDIFFERENT,
    val maxJourneys: Int = -1,
    val minJourneys: Int = -1,
    val minNbTransfers: Int = -1,
    var originId: String = "",
    var originLabel: String = "",
    var travelerType: TravelerType = TravelerType.STANDARD
) : Parcelable {

    /**
     * Switch the origin and destination of the request.
     */
    internal fun reverse() {
        // Copy the origin fields into locals before overwriting them. Otherwise the destination
        // would receive the already-replaced origin values. The locals shadow the properties, so
        // the assignments below need the this. prefix.
        val originId = originId
        val originLabel = originLabel
        this.originId = destinationId
        this.originLabel = destinationLabel
        this.destinationId = originId
        this.destinationLabel = originLabel
    }

    /**
     * This replaces the data class toString and prints only ids and labels. Two requests that
     * differ in dateTime, counts or modes can print the same text, while equals still compares
     * every property.
     */
    override fun toString(): String {
        return "JourneysRequest(destinationId='$destinationId', destinationLabel='$destinationLabel', originId='$originId', originLabel='$originLabel')"
    }

    /**
     * Whether or not to use the path with ONLY pt_line.
     *
     * @property INDIFFERENT whatever the path 'only_pt_line'
     * @property NONE 'only_pt_line' path should not be returned
     * @property ONLY_WITH_ALTERNATIVES 'only_pt_line' path should be returned only if it's the only one or if other ones are too long.
     * @property ONLY 'only_pt_line' should be returned if reached
     */
    enum class DirectPath(val value: String) {
        /**
         * Each constant keeps its string in value, so renaming a constant does not change that
         * string.
         */
        INDIFFERENT("indifferent"),
        NONE("none"), ONLY("only"), ONLY_WITH_ALTERNATIVES("only_with_alternatives")
    }

    /**
     * Traveler types which can be used in journey request.
     */
    enum class TravelerType(val value: String) {
        /**
         * The constant names differ from their values here, for example FAST gives "fast_walker",
         * so read value rather than name.
         */
        FAST("fast_walker"),
        LUGGAGE("luggage"),
        SLOW("slow_walker"),
        STANDARD("standard"),
        WHEELCHAIR("wheelchair")
    }

    /**
     * Data freshnesses which can be used in journey request.
     */
    enum class DataFreshness(val value: String) {
        ADAPTED_SCHEDULE("adapted_schedule"),
        BASE_SCHEDULE("base_schedule"),
        REALTIME("realtime")
    }

    /**
     * This tells whether dateTime is the departure or the arrival moment. The request defaults to
     * DEPARTURE.
     */
    enum class DateTimeRepresents(val value: String) {
        ARRIVAL("arrival"),
        DEPARTURE("departure")
    }
}
