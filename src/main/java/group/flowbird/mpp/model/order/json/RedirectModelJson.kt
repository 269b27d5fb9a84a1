/*
 * Holds the redirect_url and redirect_parameters list read from JSON, both declared non-null, and
 * is Parcelable so it can be passed between Android components.
 */
package group.flowbird.mpp.model.order.json

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RedirectModelJson(

    @SerializedName(value = "redirect_url")
    val redirectUrl: String,

    @SerializedName(value = "redirect_parameters")
    val redirectParams: List<RedirectParameter>,
) : Parcelable
