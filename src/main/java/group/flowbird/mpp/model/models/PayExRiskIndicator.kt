/*
 * Holds optional PayEx purchase risk details: delivery, pre-order, reorder, gift card and pickup
 * address data. Every field is nullable and the class is Serializable.
 */
package group.flowbird.mpp.model.models

import java.io.Serializable

data class PayExRiskIndicator(
    val deliveryEmailAddress: String?,

    val deliveryTimeFrameIndicator: String?,

    val preOrderDate: String?,

    val preOrderPurchaseIndicator: String?,

    val shipIndicator: String?,

    val giftCardPurchase: Boolean?,

    val reOrderPurchaseIndicator: String?,

    val pickUpAddress: PayExPickUpAddress?
) : Serializable
