package group.flowbird.transit.utils

internal class TicketUtils {
    companion object {
        /**
         * An empty string rather than null, so it fits non-null String fields.
         */
        const val DEFAULT_PRICE_VALUE = ""
    }
}
