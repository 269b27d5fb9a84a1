/*
 * Immutable departure record linked to line and route ids; its departure time cannot be null.
 */
package com.garlato.navitia.sdk.ui.bookmark.domain

import org.joda.time.DateTime

data class PassageDomain(
    val departureDateTime: DateTime,
    val destination: String,
    val isRealTime: Boolean,
    val lineId: String,
    val routeId: String
)
