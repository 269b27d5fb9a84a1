package group.flowbird.mpp.model.pojo.map.pos

import androidx.annotation.DrawableRes
import com.google.gson.annotations.SerializedName
import group.flowbird.mpp.R

/**
 * These keys are file-private and their casing differs, e.g. "onstreetTariffArea" is camel case,
 * so an exact comparison must keep it.
 */
private const val SMART_DELIVERY_VALUE = "delivery"
private const val MOTORCYCLE_VALUE = "motorcycle"
private const val ACCESSIBLE_VALUE = "pmr"
private const val ON_STREET_VALUE = "onstreet"
private const val ON_STREET_TARIFF_AREA_VALUE = "onstreetTariffArea"
private const val OFF_STREET_VALUE = "offstreet"
private const val OFF_STREET_TARIFF_AREA_VALUE = "offstreetTariffArea"
private const val PARK_AND_CHARGE_VALUE = "parkAndCharge"
private const val GARAGE_VALUE = "garage"
private const val BUS_VALUE = "bus"
private const val EV_CHARGING_VALUE = "evc"
private const val SERVICE_DAYS_VALUE = "prohibited"

/**
 * The kind of parking a point of sale offers, from its "class": it picks the marker icon and the
 * badge drawn on it.
 */
enum class PosClassType(
    val cls: String,
    @DrawableRes val iconRes: Int,
    @DrawableRes val badgeIcon: Int? = null
) {
    @SerializedName(SMART_DELIVERY_VALUE)
    SMART_DELIVERY(SMART_DELIVERY_VALUE, R.drawable.whitelabel_recurrent_truck_van),

    @SerializedName(MOTORCYCLE_VALUE)
    MOTORCYCLE(MOTORCYCLE_VALUE, R.drawable.vehicle_motorbike),

    @SerializedName(ACCESSIBLE_VALUE)
    ACCESSIBLE(ACCESSIBLE_VALUE, R.drawable.icon_onstreet),

    @SerializedName(ON_STREET_VALUE)
    ON_STREET(ON_STREET_VALUE, R.drawable.icon_onstreet),

    @SerializedName(ON_STREET_TARIFF_AREA_VALUE)
    ON_STREET_TARIFF_AREA(ON_STREET_TARIFF_AREA_VALUE, R.drawable.icon_onstreet),

    @SerializedName(OFF_STREET_VALUE)
    OFF_STREET(OFF_STREET_VALUE, R.drawable.ic_map_garages_row),

    @SerializedName(OFF_STREET_TARIFF_AREA_VALUE)
    OFF_STREET_TARIFF_AREA(OFF_STREET_TARIFF_AREA_VALUE, R.drawable.ic_map_garages_row),

    @SerializedName(PARK_AND_CHARGE_VALUE)
    PARK_AND_CHARGE(PARK_AND_CHARGE_VALUE, R.drawable.icon_onstreet, R.drawable.ic_charging),

    @SerializedName(GARAGE_VALUE)
    GARAGE(GARAGE_VALUE, R.drawable.ic_map_garages_row),

    @SerializedName(BUS_VALUE)
    BUS(BUS_VALUE, R.drawable.icon_service_car),

    @SerializedName(EV_CHARGING_VALUE)
    EV_CHARGING(EV_CHARGING_VALUE, R.drawable.ic_amenity_evcharging, R.drawable.ic_charging),

    @SerializedName(SERVICE_DAYS_VALUE)
    SERVICE_DAYS(SERVICE_DAYS_VALUE, R.drawable.icon_clock_outline);

    /** Parking off the street: a car park or a garage. */
    fun isOffStreetType() = this == OFF_STREET || this == OFF_STREET_TARIFF_AREA || this == GARAGE

    /** Drawn on the map as a panel showing its own icon: delivery, motorcycle, bus and service days. */
    fun isIconPanelStyle() = this == SMART_DELIVERY || this == MOTORCYCLE || this == BUS || this == SERVICE_DAYS
}
