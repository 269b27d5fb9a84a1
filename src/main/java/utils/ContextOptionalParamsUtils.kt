/*
 * Adds optional context entries to a ContextOptionalParams as JSON: station, payment account,
 * localization, a MaaS flag and QR code data. Each extension stores one keyed element through
 * setJsonElement and returns the same receiver, so calls can be chained.
 */
@file:JvmName("ContextOptionalParamsKt")

package utils

import lordeno.request.model.UserLocation
import lordeno.response.model.Station
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

internal fun ContextOptionalParams.attachStationOptionalParams(station: Station?): ContextOptionalParams {
    // A null station adds nothing, and id, lat and lon appear only when non-null, so a station
    // with only an id gives a station object holding just id.
    station?.let { s ->
        val stationParams = mutableMapOf<String, JsonElement>()
        s.id?.let { stationParams.put("id", JsonPrimitive(it)) }
        // Coordinates are converted to Double so they are stored as JSON numbers.
        s.latitude?.let { stationParams.put("lat", JsonPrimitive(it.toDouble())) }
        s.longitude?.let { stationParams.put("lon", JsonPrimitive(it.toDouble())) }

        this.setJsonElement("station", JsonObject(stationParams))
    }

    return this
}

internal fun ContextOptionalParams.attachDistributeOptionalParams(cardUid: String?): ContextOptionalParams {
    val paymentParams = mutableMapOf<String, JsonElement>()
    // A null cardUid becomes a JSON null, so payment is set on every call.
    paymentParams.put("accountUid", JsonPrimitive(cardUid))

    this.setJsonElement("payment", JsonObject(paymentParams))

    return this
}

internal fun ContextOptionalParams.attachLocationOptionalParams(userLocation: UserLocation?): ContextOptionalParams {
    // Skipped when the location is null or its map is empty.
    if (userLocation != null && userLocation.getUserLocationAsMap().isNotEmpty()) {
        this.setJsonElement("localization", JsonObject(userLocation.getUserLocationAsMap()))
    }
    return this
}

internal fun ContextOptionalParams.attachMaasActiveFlagOptionalParams(isMaasActive: Boolean): ContextOptionalParams {
    this.setJsonElement("isMaasActive", JsonPrimitive(isMaasActive))
    return this
}

internal fun ContextOptionalParams.attachQrCodeOptionalParams(qrCodeData: String): ContextOptionalParams {
    this.setJsonElement("qrCode", JsonPrimitive(qrCodeData))
    return this
}
