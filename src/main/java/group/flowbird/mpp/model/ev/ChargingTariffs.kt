/*
 * Pairs a point-of-sale Tariff with EV, parking and service-fee prices and a total, all held as
 * strings.
 */
package group.flowbird.mpp.model.ev

import group.flowbird.mpp.model.pojo.map.pos.Tariff

data class ChargingTariffs(
    val tariff: Tariff,
    val evPrice: String?,
    val parkingPrice : String?,
    val parkingPriceType: String,
    val serviceFee: String?,
    val totalAmount :String?,
    val currencyCode :String?
) {
}
