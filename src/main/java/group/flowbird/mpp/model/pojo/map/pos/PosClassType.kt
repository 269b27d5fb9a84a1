package group.flowbird.mpp.model.pojo.map.pos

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
