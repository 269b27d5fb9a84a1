/*
 * Maps section type strings to SectionType constants. fromName parses an incoming type name, and
 * NONE stands for any name it does not recognise.
 */
package com.garlato.navitia.sdk.engine.toolbox.model

/**
 * typeName is the exact lowercase string fromName matches, so renaming one changes which inputs
 * parse to that constant.
 */
enum class SectionType(val typeName: String) {
    ALIGHTING("alighting"),
    BOARDING("boarding"),
    BSS_PUT_BACK("bss_put_back"),
    BSS_RENT("bss_rent"),
    CROW_FLY("crow_fly"),
    LANDING("landing"),
    LEAVE_PARKING("leave_parking"),
    NONE(""),
    ON_DEMAND_TRANSPORT("on_demand_transport"),
    PARK("park"),
    PUBLIC_TRANSPORT("public_transport"),
    RIDESHARING("ridesharing"),
    STREET_NETWORK("street_network"),
    STAY_IN("stay_in"),
    TRANSFER("transfer"),
    WAITING("waiting");

    companion object {
        @JvmStatic
        fun fromName(modeName: String): SectionType {
            // Matches case-sensitively against each typeName except NONE's; the parameter is named
            // modeName but receives a type name. For example public_transport gives
            // PUBLIC_TRANSPORT, while Public_Transport gives NONE.
            return when (modeName) {
                ALIGHTING.typeName -> ALIGHTING
                BOARDING.typeName -> BOARDING
                BSS_PUT_BACK.typeName -> BSS_PUT_BACK
                BSS_RENT.typeName -> BSS_RENT
                CROW_FLY.typeName -> CROW_FLY
                LANDING.typeName -> LANDING
                LEAVE_PARKING.typeName -> LEAVE_PARKING
                ON_DEMAND_TRANSPORT.typeName -> ON_DEMAND_TRANSPORT
                PARK.typeName -> PARK
                PUBLIC_TRANSPORT.typeName -> PUBLIC_TRANSPORT
                RIDESHARING.typeName -> RIDESHARING
                STREET_NETWORK.typeName -> STREET_NETWORK
                STAY_IN.typeName -> STAY_IN
                TRANSFER.typeName -> TRANSFER
                WAITING.typeName -> WAITING
                else -> NONE
            }
        }
    }
}
