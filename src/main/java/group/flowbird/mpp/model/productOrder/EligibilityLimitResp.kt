/*
 * Holds the ongoing parking sessions limit as an optional string.
 */
package group.flowbird.mpp.model.productOrder

data class EligibilityLimitResp(
    val ongoingParkingSessionsLimit: String?)
