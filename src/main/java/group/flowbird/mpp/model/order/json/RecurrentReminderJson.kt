/*
 * Holds a recurrent reminder's step, id, url and quantity; every field is nullable, so any of them
 * may be missing.
 */
package group.flowbird.mpp.model.order.json

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RecurrentReminderJson(

    @SerializedName(value = "step")
    val step : String?,

    @SerializedName(value = "id")
    val id : String?,

    @SerializedName(value = "url")
    val url: String?,

    @SerializedName(value = "quantity")
    val quantity: Int?

) : Parcelable
