/*
 * Exposes unlock response fields as read-only properties that re-read the JSON on every access,
 * renaming the keys expiresAt and validForInSeconds.
 */
package lordeno.response.model.bike

import lordeno.response.json.TicketingResponseData

class UnlockCode(json: String? = null): TicketingResponseData(json) {
    val code: String? get() = getString("code")
    val stationId: Int? get() = getInt("stationId")
    val expiredDate: String? get() = getString("expiresAt")
    val validPeriodInSeconds: Int? get() = getInt("validForInSeconds")
}
