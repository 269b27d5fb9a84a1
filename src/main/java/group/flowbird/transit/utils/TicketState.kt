/*
 * ACTIVE until the end date passes, then EXPIRED.
 */
package group.flowbird.transit.utils

enum class TicketState {
    ACTIVE,
    EXPIRED
}
