/*
 * Builds the ConfirmationDataClass for a shop cart order shown by OrderCartConfirmationFragment.
 * It takes the total, currency and article quantity from the confirmation's shopping data.
 */
package group.flowbird.mpp.activities.confirm_initializers

import group.flowbird.mpp.activities.ConfirmationDataClass
import group.flowbird.mpp.activities.ResultActivity
import group.flowbird.mpp.enumeration.TicketMode
import group.flowbird.mpp.fragments.confirmation.OrderCartConfirmationFragment
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.utils.ParkeonUtils

class OrderCartConfirmationInit : ConfirmInitializer() {

  override fun getDataClass(
      context: ResultActivity,
      confirmation: ConfirmationModel,
      paymentMethod: PaymentMethodModel?
  ): ConfirmationDataClass {

    // Soft cast: for another ConfirmationModel type, every shopping-derived field falls back
    // instead of throwing (total 0; currency, count and currencyCode null).
    val orderConfirmationJson = (confirmation as? OrderConfirmationJson)

    // totalAmount is text: "12.50" gives 12.5f, while a missing or unparseable value gives 0F.
    val totalAmount = (orderConfirmationJson?.shopping?.totalAmount)?.toFloatOrNull() ?: 0F
    val currency = orderConfirmationJson?.shopping?.currencyInstance

    // Total quantity over all articles of the cart
    val articleCount = orderConfirmationJson?.shopping?.articles?.sumOf { it.quantity?.toInt() ?: 0 }

    val returnedFragmentTag = OrderCartConfirmationFragment::class.java.canonicalName
    // orderId is read from the uncast confirmation, so it is filled even when the cast failed.
    // shouldDisplayReduction is always true here.
    return ConfirmationDataClass(
        fragmentCanonicalName = returnedFragmentTag,
        ticketMode = TicketMode.CREATE,
        confirmationTitleString = context.getTranslatedString(2131954159),
        confirmationSecondaryTitleString = context.getTranslatedString(2131954160),
        price = ParkeonUtils.getFormattedOrFreeAmount(context,
                                                      totalAmount,
                                                      currency),
        shouldDisplayReduction = true,
        numberOfProducts = articleCount,
        orderId = confirmation.orderId,
        currencyCode = orderConfirmationJson?.currencyCode
    )
  }
}
