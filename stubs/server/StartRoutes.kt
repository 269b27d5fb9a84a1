/*
 * Stand-in of the app's REST back end (not the app's code): the Start part.
 */
package server

fun RestServer.startRoutes() {
}
