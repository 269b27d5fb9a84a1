/*
 * Rebuilds the card's shape from its current model with new corner sizes, converting each Dp to
 * whole pixels. A null argument leaves that corner unchanged.
 */
package com.garlato.navitia.sdk.engine.design.extension

import androidx.ui.unit.Dp
import com.google.android.material.card.MaterialCardView

fun MaterialCardView.cornerSize(bottomLeft: Dp? = null, bottomRight: Dp? = null, topLeft: Dp? = null, topRight: Dp? = null) {
    with(shapeAppearanceModel.toBuilder()) {
        bottomLeft?.toPx?.toFloat()?.let { setBottomLeftCornerSize(it) }
        bottomRight?.toPx?.toFloat()?.let { setBottomRightCornerSize(it) }
        topLeft?.toPx?.toFloat()?.let { setTopLeftCornerSize(it) }
        topRight?.toPx?.toFloat()?.let { setTopRightCornerSize(it) }
        // Builder changes only take effect once the built model is assigned back.
        shapeAppearanceModel = build()
    }
}
