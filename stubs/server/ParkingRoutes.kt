/*
 * Stand-in of the app's REST back end (not the app's code): the Parking part.
 */
package server

fun RestServer.parkingRoutes() {
}
