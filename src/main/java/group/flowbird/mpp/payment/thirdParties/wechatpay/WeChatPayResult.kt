/*
 * Holds the fields of a WeChat Pay order response, which Gson parses from JSON, with each Kotlin
 * property mapped to its lowercase JSON key through SerializedName.
 */
package group.flowbird.mpp.payment.thirdParties.wechatpay

import com.google.gson.annotations.SerializedName

data class WeChatPayResult(
    @SerializedName("appid")
    val appID:        String,
    @SerializedName("noncestr")
    val nonceString:  String,
    @SerializedName("package")
    val packageValue: String,
    @SerializedName("partnerid")
    val partnerId:    String,
    @SerializedName("prepayid")
    val prepayId:     String,
    @SerializedName("sign")
     val sign:         String,
     @SerializedName("timestamp")
     val timestamp:    String
) {
    /**
     * Prints every field, the sign value included, under the name WechatPayResult.
     */
    override fun toString(): String {
        return "WechatPayResult(appID='$appID', nonceString='$nonceString', packageValue='$packageValue', partnerId='$partnerId', prepayId='$prepayId', sign='$sign', timestamp='$timestamp')"
    }
}
