/*
 * Builds the ConfirmationDataClass for the screen shown after a session starts, pointing at
 * StartSessionConfirmationFragment in CREATE mode. The order confirmation supplies the ids, plate,
 * start time, note and currency, and the last parking ticket order supplies the zone named in the
 * secondary title.
 */
package group.flowbird.mpp.activities.confirm_initializers.parkbee

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.ConfirmationDataClass
import group.flowbird.mpp.activities.ResultActivity
import group.flowbird.mpp.activities.confirm_initializers.ConfirmInitializer
import group.flowbird.mpp.enumeration.TicketMode
import group.flowbird.mpp.fragments.confirmation.StartSessionConfirmationFragment
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.utils.getCustomDateTypeOne

class StartSessionConfirmationInit : ConfirmInitializer() {

    override fun getDataClass(context: ResultActivity, confirmation: ConfirmationModel, paymentMethod: PaymentMethodModel?): ConfirmationDataClass {
        // Throws ClassCastException unless confirmation is an OrderConfirmationJson.
        val json = confirmation as OrderConfirmationJson

        val zone = json.lastParkingTicketOrder

        // The zone number is wrapped in parentheses and passed as the second argument of
        // off_street_title, after the zone label. No end time, price or amount is set here, and
        // the banner carries the refund notice.
        return ConfirmationDataClass(
          fragmentCanonicalName = StartSessionConfirmationFragment::class.java.canonicalName,
          ticketMode = TicketMode.CREATE,
          orderId = json.orderId,
          transactionId = json.orderId,
          confirmationTitleString = context.getTranslatedString(R.string.confirmation_recurring_started),
          confirmationSecondaryTitleString = String.format(context.getString(R.string.off_street_title), zone?.posLabel, "(${zone?.posNumber})"),
          vehiclePlate = confirmation.vehiclePlate,
          startTime = json.startDate?.getCustomDateTypeOne(context = context),
          noteText = json.note,
          isParkingConfirm = true,
          bannerText = context.getTranslatedString(R.string.refund_notice),
          currency = json.currencyCode
        )
    }
}
