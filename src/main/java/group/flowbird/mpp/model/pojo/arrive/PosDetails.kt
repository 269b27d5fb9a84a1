/*
 * Gathers service options, hours, description, validation and images that Gson parses from the
 * matching JSON keys, as a Parcelable data class.
 */
package group.flowbird.mpp.model.pojo.arrive

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import group.flowbird.mpp.model.pojo.map.pos.Images
import group.flowbird.mpp.model.pojo.map.pos.ServiceOptions
import kotlinx.parcelize.Parcelize

/**
 * Only serviceOptions and validation are declared non-null.
 */
@Parcelize
data class PosDetails(
	@SerializedName("serviceOptions") val serviceOptions : ArrayList<ServiceOptions>,
	@SerializedName("hours") val hours : String?,
	@SerializedName("description") val description : String?,
	@SerializedName("validation") val validation : Validation,
	@SerializedName("images") val images : ArrayList<Images>?
) : Parcelable
