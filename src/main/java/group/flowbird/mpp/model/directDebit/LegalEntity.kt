package group.flowbird.mpp.model.directDebit

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The legal entity (legalEntity/v1) the customer contracts with: its currency, the PSPs and
 * validation rules of its direct debit and bank card payments, and the features it has on.
 * Amounts are strings as the server sends them.
 */
@Parcelize
data class LegalEntity(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("currency")
    val currency: String? = null,
    @SerializedName("directDebitActive")
    val directDebitActive: Boolean? = null,
    @SerializedName("directDebitValidationMethod")
    val directDebitValidationMethod: String? = null,
    @SerializedName("directDebitValidationAmount")
    val directDebitValidationAmount: String? = null,
    @SerializedName("bankCardValidationAmount")
    val bankCardValidationAmount: String? = null,
    @SerializedName("defaultPSPReferenceForDirectDebit")
    val defaultPSPReferenceForDirectDebit: String? = null,
    @SerializedName("defaultPSPReferenceForBankCard")
    val defaultPSPReferenceForBankCard: String? = null,
    @SerializedName("productOrderManagementActive")
    val productOrderManagementActive: Boolean? = null,
) : Parcelable
