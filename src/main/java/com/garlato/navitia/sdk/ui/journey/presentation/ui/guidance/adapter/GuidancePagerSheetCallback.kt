/*
 * Keeps the map in step with a dragged bottom sheet: on each slide frame it re-zooms onto the
 * model's polyline and sets the map padding to the sheet's visible height.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance.adapter

import android.view.View
import android.widget.LinearLayout
import com.google.android.gms.maps.GoogleMap
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.garlato.navitia.sdk.ui.journey.presentation.model.RoadmapItemModel

class GuidancePagerSheetCallback(
    map: GoogleMap,
    private val behavior: BottomSheetBehavior<LinearLayout>,
    private val zoomOver: (Int) -> Unit,
    private val model: RoadmapItemModel,
    private val setPadding: (Int) -> Unit
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        val heightOnSlide = bottomSheet.height - behavior.peekHeight
        zoomOver.invoke(model.polylineIndex)
        // Padding grows from peekHeight at offset 0 to the full sheet height at offset 1; with
        // height 800 and peek 200, offset 0.5 gives 200 + 300 = 500.
        setPadding.invoke(behavior.peekHeight + (slideOffset * heightOnSlide).toInt())
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        //do nothing
    }
}
