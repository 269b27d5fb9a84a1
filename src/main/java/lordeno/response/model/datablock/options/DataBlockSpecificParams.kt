/*
 * Common base for block-specific option JSON, turning two string flags into booleans that only
 * code in the same module can read.
 */
package lordeno.response.model.datablock.options

import lordeno.response.json.TicketingResponseData

sealed class DataBlockSpecificParams(jsonData: String?) : TicketingResponseData(jsonData) {

    /**
     * String.toBoolean is true only for "true" in any letter case; any other text or a missing key
     * gives false.
     */
    internal val isAllowToActivateAfterPayment
        get() = getString("activationAfterPurchase")?.toBoolean() ?: false

    internal val isShowProfileValidationMessage
        get() = getString("profileValidationMessage")?.toBoolean() ?: false
}
