/*
 * Describes one auto-completion suggestion with its lines and type; coords default to null and
 * distance to -1 when not given.
 */
package com.garlato.navitia.sdk.ui.journey.domain

import com.google.android.gms.maps.model.LatLng
import com.garlato.navitia.sdk.ui.journey.core.util.AutoCompletionType

data class AutoCompletionItemDomain(
    val address: String,
    val coords: LatLng? = null,
    val distance: Int = -1,
    val id: String,
    val lines: List<LineDomain>,
    val name: String,
    val type: AutoCompletionType
)
