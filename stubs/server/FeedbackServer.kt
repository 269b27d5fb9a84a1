/*
 * Stand-in server (not the app's code), to be written.
 */
package server

object FeedbackServer : StandIn(8088)
