/*
 * Holds a top-up order request for Gson, which by default sends class "topUp" and channel
 * "android", with pos and uid left null unless given.
 */
package group.flowbird.mpp.model.epurse

import com.google.gson.annotations.SerializedName
import group.flowbird.mpp.model.models.ReqModel

class CreateOrderTopUpReqModel(
    @SerializedName("class")
    private val mClass: String? = "topUp",
    @SerializedName("channel")
    private val channel: String? = "android",
    @SerializedName("pos")
    private val pos: String? = null,
    @SerializedName("uid")
    private val uid: String? = null
) : ReqModel()
