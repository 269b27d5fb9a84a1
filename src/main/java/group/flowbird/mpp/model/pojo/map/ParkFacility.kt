/*
 * Describes a parking facility by its centre, radius, country, timezone and reservation flags, and
 * exposes its id, position and title to map code through BaseGoogleMapObject. Its geofence bounds
 * are built lazily from the centre and radius and held in a transient field. That field is skipped
 * by serialization, so after deserialization it is null and the first getBounds call rebuilds it.
 */
package group.flowbird.mpp.model.pojo.map

import androidx.recyclerview.widget.DiffUtil
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.RectangularBounds
import group.flowbird.mpp.helpers.GoogleMapHelper
import group.flowbird.mpp.model.models.BaseGoogleMapObject
import java.io.Serializable

data class ParkFacility(
    val id: String,
    val theme: String?,
    val country: String,
    val timezone: String,
    val name: String,
    val latitude: Double,
    val longitude: Double,
    val radius: Double,
    val isReservationActive: Boolean?,
    val isEventReservationActive: Boolean?,

    // local calculated field for map GeoFence coordinates
    @Transient private var rectangularBounds: RectangularBounds? = null
) : BaseGoogleMapObject(), Serializable {

    // bounds are computed once from the centre and radius, then cached
    fun getBounds(): RectangularBounds? {
        if (rectangularBounds == null) {
            rectangularBounds = GoogleMapHelper.calculateBounds(
                LatLng(
                    latitude, longitude
                ), radius
            )
        }

        return rectangularBounds
    }

    companion object {
        /**
         * Lets list diffing match rows by id and redraw a row when its data differs.
         */
        val diffUtilCallback: DiffUtil.ItemCallback<ParkFacility> = object : DiffUtil.ItemCallback<ParkFacility>() {
            override fun areItemsTheSame(oldItem: ParkFacility, newItem: ParkFacility): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: ParkFacility, newItem: ParkFacility): Boolean {
                // Data class equality covers every constructor property, including the cached
                // bounds field.
                return oldItem == newItem
            }
        }
    }

    /**
     * Compares ids only, and throws ClassCastException if newItem is not a ParkFacility.
     */
    override fun <T> contentsTheSame(newItem: T) = id == (newItem as ParkFacility).id

    override val objectId
        get() = id

    override val objectLatitude
        get() = latitude

    override val objectLongitude
        get() = longitude

    override val objectTitle
        get() = name
}
