/*
 * Wraps one optional comment string, which is null unless it is given, and is parcelable.
 */
package group.flowbird.mpp.model.order.json

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class NoteList(
    @SerializedName("comment")
    val comment: String? = null
) : Parcelable
