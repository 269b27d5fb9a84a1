package group.flowbird.mpp.rest

import com.google.gson.annotations.SerializedName

/**
 * SMS part of an AlertRequest: whether a confirmation SMS and a reminder SMS are wanted.
 */
data class SmsAlert(
    @SerializedName("confirmation")
    var confirmation: Boolean? = null,
    @SerializedName("reminder")
    var reminder: Boolean? = null,
)
