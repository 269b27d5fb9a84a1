/*
 * Models one JSON Patch-style operation: an op, a path and a JSON primitive value, as a ReqModel
 * subtype. The secondary constructors wrap a number, string, boolean or char in a JsonPrimitive
 * and keep null as null, and one more reads the three fields from an existing JSON object. The
 * companion factories build the operations for specific fields, such as the push token, delivery
 * method or fine flag.
 */
package group.flowbird.mpp.model.epurse

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.model.models.ReqModel

data class PatchReqModel(

    val op: String? = null,

    val path: String? = null,

    val value: JsonPrimitive? = null

) : ReqModel() {

    /**
     * A null argument gives a null value rather than a JSON null primitive.
     */
    constructor(op: String? = null, path: String? = null, value: Number? = null) : this(op, path, value?.let { JsonPrimitive(value) })

    constructor(op: String? = null, path: String? = null, value: String? = null) : this(op, path, value?.let { JsonPrimitive(value) })

    constructor(op: String? = null, path: String? = null, value: Boolean? = null) : this(op, path, value?.let { JsonPrimitive(value) })

    constructor(op: String? = null, path: String? = null, value: Char? = null) : this(op, path, value?.let { JsonPrimitive(value) })

    /**
     * A missing key or a non-primitive value throws instead of giving null.
     */
    constructor(json: JsonObject) : this(
        json["op"].asString,
        json["path"].asString,
        json["value"].asJsonPrimitive
    )

    override fun toString(): String {
        return "PatchReqModel(op=$op, path=$path, value=$value)"
    }

    companion object {

        /**
         * Both operations set their flag to false; notUsed is also reset by
         * initDeliveryMethodUpdate.
         */
        fun initSmoothPaymentUpdateFlags(): java.util.ArrayList<PatchReqModel> {
            val updateFreeInvoiceMessage =
                PatchReqModel("replace", "/data/freeInvoiceMessage", JsonPrimitive(false))

            val replaceUseFlag = PatchReqModel("replace", "/data/notUsed", JsonPrimitive(false))

            return arrayListOf(updateFreeInvoiceMessage, replaceUseFlag)
        }

        /**
         * The value is one string holding JSON text, not a nested object; a token abc gives
         * {"value": "abc", "type": "android"}.
         */
        fun initSetPushTokenJson(pushToken: String): List<PatchReqModel> {
            //  [{"op":"replace","path":"/pushToken","value":"{\"value\": \"123\", \"type\": \"android\"}"}]
            return listOf(
                PatchReqModel(
                    "replace",
                    "/pushToken",
                    "{\"value\": \"$pushToken\", \"type\": \"android\"}"
                )
            )
        }

        fun initDeliveryMethodUpdate(deliveryMethod: String):List<PatchReqModel> {
            return listOf(
                PatchReqModel("replace", "/data/deliveryMethod", JsonPrimitive(deliveryMethod)),
                PatchReqModel("replace", "/data/notUsed", JsonPrimitive(false))
            )
        }
         /**
          * Writes the login type's type string in lowercase under /person/createdViaSocialNetwork.
          */
         fun initPatchForMigratedSSOUser(logInType: LoginActivity.LogInType): List<PatchReqModel?> {
            val patchCreatedViaSocialNetworkTypeReqOuter = PatchReqModel(
                "replace",
                "/person/createdViaSocialNetwork",
                JsonPrimitive(logInType.type.lowercase())
            )
            return listOf(patchCreatedViaSocialNetworkTypeReqOuter)
        }

        fun initSetFineActiveFlag(value: Boolean?): List<PatchReqModel> {
            // This uses "add", not "replace", and a null argument leaves value null rather than
            // false.
            val fineActiveFlagReqModel = PatchReqModel("add", "/mpp/isFineActive", value?.let { JsonPrimitive(it) })
            return listOf(fineActiveFlagReqModel)
        }

        /**
         * Unlike the other factories, this returns a single operation, not a list.
         */
        fun initSetPaymentMethodDefault(isDefault:Boolean): PatchReqModel{
            return PatchReqModel("replace", "/isDefault", JsonPrimitive(isDefault))
        }
    }
}
