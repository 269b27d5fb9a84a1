/*
 * Stand-in server (not the app's code), to be written.
 */
package server

object SwishServer : StandIn(8085)
