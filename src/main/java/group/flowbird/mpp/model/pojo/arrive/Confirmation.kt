/*
 * Gson fills amount, id and url from the same-named JSON keys; every field is nullable, so a key
 * missing from the JSON leaves that field null.
 */
package group.flowbird.mpp.model.pojo.arrive

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Confirmation(
    @SerializedName("amount") val amount: Int?,
    @SerializedName("id") val id: String?,
    @SerializedName("url") val url: String?
) : Parcelable
