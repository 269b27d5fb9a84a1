/*
 * Stand-in of the app's REST back end (not the app's code): the Account part.
 */
package server

fun RestServer.accountRoutes() {
}
