/*
 * Stand-in server (not the app's code), to be written.
 */
package server

object TranslationServer : StandIn(8081)
