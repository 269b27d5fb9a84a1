package group.flowbird.mpp.model

import com.google.gson.annotations.SerializedName

/**
 * Model holding a gPass token
 * @param jwt Json web token
 */
data class GPassData(@SerializedName("jwt") val jwt: String)
