/*
 * Turns the order confirmation for a stopped parking ticket into the ConfirmationDataClass shown
 * by StopConfirmationFragment. getDataClass casts the model to OrderConfirmationJson, works out
 * intermediate values from it (standby flag, logo, vehicle, durations, note category, card number,
 * terminal number and paid amount), then passes them into one constructor call. The ResultActivity
 * supplies translated strings, the logo feature flag and the repository used for the paid amount.
 */
package group.flowbird.mpp.activities.confirm_initializers

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.ConfirmationDataClass
import group.flowbird.mpp.activities.ResultActivity
import group.flowbird.mpp.enumeration.InterParkingOperator
import group.flowbird.mpp.enumeration.TicketMode
import group.flowbird.mpp.fragments.confirmation.StopConfirmationFragment
import group.flowbird.mpp.fragments.vehicles.VehicleCategory
import group.flowbird.mpp.model.CardType
import group.flowbird.mpp.model.NoteCategory
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.utils.IsoUtils
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.getCustomDateTypeFive

class StopConfirmationInit : ConfirmInitializer() {

    /**
     * Expects confirmation to be an OrderConfirmationJson, because the cast below throws
     * ClassCastException for any other model; paymentMethod may be null.
     */
    override fun getDataClass(context: ResultActivity, confirmation: ConfirmationModel, paymentMethod: PaymentMethodModel?): ConfirmationDataClass {
        val json = confirmation as OrderConfirmationJson
        // Standby applies only when the flag is exactly true, so a missing ticket or a null flag
        // counts as not standby. In standby the secondary title uses the standby text, and the
        // price shows the not-applicable text instead of the total.
        val isStandby = json.parkingTicket?.isPRDBFailure == true

        // The logo needs both the THINPARK theme and the feature flag; otherwise iconResId is
        // null.
        val thinParkLogo = if (InterParkingOperator.getByName(json.theme) == InterParkingOperator.THINPARK
            && context.uiParams.isThinkpinkLogoFeatureEnabled
        ) R.drawable.ic_thinkpink_logo else null

        // Without a vehicle, both the plate and the category are null.
        val (regNumber, vehicleCategory) = json.vehicle?.run {
            displayLabel to category
        } ?: (null to null)

        val zoneName = json.lastParkingTicketOrder?.validationCode
        val parkingSpace = json.lastParkingTicketOrder?.space
        val parkingType = json.firstOrder?.parkingTicketOrder?.usertypeLabel

        // Both values are set only when the last ticket response exists. The formatted
        // paid-and-free duration fills time and paidAndFreeDateHolder, and the confirmation's own
        // holder fills duration, in short mode, and durationDateHolder.
        val (paidFreeDuration, paidDuration) = json.lastParkingTicketResponse?.run {
            IsoUtils.formatDate(paidAndFreeDuration) to json.durationDateHolder
        } ?: (null to null)

        val noteList = json.parkingTicket?.noteList
        val transactionType = noteList?.comment
        // The category is looked up from the note list comment, which is null when the ticket or
        // its note list is missing.
        val noteCat = NoteCategory.getByTypeId(transactionType)
        var pan = json.lastConfirmedTransaction?.formattedMaskedPan
        // PCARD payments only show the last four digits of the card
        if(pan != null && CardType.PCARD.type.equals(json.lastTransaction?.cardType, true) && pan.length > 4) {
            // Example: a 12-character pan ending in 1234 gives substring(8, 12) = "1234", which
            // getMaskedPan masks again. Pans of four characters or fewer are kept as they are, and
            // the card type match ignores case.
            val splitPan = pan.substring(pan.length - 4, pan.length)
            pan = DynamicViewUtils.getMaskedPan(splitPan)
        }
        // Fall back to the alternate name when the terminal has no number
        val posNumber = json.lastParkingTicketOrder?.posNumber ?: json.lastParkingTicketOrder?.posAlternateName
        // The amount depends on the payment type found for paymentMethod. It is separate from the
        // price, which formats totalAmount.
        val paidAmount = json.getAmount(context.flowbirdRepository, PaymentMethodType.findForPaymentMethod(paymentMethod))

        // Of the EV values, only evFeeAmount and evAmount, along with parkingAmount, are formatted
        // as currency strings; the rest are passed through as the ticket holds them. paymentKind
        // falls back to the payment method's psp when getPaymentKind gives null.
        return ConfirmationDataClass(
            fragmentCanonicalName = StopConfirmationFragment::class.java.canonicalName,
            ticketMode = TicketMode.STOP,
            orderId = json.orderId,
            transactionId = json.orderId,
            iconResId = thinParkLogo,
            confirmationTitleString = context.getTranslatedString(R.string.confirmation_parking_ended),
            confirmationSecondaryTitleString = if (isStandby) context.getTranslatedString(R.string.standby_text)
                            else context.getTranslatedString(R.string.confirmation_parking_purchased),
            startTime = json.startDate?.getCustomDateTypeFive(context = context),
            endTime = json.endDate?.getCustomDateTypeFive(context = context),
            posLabel = zoneName,
            vehiclePlate = regNumber,
            parkingType = parkingType,
            price = if (isStandby) {
                context.getTranslatedString(R.string.no_applicable)
            } else {
                // The total is converted to Float and formatted with the order's currency.
                ParkeonUtils.getFormattedOrFreeAmount(context, json.totalAmount.toFloat(), json.currency)
            },
            customCardMaskedNumber = pan,
            noteText = json.note,
            isParkingConfirm = true,
            isFpsActive = json.isFpsActive(),
            zoneNumber = posNumber,
            duration = paidDuration?.getShortMode(context),
            time = paidFreeDuration,
            space = parkingSpace,
            isAddingNoteEnabled = true,
            amount = paidAmount.toDouble(),
            noteCategory = noteCat,
            vehicleCategory = VehicleCategory.getByIdentifier(vehicleCategory),
            paymentKind = getPaymentKind(json) ?: paymentMethod?.data?.psp,
            currency = json.currencyCode,
            chargeConsumption = json.parkingTicket?.chargeConsumption,
            newEvTaxAmount = json.parkingTicket?.newEvTaxAmount,
            newEvFeeAmount = json.parkingTicket?.newEvFeeAmount,
            newEvChargeAmount = json.parkingTicket?.newEvChargeAmount,
            newEvAmount = json.parkingTicket?.newEvAmount,
            evTaxAmount = json.parkingTicket?.evTaxAmount,
            evFeeAmount = json.parkingTicket?.evFeeAmount?.let { ParkeonUtils.getFormattedOrFreeAmount(context, it.toFloat(), json.currency) },
            evChargeAmount = json.parkingTicket?.evChargeAmount,
            evAmount = json.parkingTicket?.evAmount?.let { ParkeonUtils.getFormattedOrFreeAmount(context, it.toFloat(), json.currency) },
            parkingAmount = json.parkingTicket?.parkingAmount?.let { ParkeonUtils.getFormattedOrFreeAmount(context, it.toFloat(), json.currency) },
            totalAmount = json.parkingTicket?.totalAmount,
            paidAndFreeDateHolder = paidFreeDuration,
            durationDateHolder = paidDuration
        )
    }
}
