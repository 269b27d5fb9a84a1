/*
 * Maps section mode strings to enum constants. Transit constants take their names from the
 * prefixed identifiers in BasePhysicalMode, while street modes such as bike, car and walking use
 * short lowercase names. fromName turns an incoming string into a constant, and connectionModes
 * groups a set of street-level mode names as plain strings.
 */
package com.garlato.navitia.sdk.engine.toolbox.model

/**
 * modeName is the exact string fromName matches, so changing one changes which input parses to
 * that constant; for example BUS matches physical_mode:Bus, not bus.
 */
enum class SectionMode(val modeName: String) {
    AIR(BasePhysicalMode.AIR),
    BIKE("bike"),
    BSS("bss"),
    BUS(BasePhysicalMode.BUS),
    BUS_TAD("bus-tad"),
    BUS_RAPID_TRANSIT("busrapidtransit"),
    CAR("car"),
    CAR_NO_PARK("carnopark"),
    CAR_TAD("car-tad"),
    CROW_FLY("crow_fly"),
    COACH(BasePhysicalMode.COACH),
    FERRY(BasePhysicalMode.FERRY),
    FUNICULAR(BasePhysicalMode.FUNICULAR),
    LOCAL_TRAIN(BasePhysicalMode.LOCAL_TRAIN),
    LOCAL_DISTANCE_TRAIN(BasePhysicalMode.LONG_DISTANCE_TRAIN),
    METRO(BasePhysicalMode.METRO),
    NONE(""),
    RAIL_SHUTTLE(BasePhysicalMode.RAIL_SHUTTLE),
    RAPID_TRANSIT(BasePhysicalMode.RAPID_TRANSIT),
    RIDESHARING("ridesharing"),
    SHUTTLE(BasePhysicalMode.SHUTTLE),
    TAXI("taxi"),
    TAXI_TAD("taxi-tad"),
    TRAIN(BasePhysicalMode.TRAIN),
    TRAMWAY(BasePhysicalMode.TRAMWAY),
    WALKING("walking");

    companion object {
        /**
         * JvmStatic lets Java callers write SectionMode.fromName without going through Companion.
         */
        @JvmStatic
        fun fromName(modeName:String): SectionMode {
            // Exact, case-sensitive comparison with one branch per constant except NONE:
            // physical_mode:Metro gives METRO, while Metro or any unknown name falls through to
            // NONE instead of throwing, so callers must check for NONE.
            return when (modeName) {
                AIR.modeName -> AIR
                BIKE.modeName -> BIKE
                BSS.modeName -> BSS
                BUS.modeName -> BUS
                BUS_TAD.modeName -> BUS_TAD
                BUS_RAPID_TRANSIT.modeName -> BUS_RAPID_TRANSIT
                CAR.modeName -> CAR
                CAR_NO_PARK.modeName -> CAR_NO_PARK
                CAR_TAD.modeName -> CAR_TAD
                CROW_FLY.modeName -> CROW_FLY
                COACH.modeName -> COACH
                FERRY.modeName -> FERRY
                FUNICULAR.modeName -> FUNICULAR
                LOCAL_TRAIN.modeName -> LOCAL_TRAIN
                LOCAL_DISTANCE_TRAIN.modeName -> LOCAL_DISTANCE_TRAIN
                METRO.modeName -> METRO
                RAIL_SHUTTLE.modeName -> RAIL_SHUTTLE
                RAPID_TRANSIT.modeName -> RAPID_TRANSIT
                RIDESHARING.modeName -> RIDESHARING
                SHUTTLE.modeName -> SHUTTLE
                TAXI.modeName -> TAXI
                TAXI_TAD.modeName -> TAXI_TAD
                TRAIN.modeName -> TRAIN
                TRAMWAY.modeName -> TRAMWAY
                WALKING.modeName -> WALKING
                else -> NONE
            }
        }

        /**
         * Holds modeName strings rather than SectionMode constants, so callers test membership
         * with raw strings; for example connectionModes.contains("walking") is true.
         */
        val connectionModes =
            listOf(
                BIKE.modeName,
                BSS.modeName,
                CAR.modeName,
                "car_no_park",
                RIDESHARING.modeName,
                TAXI.modeName,
                WALKING.modeName
            )
    }
}
