/*
 * Holds one nearby-place entry decoded by kotlinx.serialization: a required type tag plus optional
 * nested objects, with snake_case JSON keys mapped onto camelCase properties.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only embeddedType has no default, so a JSON object without "embedded_type" fails to decode. Any
 * other absent key falls back to an empty string, null, or -1 for quality, so a missing quality is
 * distinguishable from a score of zero.
 */
@Serializable
data class PlaceNearby(
	@SerialName("embedded_type")
	val embeddedType: EmbeddedType,
	val id: String = "",
	val name: String = "",
	@SerialName("stop_point")
	val stopPoint: StopPoint? = null,
	@SerialName("administrative_region")
	val administrativeRegion: Admin? = null,
	@SerialName("stop_area")
	val stopArea: StopArea? = null,
	val distance: String = "",
	@SerialName("access_point")
	val accessPoint: PathWay? = null,
	val address: Address? = null,
	val poi: Poi? = null,
	val quality: Int = -1
) {
	/**
	 * Decoding matches the SerialName text, not the constant name, and an unlisted type string
	 * makes decoding fail under default Json settings. The value property repeats the same text
	 * for use outside serialization, so the two must be edited together.
	 */
	@Serializable
	enum class EmbeddedType(val value: String) {
		@SerialName("line")
		LINE("line"),
		@SerialName("journey_pattern")
		JOURNEY_PATTERN("journey_pattern"),
		@SerialName("vehicle_journey")
		VEHICLE_JOURNEY("vehicle_journey"),
		@SerialName("stop_point")
		STOP_POINT("stop_point"),
		@SerialName("stop_area")
		STOP_AREA("stop_area"),
		@SerialName("network")
		NETWORK("network"),
		@SerialName("physical_mode")
		PHYSICAL_MODE("physical_mode"),
		@SerialName("commercial_mode")
		COMMERCIAL_MODE("commercial_mode"),
		@SerialName("connection")
		CONNECTION("connection"),
		@SerialName("journey_pattern_point")
		JOURNEY_PATTERN_POINT("journey_pattern_point"),
		@SerialName("company")
		COMPANY("company"),
		@SerialName("route")
		ROUTE("route"),
		@SerialName("poi")
		POI("poi"),
		@SerialName("contributor")
		CONTRIBUTOR("contributor"),
		@SerialName("address")
		ADDRESS("address"),
		/**
		 * Unlike the other multi-word names, this one has no underscore.
		 */
		@SerialName("poitype")
		POITYPE("poitype"),
		@SerialName("administrative_region")
		ADMINISTRATIVE_REGION("administrative_region"),
		@SerialName("calendar")
		CALENDAR("calendar"),
		@SerialName("line_group")
		LINE_GROUP("line_group"),
		@SerialName("impact")
		IMPACT("impact"),
		@SerialName("dataset")
		DATASET("dataset"),
		@SerialName("trip")
		TRIP("trip"),
		@SerialName("access_point")
		ACCESS_POINT("access_point")
	}
}
