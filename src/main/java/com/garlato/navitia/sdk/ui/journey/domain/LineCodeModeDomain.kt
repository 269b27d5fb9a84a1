/*
 * Enumerates the three line code modes: solid, stroke or none.
 */
package com.garlato.navitia.sdk.ui.journey.domain

enum class LineCodeModeDomain {
    SOLID,
    STROKE,
    NONE,
}
