/*
 * Holds integer codes for disruption levels and a lookup from currency code to display symbol.
 */
package com.garlato.navitia.sdk.engine.design

object UI {
    const val DISRUPTION_LEVEL_NONE = 100
    const val DISRUPTION_LEVEL_INFORMATION = 101
    const val DISRUPTION_LEVEL_NON_BLOCKING = 102
    const val DISRUPTION_LEVEL_BLOCKING = 103

    /**
     * Only "EUR" maps to a symbol; every other input, including an empty string, is returned
     * unchanged.
     */
    fun currencySymbol(raw: String): String = when (raw) {
        "EUR" -> "€"
        else -> raw
    }
}
