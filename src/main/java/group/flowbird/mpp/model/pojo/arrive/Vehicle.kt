/*
 * Carries a vehicle's plate, country and label as Gson reads them from JSON; each one is nullable.
 */
package group.flowbird.mpp.model.pojo.arrive

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes the three strings in constructor order and reads them back in that same order.
 */
@Parcelize
data class Vehicle(

    @SerializedName("plate")
    val plate: String?,

    @SerializedName("country")
    val country: String?,

    @SerializedName("label")
    val label: String?

): Parcelable
