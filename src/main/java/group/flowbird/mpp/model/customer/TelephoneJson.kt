/*
 * Gson mapping of a telephone entry's JSON value and class fields.
 */
package group.flowbird.mpp.model.customer

import com.google.gson.annotations.SerializedName

data class TelephoneJson(
        @SerializedName("value") val value: String,
        @SerializedName("class") val `class`: String
)
