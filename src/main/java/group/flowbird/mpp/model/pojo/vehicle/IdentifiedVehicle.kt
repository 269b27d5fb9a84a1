/*
 * Holds a vehicle read from or written to JSON through Gson, adding a numeric id to the fields it
 * overrides from Vehicle, and it can be passed through a Parcel. Equality looks only at id, label
 * and plate, and hashCode folds in those same three fields, so equal objects hash alike. The
 * companion DiffUtil callback lets a RecyclerView adapter match rows by id and then check every
 * remaining field to decide whether a row must be redrawn.
 */
package group.flowbird.mpp.model.pojo.vehicle

import android.annotation.SuppressLint
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Similar to Vehicle, but includes the id of the vehicle
 */
@Parcelize
data class IdentifiedVehicle (

    @SerializedName("id")
    var id: Int,

    @SerializedName("label")
    override var label: String?,

    @SerializedName("plate")
    override var plate: String,

    @SerializedName("country-plate")
    override var countryPlate: String,

    @SerializedName("region-plate")
    override var regionPlate: String?,

    @SerializedName("category")
    override var category: String?,

    @SerializedName("default")
    override var default: Boolean,

    @SerializedName("isExternalTicketNotification")
    override var isExternalTicketNotification: Boolean = false

    ):Vehicle(), Parcelable {

    // Only id, label and plate take part in equality
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Rejects null and any object whose runtime class is not exactly IdentifiedVehicle, so a
        // plain Vehicle with matching fields is never equal.
        if (other == null || IdentifiedVehicle::class.java != other.javaClass) {
            return false
        }
        if (other !is IdentifiedVehicle) {
            return super.equals(other)
        }

        // Label uses nullable equality, so two null labels count as equal.
        return id == other.id &&
                label == other.label &&
                plate == other.plate
    }

    override fun hashCode(): Int {
        // Seeds with id, then multiplies by 31 before adding each field, and a null label adds 0;
        // for example id 1, null label and plate "A" give 31*(31*1+0)+65 = 1026.
        var result = id
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + plate.hashCode()
        return result
    }

    companion object {

        @SuppressLint("DiffUtilEquals")
        val diffUtilCallback = object: DiffUtil.ItemCallback<IdentifiedVehicle>(){
            override fun areItemsTheSame(oldItem: IdentifiedVehicle, newItem: IdentifiedVehicle): Boolean {
                // Matching on id alone means a vehicle whose label or plate changed is shown as
                // the same row updated, not as a removal and an insert.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: IdentifiedVehicle, newItem: IdentifiedVehicle): Boolean {
                // Uses the narrowed equals plus countryPlate, regionPlate, category, default
                // and the notification flag, so a change to any of them marks the row as changed.
                return oldItem == newItem &&
                        oldItem.countryPlate == newItem.countryPlate &&
                        oldItem.regionPlate == newItem.regionPlate &&
                        oldItem.category == newItem.category &&
                        oldItem.default == newItem.default &&
                        oldItem.isExternalTicketNotification == newItem.isExternalTicketNotification
            }
        }
    }
}
