/*
 * Holds a response deserialized by Gson, with each field bound to the JSON key of the same name.
 * All six fields are nullable strings, so a key that is missing reads as null.
 */
package group.flowbird.mpp.model.models

import com.google.gson.annotations.SerializedName

data class ResetPasswordRespModel(

    @SerializedName("error")
    val error: String?,

    @SerializedName("status")
    val status : String?,

    @SerializedName("category")
    val category : String?,

    @SerializedName("email")
    val email : String?,

    @SerializedName("platform")
    val platform : String?,

    @SerializedName("channel")
    val channel : String?

)
