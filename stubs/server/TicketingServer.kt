/*
 * Stand-in server (not the app's code), to be written.
 */
package server

object TicketingServer : StandIn(8086)
