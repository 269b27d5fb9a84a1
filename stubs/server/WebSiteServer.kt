/*
 * Stand-in server (not the app's code), to be written.
 */
package server

object WebSiteServer : StandIn(8082)
