/*
 * Pairs one tariff step with its label and step sizes, plus an optional TextView and its own
 * coordinates rectangle.
 */
package group.flowbird.mpp.views.circlePicker

import android.graphics.RectF
import android.widget.TextView
import group.flowbird.mpp.parking.data.repository.model.TariffStep

data class CircularViewData(
    val tariff: TariffStep,
    val label: String,
    val fullStepSize: Long,
    val freeStepSize: Long,
    var textView: TextView? = null,
    val textViewCoordinates: RectF = RectF(),
)
