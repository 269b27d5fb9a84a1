/*
 * Lists the payment statuses an invoice can carry, each paired with the raw string used in invoice
 * data. The companion lookup turns such a string into a status, falling back to UNKNOWN.
 */
package group.flowbird.mpp.model.invoice

enum class InvoicePaymentStatus(val type: String) {
    INVOICED("invoiced"),
    NOT_PAID("not_paid"),
    PAID("paid"),
    PARTIAL_PAID("partial_paid"),
    CANCELED("cancelled"),
    WRITE_OFF("write_off"),
    CREDITED("credited"),
    CREDIT_ISSUED("credit_issued"),
    UNKNOWN("");

    companion object {
        /**
         * Matching is exact and case-sensitive against each type string, so null or any unlisted
         * value yields UNKNOWN rather than an exception.
         */
        fun getPaymentStatus(paymentStatus: String?): InvoicePaymentStatus {
            return when (paymentStatus) {
                INVOICED.type -> INVOICED
                NOT_PAID.type -> NOT_PAID
                PAID.type -> PAID
                PARTIAL_PAID.type -> PARTIAL_PAID
                CANCELED.type -> CANCELED
                WRITE_OFF.type -> WRITE_OFF
                CREDITED.type -> CREDITED
                CREDIT_ISSUED.type -> CREDIT_ISSUED
                else -> {
                    UNKNOWN
                }
            }
        }
    }
}
