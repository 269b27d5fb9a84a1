/*
 * Supplies the Google Maps info window for markers: one custom view, inflated once, showing the
 * marker title and a tinted arrow icon.
 */
package group.flowbird.mpp.map

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import group.flowbird.mpp.R
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.getIconColorFromUiParams

class MarkerableInfoWindowAdapter(layoutInflater: LayoutInflater, val uiParams: UiParams) :
    GoogleMap.InfoWindowAdapter {
    /**
     * The view is inflated once, with no parent, and reused for every marker. Each getInfoWindow
     * call overwrites its title and tint before handing back the same instance.
     */
    @SuppressLint("InflateParams")
    private val infoWindowView = layoutInflater.inflate(R.layout.marker_info_window, null, false)
    private val titleView: TextView = infoWindowView.findViewById(R.id.title)
    private val arrowIcon: ImageView = infoWindowView.findViewById(R.id.arrow_icon)

    //Getting the view for the window info
    override fun getInfoWindow(marker: Marker): View {
        titleView.text = marker.title
        // The arrow is retinted on every call from the current uiParams icon color.
        arrowIcon.applyTintColorOnImageView(uiParams.getIconColorFromUiParams())
        return infoWindowView
    }

    /**
     * Because getInfoWindow never returns null, the map uses that view as the whole window and
     * does not use this contents view.
     */
    override fun getInfoContents(marker: Marker): View? {
        return null
    }
}
