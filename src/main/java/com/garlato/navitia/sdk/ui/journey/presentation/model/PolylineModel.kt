/*
 * Describes one drawable map polyline, linked to a journey section by its index.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.ui.unit.Dp

import com.google.android.gms.maps.model.LatLng
import com.garlato.navitia.sdk.engine.toolbox.model.SectionMode
import com.garlato.navitia.sdk.engine.toolbox.model.SectionType

/**
 * Both colours default to white when omitted; width is in Dp, not raw pixels.
 */
data class PolylineModel(
    val coords: List<LatLng>,
    @ColorInt val circleColor: Int = Color.WHITE,
    @ColorInt val color: Int = Color.WHITE,
    val width: Dp,
    val mode: SectionMode,
    val type: SectionType,
    val sectionIndex: Int
)
