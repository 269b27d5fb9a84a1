/*
 * A stateless object that builds display strings for bookmark data: a vehicle name, an HTML
 * location block with an optional space line, and a billing duration. getLocation is the only
 * entry point to the location helpers: it builds the HTML block with buildLocationHtml, then
 * passes it to appendSpaceLine.
 */
package group.flowbird.mpp.utils.bookmark

import android.content.Context

import group.flowbird.mpp.R
import group.flowbird.mpp.model.Area
import group.flowbird.mpp.model.DateHolder

object StringFormatter {

    /**
     * Example: city "Paris", area label "Zone A", zoneNumber "12", no alternate name and
     * isShowPosNumber true give "<html><b>Paris</b><br>Zone A (12)</html>".
     */
    private fun buildLocationHtml(
        city: String?,
        posAlternateName: String?,
        area: Area?,
        isShowPosNumber: Boolean
    ): String {
        var locationString: String = if (city == null) {
            "<html>"
        } else {
            "<html><b>$city</b>" + "<br>"
        }

        if (area != null) {
            var areaName = area.label
            if (isShowPosNumber) {
                val posNumber: String =
                    if (posAlternateName != null) posAlternateName else {
                        area.zoneNumber
                    }
                areaName += " ($posNumber)"
            }
            locationString += "$areaName"
        }

        locationString += "</html>"

        return locationString
    }

    fun getCarName(carLabel: String?, carPlate: String?, context: Context): String {
        // Example: plate "AB-123" and label "Clio" go through the vehicle_format resource, with
        // the plate as the first argument. If the plate is null or empty, the label is returned,
        // or "" when it is null. Otherwise the plate alone is returned.
        return if (!carLabel.isNullOrEmpty() && !carPlate.isNullOrEmpty()) {
            String.format(context.getString(R.string.vehicle_format), carPlate, carLabel)
        } else if (carPlate.isNullOrEmpty()) {
            carLabel ?: ""
        } else {
            carPlate
        }
    }

    fun getCarName(carLabel: String?, carPlate: String?): String {
        val formattedCarPlate = carPlate ?: ""
        val formattedCarLabel = carLabel ?: ""
        // This uses no resources: plate "AB-123" and label "Clio" give "AB-123 Clio", and trim
        // drops the space when either is missing.
        return ("$formattedCarPlate $formattedCarLabel").trim()
    }

    fun getLocation(
        hidePos: Boolean?,
        city: String?,
        posAlternateName: String?,
        area: Area?,
        space: String?,
        isShowPosNumber: Boolean,
        context: Context?
    ): String? {
        // Only an explicit false shows the location, so a null hidePos or a null context returns
        // null.
        return if (hidePos == false && context != null) {
            val strBase = buildLocationHtml(city, posAlternateName, area, isShowPosNumber)
            appendSpaceLine(space, strBase, context)
        } else {
            null
        }
    }

    private fun appendSpaceLine(space: String?, strBase: String, context: Context): String {
        return if (space != null) {
            if (space.isNotEmpty()) {
                val format = context.getString(R.string.billing_space)
                val cutback = context.getString(2131954471)

                // The space line goes after the closing html tag, separated by a newline. It is
                // built from the billing_space format with two arguments.
                val spaceStr = String.format(format, cutback, space)
                "$strBase\n$spaceStr"
            } else {
                strBase
            }
        } else {
            strBase
        }
    }

    fun getBillingDuration(
        paidAndFreeDateHolder: DateHolder?,
        durationDateHolder: DateHolder?,
        context: Context
    ): String? {
        // The paid-and-free holder is preferred, and the result is null when both holders are
        // null.
        val dateHolder = paidAndFreeDateHolder ?: durationDateHolder
        return dateHolder?.getShortMode(context, true, false)
    }
}
