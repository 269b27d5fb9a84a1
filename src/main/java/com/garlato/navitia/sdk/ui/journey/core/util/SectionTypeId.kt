/*
 * Turns section type and mode strings into fixed integer ids. from switches on the type name, and
 * for crow-fly and street-network types it also switches on the mode. A null type, an unknown type
 * or an unlisted mode returns -1.
 */
package com.garlato.navitia.sdk.ui.journey.core.util

import com.garlato.navitia.sdk.engine.toolbox.model.SectionMode
import com.garlato.navitia.sdk.engine.toolbox.model.SectionType

/**
* Enum used to link a section type/mode to an id
**/
enum class SectionTypeId(val int: Int) {
    /**
     * These int values are what from returns; -1 is kept for no match.
     */
    ALIGHTING(0),
    BOARDING(1),
    BIKE(2),
    BSS_PUT_BACK(3),
    BSS_RENT(4),
    CAR(5),
    CAR_NO_PARK(6),
    LANDING(7),
    LEAVE_PARKING(8),
    ON_DEMAND_TRANSPORT(9),
    PARK(10),
    STAY_IN(11),
    TRANSFER(12),
    TAXI(13),
    WALKING(14);
	
	companion object {

		/**
		 * JvmStatic lets Java callers call SectionTypeId.from without going through Companion.
		 */
		@JvmStatic
		fun from(type: String?, mode: String?): Int {
			return when (type) {
				SectionType.ALIGHTING.typeName -> ALIGHTING.int
				SectionType.BOARDING.typeName -> BOARDING.int
				SectionType.BSS_PUT_BACK.typeName -> BSS_PUT_BACK.int
				SectionType.BSS_RENT.typeName -> BSS_RENT.int
				// Both types share one mode lookup, so CROW_FLY with a walking mode gives 14, the
				// same as STREET_NETWORK walking.
				SectionType.CROW_FLY.typeName, SectionType.STREET_NETWORK.typeName -> when (mode) {
					SectionMode.BIKE.modeName -> BIKE.int
					SectionMode.CAR.modeName -> CAR.int
					SectionMode.CAR_NO_PARK.modeName -> CAR_NO_PARK.int
					SectionMode.TAXI.modeName -> TAXI.int
					SectionMode.WALKING.modeName -> WALKING.int
					else -> -1
				}
				SectionType.LANDING.typeName -> LANDING.int
				SectionType.LEAVE_PARKING.typeName -> LEAVE_PARKING.int
				SectionType.ON_DEMAND_TRANSPORT.typeName -> ON_DEMAND_TRANSPORT.int
				SectionType.PARK.typeName -> PARK.int
				SectionType.STAY_IN.typeName -> STAY_IN.int
				SectionType.TRANSFER.typeName -> TRANSFER.int
				else -> -1
			}
		}
    }
}
