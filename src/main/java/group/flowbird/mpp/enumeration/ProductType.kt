/*
 * Product kinds paired with string constants; toString returns the string, and lookup by string
 * falls back to HOURLY.
 */
package group.flowbird.mpp.enumeration

enum class ProductType(val type: String) {
    LONG_TERM("longTerm"),
    HOURLY("hourly"),
    MINIPARK("minipark"),
    VARIOFLEX("varioflex"),
    METER("meter"),
    START_STOP("startStop"),
    FINE("fine"),
    ARRIVE("arrive"),
    PARKBEE("parkbee");

    override fun toString(): String {
        return type
    }

    companion object {
        @JvmStatic
        fun getTypeByConstant(type: String?): ProductType {
            // Exact, case-sensitive match: null, "Hourly" or unknown text all yield HOURLY.
            return values().firstOrNull { it.type == type } ?: HOURLY
        }
    }
}
