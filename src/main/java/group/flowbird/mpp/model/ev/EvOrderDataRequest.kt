/*
 * Describes an EV charging order request in which every field is optional and defaults to null.
 */
package group.flowbird.mpp.model.ev

import com.google.gson.annotations.SerializedName
import group.flowbird.mpp.model.pojo.arrive.Vehicle

/**
 * Gson maps classname to the JSON key "class", which is a Kotlin keyword.
 */
data class EvOrderDataRequest (
    @SerializedName("class") val classname:String? =null,
    val duration:String? =null,
    val pos:String? =null,
    val posLabel:String? =null,
    val usertype:String? =null,
    val vehicle: Vehicle? =null,
    val evChargingPointId : String?=null,
    val evChargingOutletId : String?=null
)
