package group.flowbird.mpp.utils

import com.google.maps.model.AddressType
import com.google.maps.model.DirectionsLeg
import com.google.maps.model.DirectionsResult
import com.google.maps.model.DirectionsRoute
import com.google.maps.model.DirectionsStep
import com.google.maps.model.Distance
import com.google.maps.model.Duration
import com.google.maps.model.EncodedPolyline
import com.google.maps.model.GeocodedWaypoint
import com.google.maps.model.GeocodedWaypointStatus
import com.google.maps.model.TravelMode

import group.flowbird.mpp.rest.WebDirectionsResult

class DirectionsApiUtils {
    companion object {
        fun webResultToApiResult(webResult: WebDirectionsResult): DirectionsResult {
            val directionsResult = DirectionsResult()
            // Geo-coded waypoints
            val geocodedWaypoints = ArrayList<GeocodedWaypoint>()
            for (webWaypoint in webResult.geocodedWaypoints) {
                val waypoint = GeocodedWaypoint()
                // The status string must equal a constant's name exactly, e.g. "OK"; with no
                // match, geocoderStatus keeps whatever the new GeocodedWaypoint started with.
                for (geocodedWayPointStatus in GeocodedWaypointStatus.values()) {
                    if (geocodedWayPointStatus.name == webWaypoint.geocoderStatus) {
                        waypoint.geocoderStatus = geocodedWayPointStatus
                        break
                    }
                }
                waypoint.placeId = webWaypoint.placeId
                // Types are only set when present. Each string is looked up by URL value, e.g.
                // "street_address" becomes STREET_ADDRESS, and strings with no match are dropped,
                // so the array can be shorter than the input.
                if (webWaypoint.types != null) {
                    val types = ArrayList<AddressType>()
                    for (type in webWaypoint.types) {
                        for (addressType in AddressType.values()) {
                            // UNKNOWN is skipped before toUrlValue is called, since the library
                            // rejects toUrlValue for that constant.
                            if (addressType != AddressType.UNKNOWN) {
                                if (addressType.toUrlValue() == type) {
                                    types.add(addressType)
                                    break
                                    }
                                }
                            }
                        }
                    waypoint.types = types.toTypedArray()
                    }
                geocodedWaypoints.add(waypoint)
            }
            directionsResult.geocodedWaypoints = geocodedWaypoints.toTypedArray()

            // Routes
            val routes = ArrayList<DirectionsRoute>()
            for (webRoute in webResult.routes) {
                val route = DirectionsRoute()
                route.bounds = webRoute.bounds
                route.copyrights = webRoute.copyrights

                // Legs
                val legs = ArrayList<DirectionsLeg>()
                for (webLeg in webRoute.legs) {
                    val leg = DirectionsLeg()
                    leg.endAddress = webLeg.endAddress
                    leg.startAddress = webLeg.startAddress
                    leg.duration = Duration()
                    // value and text become inSeconds and humanReadable; the distance follows the
                    // same pattern with inMeters.
                    leg.duration.inSeconds = webLeg.duration.value
                    leg.duration.humanReadable = webLeg.duration.text
                    leg.distance = Distance()
                    leg.distance.inMeters = webLeg.distance.value
                    leg.distance.humanReadable = webLeg.distance.text

                    // Steps
                    val steps = ArrayList<DirectionsStep>()
                    for (webStep in webLeg.steps) {
                        val step = DirectionsStep()
                        step.duration = Duration()
                        step.duration.inSeconds = webStep.duration.value
                        step.duration.humanReadable = webStep.duration.text
                        step.distance = Distance()
                        step.distance.inMeters = webStep.distance.value
                        step.distance.humanReadable = webStep.distance.text
                        step.endLocation = webStep.endLocation
                        step.startLocation = webStep.startLocation
                        // A missing polyline still yields an EncodedPolyline object, built from
                        // null points.
                        step.polyline = EncodedPolyline(webStep.polyline?.points)
                        for (travelMode in TravelMode.values()) {
                            if (travelMode != TravelMode.UNKNOWN) {
                                // The step's mode is matched by URL value, as with address types;
                                // with no match, travelMode stays unset.
                                if (travelMode.toUrlValue() == webStep.travel_mode) {
                                    step.travelMode = travelMode
                                    break
                                }
                            }
                        }
                        steps.add(step)
                    }
                    leg.steps = steps.toTypedArray()
                    legs.add(leg)
                }
                // Legs and steps are stored as arrays built once their loops finish.
                route.legs = legs.toTypedArray()
                route.overviewPolyline = EncodedPolyline(webRoute.overviewPolyline?.points)
                routes.add(route)
            }
            directionsResult.routes = routes.toTypedArray()
            return directionsResult
        }
    }
}
