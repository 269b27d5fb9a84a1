package group.flowbird.mpp.rest

import com.google.gson.annotations.SerializedName

/**
 * Push part of an AlertRequest: whether a reminder notification is wanted.
 */
data class PushAlert(
    @SerializedName("reminder")
    var reminder: Boolean? = null,
)
