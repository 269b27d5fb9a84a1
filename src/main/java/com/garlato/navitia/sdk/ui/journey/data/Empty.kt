/*
 * Builds placeholder instances of the expert data model, filling each required field with an empty
 * string, an empty list or map, or another placeholder. The factories nest: emptyPoi pulls in the
 * car park, coordinate, address and stands placeholders, and the address, stop area and stop point
 * placeholders each pull in emptyCoord. Every call runs the constructors again, so callers get new
 * objects each time.
 */
package com.garlato.navitia.sdk.ui.journey.data

import com.garlato.navitia.sdk.data.expert.Address
import com.garlato.navitia.sdk.data.expert.CarPark
import com.garlato.navitia.sdk.data.expert.Coord
import com.garlato.navitia.sdk.data.expert.Place
import com.garlato.navitia.sdk.data.expert.Poi
import com.garlato.navitia.sdk.data.expert.Stands
import com.garlato.navitia.sdk.data.expert.StopArea
import com.garlato.navitia.sdk.data.expert.StopPoint
import com.garlato.navitia.sdk.data.expert.VJDisplayInformation

fun emptyAddress(): Address = Address(
        id = "",
        name = "",
        coord = emptyCoord()
)

fun emptyPlace(): Place = Place(
        embeddedType = Place.EmbeddedType.ADDRESS,
        id = "",
        name = "",
        stopArea = emptyStopArea()
)

fun emptyPoi(): Poi = Poi(
        id = "",
        name = "",
        carPark = emptyCarPark(),
        coord = emptyCoord(),
        address = emptyAddress(),
        properties = emptyMap(),
        stands = emptyStands()
)

/**
 * Stands are marked UNAVAILABLE, not left unset, so a placeholder never reads as a usable station.
 */
fun emptyStands() = Stands(
        status = Stands.Status.UNAVAILABLE
)

fun emptyStopArea() = StopArea(
        id = "",
        name = "",
        codes = emptyList(),
        coord = emptyCoord()
)

fun emptyStopPoint() = StopPoint(
        comments = emptyList(),
        codes = emptyList(),
        id = "",
        name = "",
        coord = emptyCoord()
)

fun emptyVJDisplayInformation() = VJDisplayInformation(
        physicalMode = "",
        equipments = emptyList(),
        direction = "",
        network = "",
        headsign = "",
        name = "",
        links = emptyList(),
        textColor = "",
        commercialMode = ""
)

fun emptyCarPark() = CarPark()

/**
 * Coordinates are strings here, so the placeholder location parses as longitude 0.0 and latitude
 * 0.0, not as a blank value.
 */
fun emptyCoord(): Coord = Coord(
        lon = "0.0",
        lat = "0.0"
)
