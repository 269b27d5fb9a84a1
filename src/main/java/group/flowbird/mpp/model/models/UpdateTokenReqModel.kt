package group.flowbird.mpp.model.models

/**
 * Only paymentSystem and customer are required; every other field defaults to null.
 */
open class UpdateTokenReqModel(

    private val cardType: String? = null,
    private val uid: String? = null,
    private val label: String? =null,
    private val expiryDate: String?= null,
    private val newToken: Boolean? = null,
    private val paymentSystem: String,
    private val paymentMethod: String?= null,
    private val maskedPAN: String? =null,
    private val token: String? =null,
    private val customer: String,
    private val type: String? =null,
    private val default: Boolean? = null,
    private val orderId: String? = null,

) : ReqModel() {
    /**
     * Builds from a stored method: label falls back to an empty string, newToken to false, and
     * both paymentSystem and paymentMethod take pspId, else cls (paymentSystem then "" when both
     * are missing). orderId names the order the token is updated for, when there is one.
     */
    constructor(
        fullCustomerId: String,
        paymentMethod: PaymentMethodModel,
        isNewToken : Boolean?,
        orderId: String? = null,
    ) :  this(
            cardType = paymentMethod.data.cardType,
            uid = paymentMethod.uid,
            label = paymentMethod.label?:"",
            expiryDate = paymentMethod.data.expiryDate,
            newToken = isNewToken?:false,
            paymentSystem = (paymentMethod.data.pspId ?: paymentMethod.cls).orEmpty(),
            paymentMethod = paymentMethod.data.pspId ?: paymentMethod.cls,
            maskedPAN = paymentMethod.data.maskedPANNumber,
            token = paymentMethod.data.token,
            customer = fullCustomerId,
            type = paymentMethod.data.type,
            default = paymentMethod.isDefault,
            orderId = orderId
    )
}
