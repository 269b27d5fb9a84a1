package group.flowbird.transit.map

import group.flowbird.mpp.model.models.BaseGoogleMapObject
import group.flowbird.mpp.model.pojo.map.pos.Pos
import java.io.Serializable
import java.util.Objects

/**
 * The map object for a point of interest, built around a [Pos].
 */
data class TransitPos(
    /**
     * The Pos from which this component was derived.
     */
    val pos: Pos,

    val latitude: Double = pos.latitude,
    val longitude: Double = pos.longitude,

    /**
     * The type of action this component can be used to perform.
     */
    val action: String?,

    /**
     * The text to use for the action label UI.
     */
    val actionLabel: String?

) : BaseGoogleMapObject(),  Serializable {
    /**
     * Equality uses this id plus pos.category, so coordinates, action and label are ignored.
     */
    override val objectId: String
        get() = pos.id

    /**
     * The latitude and longitude constructor values default to those of pos but can be set apart,
     * so these may differ from pos.
     */
    override val objectLatitude: Double
        get() = latitude

    override val objectLongitude: Double
        get() = longitude

    /**
     * The label to show on any map UI.
     */
    override val objectTitle: String
        get() = pos.label ?: ""

    /**
     * Two instances are equal when they share the object id and the
     * category of their [Pos].
     */
    override fun equals(other: Any?) =
        if (other is TransitPos) objectId == other.objectId && pos.category == other.pos.category
        else false

    override fun hashCode(): Int = Objects.hash(objectId, pos.category)
}
