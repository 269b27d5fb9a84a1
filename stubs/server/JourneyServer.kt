/*
 * Stand-in server (not the app's code), to be written.
 */
package server

object JourneyServer : StandIn(8087)
