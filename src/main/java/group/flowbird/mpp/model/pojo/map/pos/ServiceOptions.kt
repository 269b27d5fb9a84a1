/*
 * Holds one keyed service option read by Gson from JSON, with its display text, value and enabled
 * and visible flags. It is parcelable so it can travel in Android bundles.
 */
package group.flowbird.mpp.model.pojo.map.pos

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ServiceOptions(
    @SerializedName("name")
    val name: String?,
    @SerializedName("key")
    val key: String,
    @SerializedName("enabled")
    val enabled: Boolean,
    @SerializedName("description")
    val description: String?,
    @SerializedName("visible")
    val visible: Boolean,
    @SerializedName("value")
    val value: String?
) : Parcelable
