/*
 * Builds the ConfirmationDataClass for the screen shown after a session stops, pointing at
 * StopSessionConfirmationFragment in STOP mode. Besides the ids, plate, start and end times and
 * currency taken from the order confirmation, it computes the paid amount, formats the ticket
 * total as the price, and looks up a support phone number from the account's favourite country.
 */
package group.flowbird.mpp.activities.confirm_initializers.parkbee

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.ConfirmationDataClass
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.activities.ResultActivity
import group.flowbird.mpp.activities.confirm_initializers.ConfirmInitializer
import group.flowbird.mpp.enumeration.TicketMode
import group.flowbird.mpp.fragments.confirmation.StopSessionConfirmationFragment
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.getCustomDateTypeOne

class StopSessionConfirmationInit : ConfirmInitializer() {

    override fun getDataClass(context: ResultActivity, confirmation: ConfirmationModel, paymentMethod: PaymentMethodModel?): ConfirmationDataClass {
        // Any ConfirmationModel that is not an OrderConfirmationJson makes this cast throw.
        val json = confirmation as OrderConfirmationJson

        // amount comes from getAmount for the payment type found for paymentMethod, while price
        // parses the ticket's totalAmount text. A missing or non-numeric total, such as "abc",
        // gives a null price instead of throwing. supportNumber is null when no favourite country,
        // contact or phone number is found.
        return ConfirmationDataClass(
          fragmentCanonicalName = StopSessionConfirmationFragment::class.java.canonicalName,
          ticketMode = TicketMode.STOP,
          orderId = json.orderId,
          transactionId = json.orderId,
          confirmationTitleString = context.getTranslatedString(R.string.confirmation_parking_ended),
          confirmationSecondaryTitleString = context.getTranslatedString(R.string.confirmation_parking_paid),
          amount = json.getAmount(context.flowbirdRepository, PaymentMethodType.findForPaymentMethod(paymentMethod)).toDouble(),
          price = json.parkingTicket?.totalAmount?.toFloatOrNull()?.let { ParkeonUtils.getFormattedOrFreeAmount(context, it, json.currency) },
          startTime = json.startDate?.getCustomDateTypeOne(context = context),
          endTime = json.endDate?.getCustomDateTypeOne(context = context),
          vehiclePlate = confirmation.vehiclePlate,
          supportNumber = NoTitleActivity.getUserFavouriteCountry(context.flowbirdRepository.accountRepository)?.contact?.phoneNumber,
          bannerText = context.getTranslatedString(R.string.refund_notice),
          currency = json.currencyCode
        )
    }
}
