/*
 * Wraps a single nullable path string from the JSON key "path". It is Parcelable for use on
 * Android.
 */
package group.flowbird.mpp.model.pojo.arrive

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Icon(
    @SerializedName("path") val path: String?
) : Parcelable
