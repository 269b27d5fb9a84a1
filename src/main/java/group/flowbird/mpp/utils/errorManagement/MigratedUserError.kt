/*
 * Gson-mapped JSON body with an error string and an optional email.
 */
package group.flowbird.mpp.utils.errorManagement

import com.google.gson.annotations.SerializedName

data class MigratedUserError(
    @SerializedName("error") val error : String,
    @SerializedName("email") val email : String?
)
