/*
 * Builds display text for a vehicle from an optional label and its plate, and uses the plate alone
 * when the label is null or blank.
 */
@file:JvmName("VehicleUtilsKt")

package group.flowbird.mpp.utils

import android.content.Context
import group.flowbird.mpp.R

/**
 * With a label, the vehicle_display resource is formatted with the label then the plate, and the
 * result is parsed as HTML.
 */
fun getFullVehicleName(context: Context, label: String?, plate: String): String {
    val noLabelPlaceholder = context.getString(R.string.vehicle_display)
    return if (label.isNullOrBlank()) plate else ApplicationUtils.formatHtmlString(String.format(
        noLabelPlaceholder,
        label, plate
    )).toString()
}

fun getFullDetailVehicleName(label: String?, plate: String?): String {
    // A blank label with a null plate gives an empty string; otherwise the label and plate are
    // split onto two lines by the HTML line break.
    return if (label.isNullOrBlank()) plate ?: "" else ApplicationUtils.formatHtmlString("$label<br/>$plate").toString()
}
