/*
 * Holds the payment section of a PayEx request as an immutable, Serializable value. Only
 * paymentToken and metadata default to null, so every other field, nullable or not, must be passed
 * explicitly.
 */
package group.flowbird.mpp.model.models

import java.io.Serializable

data class PayExPaymentData(
    val operation: String,
    val intent: String,
    val paymentToken: String? = null,
    val currency: String,
    val prices: Array<CardFormPrice>,
    val type: String,
    val amount: Int,
    val vatAmount: Int,
    val description: String,
    val payerReference: String?,
    val generatePaymentToken: Boolean?,
    val generateRecurrenceToken: Boolean?,
    val userAgent: String,
    val language: String,
    val urls: PayExPaymentUrls,
    val payeeInfo: PayExPayeeInfo,
    val metadata: Any? = null,
    val cardholder: PayExCardHolder?,
    val riskIndicator: PayExRiskIndicator?
) : Serializable
