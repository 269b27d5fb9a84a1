/*
 * Holds the JSON body for confirming an order, with payment details, alert and reminder settings,
 * reload and renewal options, redirect URLs and browser properties, mapped to JSON keys by Gson's
 * SerializedName annotations.
 */
package group.flowbird.mpp.rest

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so callers set only the fields they need by
 * name; a default Gson instance leaves null fields out of the JSON. Some property names differ
 * from their keys: cardType is written as "paymentCardType", token as "paymentToken" and pspId as
 * "psp". Flags such as force, enableAutoRenewal and browserJavaEnabled are sent as strings, while
 * stopOnAction is a JSON boolean and the colour depth, screen size and time zone offset are
 * numbers.
 */
data class OrderConfirmRequest(
    @SerializedName("paymentAccountUid")
    val paymentAccountUid: String? = null,
    @SerializedName("maskedPANNumber")
    val maskedPANNumber: String? = null,
    @SerializedName("paymentCardType")
    val cardType: String? = null,
    @SerializedName("paymentToken")
    val token: String? = null,
    @SerializedName("psp")
    val pspId: String? = null,
    @SerializedName("force")
    val force: String? = null,
    @SerializedName("alerts")
    val alerts: AlertRequest? = null,
    @SerializedName("reminderDelay")
    val reminderDelay: String? = null,
    @SerializedName("amountToReload")
    val amountToReload: String? = null,
    @SerializedName("enableAutoRenewal")
    val enableAutoRenewal: String? = null,
    @SerializedName("billingAccountId")
    val billingAccountId: String? = null,
    @SerializedName("shopperResultUrl")
    val shopperResultUrl: String? = null,
    @SerializedName("declineUrl")
    val declineUrl: String? = null,
    @SerializedName("acceptUrl")
    val acceptUrl: String? = null,
    @SerializedName("exceptionUrl")
    val exceptionUrl: String? = null,
    @SerializedName("browserAcceptHeader")
    val browserAcceptHeader: String? = null,
    @SerializedName("browserColorDepth")
    val browserColorDepth: Int? = null,
    @SerializedName("browserJavaEnabled")
    val browserJavaEnabled: String? = null,
    @SerializedName("browserJavascriptEnabled")
    val browserJavascriptEnabled: String? = null,
    @SerializedName("browserLanguage")
    val browserLanguage: String? = null,
    @SerializedName("browserScreenHeight")
    val browserScreenHeight: Int? = null,
    @SerializedName("browserScreenWidth")
    val browserScreenWidth: Int? = null,
    @SerializedName("browserTimeZoneOffset")
    val browserTimeZoneOffset: Int? = null,
    @SerializedName("browserUserAgent")
    val browserUserAgent: String? = null,
    @SerializedName("browserAuthenticationWindow")
    val browserAuthenticationWindow: String? = null,

    @SerializedName("alertProposals")
    val alertProposals: AlertRequest? = null,
    @SerializedName("reminderRecurrentDelay")
    val reminderRecurrentDelay: String? = null,
    @SerializedName("stopOnAction")
    val stopOnAction: Boolean? = null
)
