/*
 * Enumerates physical transport modes, pairing each constant with an identifier string made of the
 * "physical_mode:" prefix and a CamelCase mode name.
 */
package com.garlato.navitia.sdk.ui.journey.core

/**
 * basePhysicalMode holds the full prefixed string, for example METRO carries
 * "physical_mode:Metro"; constants are declared alphabetically, so ordinal follows that order.
 */
enum class PhysicalMode(val basePhysicalMode: String) {
  AIR("physical_mode:Air"),
  BIKE("physical_mode:Bike"),
  BIKE_SHARING_SERVICE("physical_mode:BikeSharingService"),
  BOAT("physical_mode:Boat"),
  BUS("physical_mode:Bus"),
  BUS_RAPID_TRANSIT("physical_mode:BusRapidTransit"),
  CAR("physical_mode:Car"),
  CHECK_IN("physical_mode:CheckIn"),
  CHECK_OUT("physical_mode:CheckOut"),
  COACH("physical_mode:Coach"),
  FERRY("physical_mode:Ferry"),
  FUNICULAR("physical_mode:Funicular"),
  LOCAL_TRAIN("physical_mode:LocalTrain"),
  LONG_DISTANCE_TRAIN("physical_mode:LongDistanceTrain"),
  METRO("physical_mode:Metro"),
  RAIL_SHUTTLE("physical_mode:RailShuttle"),
  RAPID_TRANSIT("physical_mode:RapidTransit"),
  SHUTTLE("physical_mode:Shuttle"),
  SUSPENDED_CABLE_CAR("physical_mode:SuspendedCableCar"),
  TAXI("physical_mode:Taxi"),
  TRAIN("physical_mode:Train"),
  TRAMWAY("physical_mode:Tramway")
}
