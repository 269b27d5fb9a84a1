/*
 * Builds the ConfirmationDataClass for a reservation, displayed by
 * ReservationConfirmationFragment. Unlike the plate-update flow, the ticket mode comes from the
 * confirmation itself, and the plate and category are read from its vehicle object. Start and
 * duration values are produced only when a last parking ticket response exists. The amount is
 * computed once and feeds both the formatted price and the raw amount field.
 */
package group.flowbird.mpp.activities.confirm_initializers

import group.flowbird.mpp.activities.ConfirmationDataClass
import group.flowbird.mpp.activities.ResultActivity
import group.flowbird.mpp.fragments.confirmation.ReservationConfirmationFragment
import group.flowbird.mpp.fragments.vehicles.VehicleCategory
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.utils.IsoUtils
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.getCustomDateTypeOne

/**
 * Classe de confirmation de réservation
 *
 */
internal class ReservationConfirmInit : ConfirmInitializer() {
    override fun getDataClass(
        context: ResultActivity,
        confirmation: ConfirmationModel,
        paymentMethod: PaymentMethodModel?
    ): ConfirmationDataClass {
        // After this cast the parameter is smart-cast, so the later confirmation.xxx reads and
        // json refer to the same OrderConfirmationJson object.
        val json = confirmation as OrderConfirmationJson
        val ticketResponse = confirmation.lastParkingTicketResponse
        val ticketOrder = confirmation.lastParkingTicketOrder
        // Without a ticket response both holders are null. Otherwise the start holder is formatted
        // by IsoUtils from paidAndFreeDuration, and the duration holder is taken from the
        // confirmation.
        val (startDateHolder, durationDateHolder) = if (ticketResponse == null) {
            Pair(null, null)
        } else {
            Pair(IsoUtils.formatDate(ticketResponse.paidAndFreeDuration), confirmation.durationDateHolder)
        }

        // A null vehicle yields a null plate and a null category; otherwise its display label
        // becomes the shown plate.
        val (plateText, vehicleCategory) = if (confirmation.vehicle == null) {
            Pair(null, null)
        } else {
            Pair(confirmation.vehicle!!.displayLabel, confirmation.vehicle!!.category)
        }
        // This amount depends on the payment method's type; it is reused as a Float for display
        // and as a Double for amount.
        val price = json.getAmount(
            context.flowbirdRepository,
            PaymentMethodType.findForPaymentMethod(paymentMethod)
        )

        // canonicalName is nullable in Java reflection, hence the !!, which throws if it is null.
        return ConfirmationDataClass(
            ReservationConfirmationFragment::class.java.canonicalName!!,
            confirmation.ticketMode,
            orderId = json.orderId,
            ticketDisplayId = ticketResponse?.externalId,
            posLabel = ticketOrder?.posLabel,
            vehiclePlate = plateText,
            startTime = confirmation.startDate?.getCustomDateTypeOne(context = context),
            endTime = confirmation.endDate?.getCustomDateTypeOne(context = context),
            price = ParkeonUtils.getFormattedOrFreeAmount(context,
                price.toFloat(), json.currency),
            customCardMaskedNumber = confirmation.lastTransaction?.formattedMaskedPan,
            noteText = json.note,
            hasPaymentApiFeature = true,
            startDateHolder = startDateHolder,
            duration = durationDateHolder?.getShortMode(context),
            amount = price.toDouble(),
            vehicleCategory = VehicleCategory.getByIdentifier(vehicleCategory),
            paymentKind = getPaymentKind(confirmation),
            paymentCurrencyCode = confirmation.currencyCode,
            differentValuesColor = context.uiParams.secondary100
        )
    }
}
