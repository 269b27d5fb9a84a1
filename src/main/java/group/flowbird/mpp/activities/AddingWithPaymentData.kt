/*
 * Holds a card-creation token, payment system, accepted card types and optional order and product
 * details as a Parcelable.
 */
package group.flowbird.mpp.activities

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * Parcelize generates the parcel code from the constructor properties, so all five are written and
 * restored.
 */
@Parcelize
data class AddingWithPaymentData(
    val cardCreationToken: String?,
    val paymentSystemName: String?,
    val acceptedCardTypeNames: List<String>?,
    val orderId: String? = null,
    val productType: String? = null
) : Parcelable
