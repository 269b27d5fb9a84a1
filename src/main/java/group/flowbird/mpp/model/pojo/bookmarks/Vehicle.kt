/*
 * Vehicle value, Parcelable and Gson-mapped, that LocalBookmark embeds as columns.
 */
package group.flowbird.mpp.model.pojo.bookmarks

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The JSON key "country-plate" maps to country.
 */
@Parcelize
data class Vehicle(
    val plate: String,
    val label: String?,
    @SerializedName("country-plate") val country: String,
    val id: Int,
    val category: String?
): Parcelable
