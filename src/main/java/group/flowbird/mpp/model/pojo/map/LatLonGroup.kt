/*
 * Map marker record that Gson fills from the named JSON keys, exposing its coordinates, number and
 * a derived identifier through the BaseGoogleMapObject overrides. The occupancy fields are mutable
 * and default to one free out of one total.
 */
package group.flowbird.mpp.model.pojo.map

import com.google.gson.annotations.SerializedName
import group.flowbird.mpp.model.models.BaseGoogleMapObject
import group.flowbird.mpp.model.pojo.map.pos.PosClassType
import java.io.Serializable

data class LatLonGroup(
    @SerializedName("color") val color: String,
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double,
    @SerializedName("number") val number: String,
    @SerializedName("distance") val distance: Double,
    @SerializedName("imperialUnits") val imperialUnits: Boolean = false,
    @SerializedName("posType") val posType: String?,
    @SerializedName("class") private val _cls: PosClassType? = null,
    @SerializedName("zoneNumber") val zoneNumber: String? = null,
    @SerializedName("parkCode") val parkCode: Int? = null,

    // Items for occupancy purposes only
    var isOccupancyGroup: Boolean = false,
    var occupancyColor: String? = null,
    var total: Int = 1,
    var free : Int = 1

): BaseGoogleMapObject(), Serializable {

    // Falls back to ON_STREET when no class was delivered
    @Transient
    var cls: PosClassType = PosClassType.ON_STREET
        get() = _cls ?: PosClassType.ON_STREET
        /**
         * The setter is private and the getter ignores the backing field, so cls always reflects
         * _cls as delivered, or ON_STREET when it is null.
         */
        private set

    override val objectId: String
        get() = "$latitude$longitude$distance"

    override val objectLatitude: Double
        get() = latitude

    override val objectLongitude: Double
        get() = longitude

    override val objectTitle: String
        get() = number
}
