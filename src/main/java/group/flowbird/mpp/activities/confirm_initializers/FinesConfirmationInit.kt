/*
 * Turns a fine-payment confirmation into the ConfirmationDataClass that the result screen shows
 * through FinesConfirmationFragment. The confirmation is cast to FineOrderConfirmation, and its
 * orderStatus picks the success or error title. Amounts, plate, note, vehicle category and payment
 * kind are copied or formatted into the result. Nothing is stored between calls.
 */
package group.flowbird.mpp.activities.confirm_initializers

import android.annotation.SuppressLint
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.ConfirmationDataClass
import group.flowbird.mpp.activities.ResultActivity
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.enumeration.TicketMode
import group.flowbird.mpp.fragments.confirmation.FinesConfirmationFragment
import group.flowbird.mpp.fragments.vehicles.VehicleCategory
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.json.FineOrderConfirmation
import group.flowbird.mpp.utils.ParkeonUtils
import java.util.Currency

class FinesConfirmationInit : ConfirmInitializer() {

  @SuppressLint("NewApi")
  override fun getDataClass(
      context: ResultActivity,
      confirmation: ConfirmationModel,
      paymentMethod: PaymentMethodModel?
  ): ConfirmationDataClass {

    // Hard cast: any other ConfirmationModel throws ClassCastException, so this initializer must
    // only be given fine confirmations.
    val fineOrderConfirmation = confirmation as FineOrderConfirmation

    // The status match is exact and case-sensitive, so any value other than "confirmed" (including
    // "Confirmed" or null) selects the error title.
    val title =
        context.getTranslatedString(
            if (fineOrderConfirmation.orderStatus == CONFIRMED_ORDER_STATUS)
                R.string.fine_payment_success_title
            else R.string.fine_payment_error_title
        )

    // Only a confirmed order gets secondary text; otherwise the field is null.
    val secondaryTitle =
        if (fineOrderConfirmation.orderStatus == CONFIRMED_ORDER_STATUS)
            context.getTranslatedString(R.string.fine_payment_success_text)
        else null

    val warning100 = context.uiParams.warning100

    val returnedFragmentTag = FinesConfirmationFragment::class.java.canonicalName
    // displaySuccess is true whatever the status, so only the titles tell success from failure.
    // Currency.getInstance throws if currencyCode is null or not an ISO 4217 code. totalAmount
    // feeds both the formatted price (as Float) and amount (as Double).
    return ConfirmationDataClass(
        fragmentCanonicalName = returnedFragmentTag,
        ticketMode = TicketMode.CREATE,
        ticketDisplayId = fineOrderConfirmation.orderId,
        fpsNumber = fineOrderConfirmation.getFineLegalId(),
        secondaryTitle = getConfirmationSecondaryTitleString(context, fineOrderConfirmation),
        vehiclePlate = fineOrderConfirmation.vehiclePlate,
        price =
            ParkeonUtils.getFormattedOrFreeAmount(
                context,
                fineOrderConfirmation.totalAmount.toFloat(),
                Currency.getInstance(fineOrderConfirmation.currencyCode)
            ),
        customCardMaskedNumber = context.getTranslatedString(2131953205),
        noteText = fineOrderConfirmation.note,
        displaySuccess = true,
        differentAccentColor = warning100,
        differentValuesColor = warning100,
        productType = ProductType.FINE,
        amount = fineOrderConfirmation.totalAmount.toDouble(),
        confirmationTitleString = title,
        confirmationSecondaryTitleString = secondaryTitle,
        vehicleCategory = VehicleCategory.getByIdentifier(fineOrderConfirmation.vehicleCategory),
        paymentKind = getPaymentKind(fineOrderConfirmation),
        currencyCode = fineOrderConfirmation.currencyCode,
    )
  }

  companion object {
    /**
     * Compared against orderStatus in getDataClass to choose between the success and error texts.
     */
    const val CONFIRMED_ORDER_STATUS = "confirmed"
  }
}
