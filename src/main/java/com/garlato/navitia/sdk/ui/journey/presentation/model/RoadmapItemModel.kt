/*
 * Holds everything needed to show one step of a journey roadmap in a single object: the section's
 * type, mode and qualifier, its times and places, line styling, bike-share, car and ridesharing
 * availability, disruptions, tickets, price and carbon figures. Most fields are fixed at
 * construction, while the `var` fields (visibility flags, availabilities, occupancy, next and
 * connection departures, updated departure time and waiting) can be changed later on the same
 * instance. Unset values default to empty strings, empty lists, null, a NONE enum or -1 for
 * numbers.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

import android.text.SpannableStringBuilder
import androidx.annotation.ColorInt
import com.google.android.gms.maps.model.LatLng
import com.garlato.navitia.sdk.engine.design.UI
import com.garlato.navitia.sdk.engine.design.UIColor
import com.garlato.navitia.sdk.engine.router.core.SharedData
import com.garlato.navitia.sdk.engine.toolbox.model.SectionMode
import com.garlato.navitia.sdk.engine.toolbox.model.SectionType
import com.garlato.navitia.sdk.ui.journey.core.util.PublicTransportOccupancy
import com.garlato.navitia.sdk.ui.journey.core.util.SectionQualifier
import org.joda.time.LocalDateTime

/**
 * As a data class, every constructor property, `var` ones included, feeds equals, hashCode and
 * copy. Changing a flag such as areStationsVisible therefore changes the item's equality and hash.
 * Both times default to `LocalDateTime()`, the clock at construction, so two items built with no
 * arguments a moment apart are not equal. A lineTextColor of -1 is the same int as the ColorInt
 * 0xFFFFFFFF, opaque white.
 */
data class RoadmapItemModel(
    var areBlockingDisruptionsVisible: Boolean = false,
    var areDisruptionsVisible: Boolean = false,
    var areStationsVisible: Boolean = false,
    val arrival: String = "",
    val arrivalCoord: LatLng? = null,
    val arrivalTime: LocalDateTime = LocalDateTime(),
    val bssPutBackAvailability: AvailabilityModel? = null,
    val bssPutBackRealTimeCoord: LatLng? = null,
    val bssPutBackStation: String = "",
    val bssRentAvailability: AvailabilityModel? = null,
    val bssRentRealTimeCoord: LatLng? = null,
    val bssRentStation: String = "",
    var carAvailability: AvailabilityModel? = null,
    var carPRMAvailability: AvailabilityModel? = null,
    val carCarbon: Float = -1f,
    val carRealTimeCoord: LatLng? = null,
    val commercialMode: String = "",
    var connectionDepartures: DeparturesModel? = null,
    val departure: String = "",
    val departureTime: LocalDateTime = LocalDateTime(),
    val direction: String = "",
    val distance: Float = -1f,
    val disruptedSections: List<SectionModel> = emptyList(),
    val disruptions: List<DisruptionModel> = emptyList(),
    val driverAlias: String = "",
    val duration: Int = -1,
    val elevations: List<ElevationModel> = emptyList(),
    val gender: String = "",
    val disruptionLevel: Int = UI.DISRUPTION_LEVEL_NONE,
    val firstCoords: LatLng? = null,
    val guidances: List<GuidanceModel> = emptyList(),
    val imageUrl: String = "",
    val inBetweenStations: List<String> = emptyList(),
    val isBikeAlternative: Boolean = false,
    val isExit: Boolean = false,
    val journeyCarbon: Float = -1f,
    val lineCode: String = "",
    val lineColor: UIColor = UIColor.gray(),
    val lineId: String = "",
    @ColorInt val lineTextColor: Int = -1,
    val mode: SectionMode = SectionMode.NONE,
    val name: String = "",
    val network: String = "",
    var nextDepartures: DeparturesModel? = null,
    var occupancy: PublicTransportOccupancy? = null,
    val onDemandReservations: List<SpannableStringBuilder> = emptyList(),
    val originId: String = "",
    val polylineIndex: Int = -1,
    val price: PriceModel? = null,
    val qualifier: SectionQualifier = SectionQualifier.NONE,
    val rating: Float = -1f,
    val ratingCount: Int = -1,
    var ridesharingAvailability: AvailabilityModel? = null,
    val ridesharingHref: String = "",
    val routeId: String = "",
    val stopAreaId: String = "",
    val tickets: List<SharedData.Ticket> = emptyList(),
    val type: SectionType = SectionType.NONE,
    var updatedDepartureTime: LocalDateTime? = null,
    var updatedWaiting: Int = -1,
    val viewType: Int = -1,
    val waiting: Int = -1
)
