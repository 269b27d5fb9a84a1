package com.garlato.navitia.sdk.ui.journey.core.util

import com.garlato.navitia.sdk.engine.toolbox.model.SectionMode
import com.garlato.navitia.sdk.engine.toolbox.model.SectionType

/**
 * Name of the mode a section is drawn with, as read by SectionMode.fromName: the physical mode
 * for public transport, the transfer type for a transfer, the section's own mode otherwise. On
 * demand bus and taxi map to their TAD modes.
 */
fun extractMode(
    typeMode: String,
    sectionType: String,
    physicalMode: String,
    transferType: String = ""
): String = when (sectionType) {
    SectionType.BSS_PUT_BACK.typeName, SectionType.BSS_RENT.typeName -> SectionMode.BSS.modeName
    SectionType.CROW_FLY.typeName -> SectionMode.CROW_FLY.modeName
    SectionType.ON_DEMAND_TRANSPORT.typeName -> when (physicalMode) {
        SectionMode.BUS.modeName -> SectionMode.BUS_TAD.modeName
        SectionMode.TAXI.modeName -> SectionMode.TAXI_TAD.modeName
        else -> physicalMode
    }
    SectionType.PARK.typeName -> SectionMode.CAR.modeName
    SectionType.PUBLIC_TRANSPORT.typeName -> physicalMode
    SectionType.RIDESHARING.typeName -> SectionMode.RIDESHARING.modeName
    SectionType.TRANSFER.typeName -> transferType
    else -> typeMode
}
