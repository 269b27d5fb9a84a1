/*
 * Stand-in server (not the app's code), to be written.
 */
package server

object DirectDebitServer : StandIn(8084)
