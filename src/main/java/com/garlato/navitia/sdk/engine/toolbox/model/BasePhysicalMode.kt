/*
 * Holds string constants naming physical modes, each built from the prefix physical_mode: and a
 * mode name. SectionMode reuses several of them as its wire names, so those enum entries match
 * only these exact prefixed strings.
 */
package com.garlato.navitia.sdk.engine.toolbox.model

/**
 * Plain const vals are inlined at compile time into each caller, including the SectionMode entries
 * that reference them, so changing a value means rebuilding those callers.
 */
object BasePhysicalMode {
    const val BIKE = "physical_mode:Bike"
    const val AIR = "physical_mode:Air"
    const val BIKE_SHARING_SERVICE = "physical_mode:BikeSharingService"
    const val BOAT = "physical_mode:Boat"
    const val BUS = "physical_mode:Bus"
    const val BUS_RAPID_TRANSIT = "physical_mode:BusRapidTransit"
    const val CAR = "physical_mode:Car"
    const val CHECK_IN = "physical_mode:CheckIn"
    const val CHECK_OUT = "physical_mode:CheckOut"
    const val COACH = "physical_mode:Coach"
    const val FERRY = "physical_mode:Ferry"
    const val FUNICULAR = "physical_mode:Funicular"
    const val LOCAL_TRAIN = "physical_mode:LocalTrain"
    const val LONG_DISTANCE_TRAIN = "physical_mode:LongDistanceTrain"
    const val METRO = "physical_mode:Metro"
    const val RAIL_SHUTTLE = "physical_mode:RailShuttle"
    const val RAPID_TRANSIT = "physical_mode:RapidTransit"
    const val SHUTTLE = "physical_mode:Shuttle"
    const val SUSPENDED_CABLE_CAR = "physical_mode:SuspendedCableCar"
    const val TAXI = "physical_mode:Taxi"
    const val TRAIN = "physical_mode:Train"
    const val TRAMWAY = "physical_mode:Tramway"
}
