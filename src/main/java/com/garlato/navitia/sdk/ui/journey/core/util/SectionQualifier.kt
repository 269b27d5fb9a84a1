/*
 * Ties each section qualifier to a section type and an optional section mode, and turns raw type
 * and mode strings back into a qualifier. find leaves out NONE and returns the first entry in
 * declaration order that matches, or null when no entry matches.
 */
package com.garlato.navitia.sdk.ui.journey.core.util

import com.garlato.navitia.sdk.engine.toolbox.model.SectionMode
import com.garlato.navitia.sdk.engine.toolbox.model.SectionType

enum class SectionQualifier(val pair: Pair<SectionType?, SectionMode?>) {
    BIKE(SectionType.STREET_NETWORK to SectionMode.BIKE),
    BSS(SectionType.STREET_NETWORK to SectionMode.BSS),
    BSS_PUT_BACK(SectionType.BSS_PUT_BACK to null),
    BSS_RENT(SectionType.BSS_RENT to null),
    CAR(SectionType.STREET_NETWORK to SectionMode.CAR),
    CAR_NO_PARK(SectionType.STREET_NETWORK to SectionMode.CAR_NO_PARK),
    CAR_WITH_PARK(SectionType.PARK to null),
    CROW_FLY(SectionType.CROW_FLY to null),
    NONE(null to null),
    ON_DEMAND_TRANSPORT(SectionType.ON_DEMAND_TRANSPORT to null),
    PUBLIC_TRANSPORT(SectionType.PUBLIC_TRANSPORT to null),
    RIDESHARING(SectionType.RIDESHARING to null),
    TAXI(SectionType.STREET_NETWORK to SectionMode.TAXI),
    TRANSFER(SectionType.TRANSFER to null),
    WALKING(SectionType.STREET_NETWORK to SectionMode.WALKING),
    WAITING(SectionType.WAITING to null);

    companion object {
        fun find(type: String, mode: String): SectionQualifier? {
            return SectionQualifier.values().filterNot { it == NONE }.firstOrNull {
                // An entry with no mode matches on type alone, so type PARK gives CAR_WITH_PARK
                // whatever mode is passed. A STREET_NETWORK type with an unlisted mode gives null.
                if (it.pair.second?.modeName.isNullOrBlank()) {
                    type == it.pair.first?.typeName
                } else {
                    type == it.pair.first?.typeName && mode == it.pair.second?.modeName
                }
            }
        }
    }
}
