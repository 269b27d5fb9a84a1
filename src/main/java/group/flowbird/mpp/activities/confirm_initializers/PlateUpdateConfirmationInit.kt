/*
 * Turns a plate-update order confirmation into the ConfirmationDataClass that
 * PlateUpdateConfirmationFragment displays. The confirmation is cast to OrderConfirmationJson. The
 * last order, its last transaction, the last parking ticket order and the parking ticket are then
 * read through null-safe calls, so a missing piece only leaves its own fields empty. The ticket
 * mode is fixed to PLATE_UPDATE, the ticket is always flagged digital and the payment API feature
 * is always on.
 */
package group.flowbird.mpp.activities.confirm_initializers

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.ConfirmationDataClass
import group.flowbird.mpp.activities.ResultActivity
import group.flowbird.mpp.enumeration.TicketMode
import group.flowbird.mpp.fragments.confirmation.PlateUpdateConfirmationFragment
import group.flowbird.mpp.fragments.vehicles.VehicleCategory
import group.flowbird.mpp.model.NoteCategory
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.getCustomDateTypeOne

/**
 * Classe de confirmation d'actualisation de plaque
 *
 */
internal class PlateUpdateConfirmationInit : ConfirmInitializer() {
    override fun getDataClass(
        context: ResultActivity,
        confirmation: ConfirmationModel,
        paymentMethod: PaymentMethodModel?
    ): ConfirmationDataClass {
        // The cast throws ClassCastException for any other ConfirmationModel type, so only order
        // confirmations may be routed to this initializer.
        val json = confirmation as OrderConfirmationJson
        val order = json.lastOrder
        // lastOrNull picks the most recent transaction. With no order, no transaction list or an
        // empty list, the masked card number stays null.
        val transaction = order?.transactions?.lastOrNull()
        val ticketOrder = json.lastParkingTicketOrder
        val ticket = json.parkingTicket
        // The note category is resolved from the ticket note's comment; without a ticket or note
        // list, getByTypeId receives null.
        val category = NoteCategory.getByTypeId(ticket?.noteList?.comment)
        // ticketDisplayId uses the last order's id and falls back to orderId when the order or its
        // id is null. The price is computed for the type of the chosen payment method and
        // converted to Float before it is formatted with the order currency.
        return ConfirmationDataClass(
            PlateUpdateConfirmationFragment::class.java.canonicalName,
            TicketMode.PLATE_UPDATE,
            lttType = ticketOrder?.productLabel,
            orderId = json.orderId,
            ticketDisplayId = json.lastOrder?.id ?: json.orderId,
            vehiclePlate = json.vehiclePlate,
            startTime = json.startDate?.getCustomDateTypeOne(context = context),
            endTime = json.endDate?.getCustomDateTypeOne(context = context),
            price = ParkeonUtils.getFormattedOrFreeAmount(
                context,
                json.getAmount(
                    context.flowbirdRepository,
                    PaymentMethodType.findForPaymentMethod(paymentMethod)
                ).toFloat(), json.currency
            ),
            rate = ticketOrder?.usertypeLabel,
            customCardMaskedNumber = transaction?.formattedMaskedPan,
            vehicleCategory = VehicleCategory.getByIdentifier(json.vehicleCategory),
            isDigitalTicket = true,
            finishButtonCustomTitle = context.getTranslatedString(R.string.activity_plate_update_button),
            unitPriceAmount = context.getTranslatedString(R.string.mpp_tap_to_pay),
            paymentCurrencyCode = json.currencyCode,
            noteText = json.note,
            noteCategory = category,
            hasPaymentApiFeature = true,
            paymentKind = getPaymentKind(json)
        )
    }
}
