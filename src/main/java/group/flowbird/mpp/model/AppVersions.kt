/*
 * Gson model mapping the JSON "appVersions" array onto the version list.
 */
package group.flowbird.mpp.model

import com.google.gson.annotations.SerializedName

data class AppVersions(
    @SerializedName("appVersions")
    val version: List<Version>
)
