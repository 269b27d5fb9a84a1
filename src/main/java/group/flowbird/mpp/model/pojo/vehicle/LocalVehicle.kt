package group.flowbird.mpp.model.pojo.vehicle

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Leave order null when inserting so that Room generates the key.
 */
@Entity(tableName = "vehicle")
data class LocalVehicle(

    @PrimaryKey(autoGenerate = true)
    var order: Int? = null,

    var id: Int,

    var label: String?,

    var plate: String,

    var countryPlate: String,

    var regionPlate: String?,

    var category: String?,

    var isDefault: Boolean,

    var isFavorite: Boolean = false,

    var isExternalTicketNotification: Boolean = false
){
    /**
     * Compares all ten properties, order included, so a copy not yet saved (order null) never
     * equals its stored row.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocalVehicle) return false

        if (order != other.order) return false
        if (id != other.id) return false
        if (label != other.label) return false
        if (plate != other.plate) return false
        if (countryPlate != other.countryPlate) return false
        if (regionPlate != other.regionPlate) return false
        if (category != other.category) return false
        if (isDefault != other.isDefault) return false
        if (isFavorite != other.isFavorite) return false
        if (isExternalTicketNotification != other.isExternalTicketNotification) return false

        return true
    }

}
