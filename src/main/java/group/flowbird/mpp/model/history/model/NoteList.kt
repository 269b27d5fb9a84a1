package group.flowbird.mpp.model.history.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * NoteList
 *
 * @property purpose Purpose of (part of) the payment.
 */
@Parcelize
data class NoteList (
    @SerializedName("purpose")
    val purpose: String?
):Parcelable
