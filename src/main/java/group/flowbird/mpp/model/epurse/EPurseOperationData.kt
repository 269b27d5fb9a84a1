/*
 * Holds the details of one e-purse operation, which Gson reads from JSON using the annotated keys
 * and which is nested in EPurseOperationModel's data field.
 */
package group.flowbird.mpp.model.epurse

import com.google.gson.annotations.SerializedName

/**
 * Only transactionId has no default, and the old and new balances are kept as strings rather than
 * numbers.
 */
data class EPurseOperationData(

    @SerializedName("bankCardUid")
    val bankCardUid: String? = null,
    @SerializedName("transactionId")
    val transactionId: String,
    @SerializedName("maskedPANNumber")
    val maskedPANNumber: String? = null,
    @SerializedName("paymentMethod")
    val paymentMethod: String? = null,
    @SerializedName("order")
    val order: EPurseOperationOrder? = null,
    @SerializedName("operator")
    val operator: String? = null,
    @SerializedName("oldBalance")
    val oldBalance: String? = null,
    @SerializedName("newBalance")
    val newBalance: String? = null,
)
