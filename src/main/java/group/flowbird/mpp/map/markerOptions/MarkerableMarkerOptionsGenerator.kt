/*
 * Builds Google Maps MarkerOptions for a Markerable: subclasses supply the markerable and its
 * icon, and generateMarkerOptions combines that icon with the markerable's latitude and longitude.
 */
package group.flowbird.mpp.map.markerOptions

import android.content.Context

import com.google.android.libraries.maps.model.BitmapDescriptor
import com.google.android.libraries.maps.model.LatLng
import com.google.android.libraries.maps.model.MarkerOptions

import group.flowbird.mpp.model.pojo.map.Markerable

abstract class MarkerableMarkerOptionsGenerator {

    abstract val markerable: Markerable

    /**
     * Called from generateMarkerOptions with the same Context, before the position is computed.
     */
    protected abstract fun generateIconBitmapDescriptor(context: Context): BitmapDescriptor

    private fun toLatLng(markerable: Markerable): LatLng {
        return LatLng(markerable.latitude, markerable.longitude)
    }

    open fun generateMarkerOptions(context: Context): MarkerOptions {
        val iconBitmapDescriptor: BitmapDescriptor = generateIconBitmapDescriptor(context)
        val position: LatLng = toLatLng(markerable = markerable)

        // Only icon and position are set, so every other MarkerOptions field keeps its default.
        return MarkerOptions().apply {
            icon(iconBitmapDescriptor)
            position(position)
        }
    }
}
