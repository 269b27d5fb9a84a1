/*
 * Serializable third-party payment verification data; Gson maps customerId to the JSON key
 * "customer".
 */
package group.flowbird.mpp.model.pojo.payment.thirdParty

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VerifyThirdPartyPaymentData (val verifyData:String?,
@SerializedName("customer")val customerId:String,
val orderId:String):Serializable
