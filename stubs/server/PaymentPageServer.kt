/*
 * Stand-in server (not the app's code), to be written.
 */
package server

object PaymentPageServer : StandIn(8083)
