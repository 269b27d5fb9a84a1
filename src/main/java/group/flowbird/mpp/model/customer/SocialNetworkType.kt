/*
 * Names the sign-up source; Gson maps each constant to the same string held in type.
 */
package group.flowbird.mpp.model.customer

import com.google.gson.annotations.SerializedName

enum class SocialNetworkType(val type: String) {
    @SerializedName("google")
    GOOGLE("google"),

    @SerializedName("facebook")
    FACEBOOK("facebook"),

    @SerializedName("migrationScript")
    MIGRATED("migrationScript"),
}
