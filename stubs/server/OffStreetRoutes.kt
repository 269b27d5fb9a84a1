/*
 * Stand-in of the app's REST back end (not the app's code): the OffStreet part.
 */
package server

fun RestServer.offStreetRoutes() {
}
