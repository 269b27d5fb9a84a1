/*
 * Builds the ConfirmationDataClass for a newly created on-street parking ticket, which
 * OnStreetConfirmationFragment shows. The confirmation is cast to OrderConfirmationJson. Its last
 * parking ticket order, last transaction and last ticket response supply most fields, and each
 * field becomes null when its source object is absent. The payment method passed in only affects
 * the computed amount and the extra message and card uid shown for smooth payment.
 */
package group.flowbird.mpp.activities.confirm_initializers

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.ConfirmationDataClass
import group.flowbird.mpp.activities.ResultActivity
import group.flowbird.mpp.enumeration.InterParkingOperator
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.enumeration.TicketMode
import group.flowbird.mpp.fragments.confirmation.OnStreetConfirmationFragment
import group.flowbird.mpp.fragments.vehicles.VehicleCategory
import group.flowbird.mpp.model.CardType
import group.flowbird.mpp.model.DateHolder
import group.flowbird.mpp.model.NoteCategory
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.utils.IsoUtils
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.getCustomDateTypeFive
import group.flowbird.mpp.utils.isNotNullOrEmpty

class OnStreetConfirmationCreateInit : ConfirmInitializer() {

    override fun getDataClass(
        context: ResultActivity,
        confirmation: ConfirmationModel,
        paymentMethod: PaymentMethodModel?
    ): ConfirmationDataClass {
        // Hard cast; a confirmation of another type throws ClassCastException.
        val orderConfirmationJson = confirmation as OrderConfirmationJson

        // Three states: null when the product is not LONG_TERM or not renewable, otherwise the
        // order's auto-renewal flag, so the screen can leave out the renewal info entirely.
        val isRenewalActivated: Boolean? =
            if (orderConfirmationJson.productType == ProductType.LONG_TERM
                && orderConfirmationJson.isRenewable()
            ) {
                orderConfirmationJson.isAutoRenewal()
            } else {
                null
            }

        val lastTransaction = orderConfirmationJson.lastTransaction

        val usedCardNumber = lastTransaction?.formattedMaskedPan

        // The operator icon needs both the THINPARK theme and the feature flag from uiParams; null
        // means no icon.
        val operatorImageId = if (InterParkingOperator.getByName(
                orderConfirmationJson
                    .theme
            ) == InterParkingOperator.THINPARK
            && context.uiParams.isThinkpinkLogoFeatureEnabled
        ) {
            R.drawable.ic_parking_thinkpark
        } else {
            null
        }

        val lastParkingTicketOrder = orderConfirmationJson.lastParkingTicketOrder

        // Both values are null when there is no last order or it has no vehicle.
        val (vehicleLicense, vehicleCategory) =
            lastParkingTicketOrder?.vehicle?.let {
                Pair(it.displayLabel, it.category)
            }
                ?: Pair<String?, String?>(null, null)

        val ticketId = lastParkingTicketOrder?.validationCode
        val zoneNumber = lastParkingTicketOrder?.space
        val isFpsActive = orderConfirmationJson.isFpsActive()

        // Both are null without a last ticket response. The second value comes from the
        // confirmation's own durationDateHolder, not from the response.
        val (paidAndFreeDuration, durationDateHolder) = orderConfirmationJson.lastParkingTicketResponse?.let { res ->
            return@let Pair(
                IsoUtils.formatDate(res.paidAndFreeDuration),
                (orderConfirmationJson.durationDateHolder)
            )
        }
            ?: Pair<DateHolder?, DateHolder?>(null, null)

        // let is called on a possibly null comment, so getByTypeId also receives null when no note
        // list or comment exists.
        val noteCategory = orderConfirmationJson.parkingTicket?.noteList?.comment.let { NoteCategory.getByTypeId(it) }

        val usertype = lastParkingTicketOrder?.usertypeLabel

        val (smoothPaymentMessage, smoothPaymentMethodUid) =
            if (paymentMethod?.data?.psp == PaymentMethodType.SMOOTH_PAYMENT.type) {

                val message = StringBuilder()
                // The !! assertions rely on the psp match above having found a non-null data.
                val data = paymentMethod!!.data!!

                if (data.notUsed == true)
                    message.append(context.getTranslatedString(R.string.smooth_credit_card_unavailable_but_still_usable))

                if (data.freeInvoiceMessage == true)
                    message.append(" ").append(context.getTranslatedString(R.string.smooth_credit_card_free_periods_because_fleet_account))

                // Example: with notUsed and freeInvoiceMessage both true the text is "A B". With
                // only freeInvoiceMessage true it is " B" with a leading space. With neither, the
                // builder stays empty, and takeIf turns it into null when isNotNullOrEmpty rejects
                // it.
                val messageText = message.toString().takeIf { it.isNotNullOrEmpty() }

                // The card uid is only shown together with a message
                Pair(
                    messageText,
                    if (messageText.isNotNullOrEmpty()) paymentMethod.uid else null
                )
            } else {

                Pair<String?, String?>(null, null)

            }

        // The confirmation computes the amount itself from the repository and the payment method
        // type matched for paymentMethod, which may be null.
        val amount = orderConfirmationJson.getAmount(context.flowbirdRepository, PaymentMethodType.findForPaymentMethod(paymentMethod))

        val returnedFragmentTag = OnStreetConfirmationFragment::class.java.canonicalName
        // lttType is only set for LONG_TERM products. posLabel falls back from posNumber to
        // posAlternateName. shouldDisplayReduction follows whether a zone number is present.
        // durationDateHolder is passed both as endTimeString and as durationDateHolder.
        return ConfirmationDataClass(
                fragmentCanonicalName = returnedFragmentTag,
                ticketMode = TicketMode.CREATE,
                lttType = if (orderConfirmationJson.productType == ProductType.LONG_TERM) {
                    lastParkingTicketOrder?.productLabel
                } else {
                    null
                },
                isAutoRenewal = isRenewalActivated,
                ticketDisplayId = orderConfirmationJson.orderId,
                orderId = orderConfirmationJson.orderId,
                zoneNumber = zoneNumber,
                iconResId = operatorImageId,
                vehiclePlate = vehicleLicense,
                startTime = orderConfirmationJson.startDate?.getCustomDateTypeFive(context = context),
                endTime = orderConfirmationJson.endDate?.getCustomDateTypeFive(context = context),
                rate = usertype,
                redeemCode = ticketId,
                price = ParkeonUtils.getFormattedOrFreeAmount(
                    context,
                    amount.toFloat(),
                    orderConfirmationJson.currency
                ),
                customCardMaskedNumber = if (CardType.PCARD.type.equals(
                        orderConfirmationJson.lastTransaction?.cardType,
                        true
                    ) && (usedCardNumber?.length ?: 0) > 4
                ) {
                    // For a PCARD card type (compared ignoring case) with more than four
                    // characters, only the last four are re-masked, so "************1234" passes
                    // "1234" to getMaskedPan. Other cards show formattedMaskedPan unchanged.
                    DynamicViewUtils.getMaskedPan(usedCardNumber!!.run {
                        substring(
                            length - 4,
                            length
                        )
                    })
                } else {
                    usedCardNumber
                },
                noteText = orderConfirmationJson.note,
                displaySuccess = true,
                isFpsActive = isFpsActive,
                posLabel = lastParkingTicketOrder?.posNumber ?: lastParkingTicketOrder?.posAlternateName,
                duration = paidAndFreeDuration?.getShortMode(context),
                endTimeString = durationDateHolder,
                shouldDisplayReduction = zoneNumber.isNotNullOrEmpty(),
                amount = amount.toDouble(),
                noteCategory = noteCategory,
                vehicleCategory = VehicleCategory.getByIdentifier(vehicleCategory),
                paymentKind = getPaymentKind(orderConfirmationJson),
                smoothMessage = smoothPaymentMessage,
                smoothPaymentMethodUid = smoothPaymentMethodUid,
                currencyCode = orderConfirmationJson.currencyCode,
                paidAndFreeDateHolder = paidAndFreeDuration,
                durationDateHolder = durationDateHolder
            )
    }
}
