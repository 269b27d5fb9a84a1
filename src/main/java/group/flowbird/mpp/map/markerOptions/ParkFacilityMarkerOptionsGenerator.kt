/*
 * Turns a park facility's theme into a map marker bitmap. getBitmapForParkFacility picks a
 * drawable resource through getMarkerIconResId, loads it with AppCompatResources, and renders it
 * via ParkeonUtils.drawableToBitmap.
 */
package group.flowbird.mpp.map.markerOptions

import android.content.Context
import android.graphics.Bitmap
import androidx.appcompat.content.res.AppCompatResources
import group.flowbird.mpp.R
import group.flowbird.mpp.enumeration.InterParkingOperator
import group.flowbird.mpp.model.pojo.map.ParkFacility
import group.flowbird.mpp.utils.ParkeonUtils
import kotlin.jvm.JvmStatic

object ParkFacilityMarkerOptionsGenerator {
    @JvmStatic
    fun getBitmapForParkFacility(context: Context, parkFacility: ParkFacility): Bitmap? {
        val markerIconId = getMarkerIconResId(parkFacility)
        val drawable = AppCompatResources.getDrawable(context, markerIconId)
        // Yields null when the drawable cannot be loaded; otherwise the bitmap takes the
        // drawable's own intrinsic width and height.
        return drawable?.let { ParkeonUtils.drawableToBitmap(it, it.intrinsicWidth, it.intrinsicHeight) }
    }

    @JvmStatic
    private fun getMarkerIconResId(parkFacility: ParkFacility): Int {
        // A theme that does not resolve to one of the five listed operators, including an
        // unmatched or null lookup, falls back to the unknown marker.
        return when (InterParkingOperator.getByName(parkFacility.theme)) {
            InterParkingOperator.CITYPARK -> R.drawable.interparking_map_marker_citypark
            InterParkingOperator.CONTIPARK -> R.drawable.interparking_map_marker_contipark
            InterParkingOperator.SIS -> R.drawable.interparking_map_marker_sis
            InterParkingOperator.WAYTOPARK -> R.drawable.interparking_map_marker_waytopark
            InterParkingOperator.YELLOWBRICK -> R.drawable.interparking_map_marker_yellowbrick
            else -> R.drawable.interparking_map_marker_unknown
        }
    }

}
