/*
 * Holds the data for one journey result as a single constructor-built record, which extends
 * JourneyListItemModel, overrides its viewType and can be handed between Android components as a
 * Parcelable.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

import android.os.Parcelable
import androidx.annotation.StringRes
import com.garlato.navitia.sdk.ui.journey.core.util.BikeJourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

@Parcelize
data class JourneyResultModel(
    val bikeJourneyType: BikeJourneyType = BikeJourneyType.DEFAULT,
    val calorie: String? = null,
    val carbon: Float = -1f,
    val cyclePathPercent: Int = -1,
    var departures: DeparturesModel? = null,
    val distance: Float = -1f,
    val endTime: DateTime? = null,
    val errorTickets: List<TicketModel> = arrayListOf(),
    val firstLineId: String = "",
    val firstRouteId: String = "",
    val fromStopArea: StopAreaModel? = null,
    var hasRealTime: Boolean = false,
    val id: String = "",
    val isRidesharing: Boolean = false,
    val isReliable: Boolean = false,
    val journeyType: JourneyType = JourneyType.TRANSPORTS,
    @StringRes val nameRes: Int = -1,
    val price: PriceModel? = null,
    val sections: List<SectionModel> = emptyList(),
    val startTime: DateTime? = null,
    var tickets: List<TicketModel> = emptyList(),
    val travelDuration: Int = -1,
    val travelId: String = "",
    override val viewType: Int = -1
) : JourneyListItemModel(), Parcelable
