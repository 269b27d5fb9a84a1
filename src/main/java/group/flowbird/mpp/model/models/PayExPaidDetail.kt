/*
 * Holds the card and acquirer details of a paid transaction, as parsed from JSON by Gson.
 */
package group.flowbird.mpp.model.models

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key missing from the JSON leaves that field null. Each
 * SerializedName annotation fixes the JSON key, so renaming a Kotlin property does not change the
 * key it is read from.
 */
data class PayExPaidDetail(
    @SerializedName("cardBrand")
    val cardBrand: String?,
    @SerializedName("maskedPan")
    val maskedPan: String?,
    @SerializedName("cardType")
    val cardType: String?,
    @SerializedName("countryCode")
    val countryCode: String?,
    @SerializedName("issuerAuthorizationApprovalCode")
    val issuerAuthorizationApprovalCode: String?,
    @SerializedName("acquirerTransactionType")
    val acquirerTransactionType: String?,
    @SerializedName("acquirerStan")
    val acquirerStan: String?,
    @SerializedName("acquirerTerminalId")
    val acquirerTerminalId: String?,
    @SerializedName("acquirerTransactionTime")
    val acquirerTransactionTime: String?,
    @SerializedName("nonPaymentToken")
    val nonPaymentToken: String?,
    @SerializedName("transactionInitiator")
    val transactionInitiator: String?
)
