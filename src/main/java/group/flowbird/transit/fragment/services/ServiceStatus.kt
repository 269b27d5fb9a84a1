/*
 * Names three service states: logged in, not logged in, and information.
 */
package group.flowbird.transit.fragment.services

enum class ServiceStatus { LOGGED_IN, NOT_LOGGED_IN, INFORMATION }
