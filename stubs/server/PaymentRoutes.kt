/*
 * Stand-in of the app's REST back end (not the app's code): the Payment part.
 */
package server

fun RestServer.paymentRoutes() {
}
