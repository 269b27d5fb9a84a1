/*
 * Alert request body for Gson, with optional SMS and push parts.
 */
package group.flowbird.mpp.rest

import com.google.gson.annotations.SerializedName

data class AlertRequest(
    @SerializedName("SMS")
    var smsAlert: SmsAlert? = null,

    @SerializedName("push")
    var pushAlert: PushAlert? = null,
)
