/*
 * Builds the confirmation data shown after a parking ticket starts, with mode CREATE and
 * StartConfirmationFragment. A Thinkpink variant is chosen when the ticket response theme maps to
 * the THINPARK operator and the UI feature flag is enabled; this variant adds a gradient card icon
 * and its own secondary title. For smooth-payment methods, the not-used and free-invoice messages
 * are joined into a banner. Otherwise the secondary title depends on whether the first ticket's
 * point of sale is off-street.
 */
package group.flowbird.mpp.activities.confirm_initializers

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.ConfirmationDataClass
import group.flowbird.mpp.activities.ResultActivity
import group.flowbird.mpp.enumeration.InterParkingOperator
import group.flowbird.mpp.enumeration.TicketMode
import group.flowbird.mpp.fragments.confirmation.StartConfirmationFragment
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.map.pos.PosClassType
import group.flowbird.mpp.utils.getMediumDate
import group.flowbird.mpp.utils.getShortTime
import group.flowbird.mpp.utils.isNotNullOrEmpty

/**
 * Classe de confirmation d'un démarrage de ticket
 *
 */
internal class StartConfirmationInit : ConfirmInitializer() {
    override fun getDataClass(
        context: ResultActivity,
        confirmation: ConfirmationModel,
        paymentMethod: PaymentMethodModel?
    ): ConfirmationDataClass {
        val json = confirmation as OrderConfirmationJson
        val ticketResponse = json.lastParkingTicketResponse

        val confirmationTheme = ticketResponse?.confirmationTheme
        // Both the operator match and the feature flag are required; either one alone leaves the
        // standard layout and no card icon.
        val isThinkpink =
            (InterParkingOperator.getByName(confirmationTheme) == InterParkingOperator.THINPARK) && context.uiParams.isThinkpinkLogoFeatureEnabled

        val card =
            if (isThinkpink) R.drawable.drawable_gradient_card_thinkpink else null
        val endDate = json.endDate?.getMediumDate(context = context)
        // Joins the medium date and the short time with a space. Without an end date this is the
        // empty string, so the title templates still build.
        val formattedEndDate = if (endDate != null) endDate + " " + json.endDate?.getShortTime(context = context) else ""

        var freeInvoiceText: String? = null
        var smoothPaymentUid: String? = null
        // Only methods whose PSP equals the smooth-payment type can produce a banner or a smooth
        // uid; every other method leaves both null.
        if (paymentMethod != null) {
            if (paymentMethod.data?.psp == PaymentMethodType.SMOOTH_PAYMENT.type) {
                val notUsedMessage: String = StringBuilder().apply {
                    // notUsed and freeInvoiceMessage are compared to true, so a null flag counts
                    // as false.
                    if (paymentMethod.data!!.notUsed == true)
                        append(context.getTranslatedString(R.string.smooth_not_used_msg))
                    if (paymentMethod.data!!.freeInvoiceMessage == true) {
                        // The space is appended even when the not-used message was skipped. For
                        // example, notUsed false with freeInvoiceMessage true gives a banner that
                        // starts with a space.
                        append(" ")
                        append(context.getTranslatedString(R.string.smooth_free_invoice_email_msg))
                    }
                }.toString()
                // When neither flag is set, the builder stays empty, so the banner and the uid
                // both stay null. The uid is passed only together with a banner.
                freeInvoiceText = if (notUsedMessage.isNotNullOrEmpty()) notUsedMessage else null
                if (notUsedMessage.isNotNullOrEmpty()) smoothPaymentUid = paymentMethod.uid
            }
        }

        return ConfirmationDataClass(
            StartConfirmationFragment::class.java.canonicalName,
            TicketMode.CREATE,
            confirmationTitleString = context.getTranslatedString(R.string.activity_parking_mode_button),
            confirmationSecondaryTitleString = if (isThinkpink) {
                "${context.getTranslatedString(R.string.activity_thinkpink_confirmation_desc)} " +
                        formattedEndDate + "\n" + context.getTranslatedString(R.string.activity_thinkpink_note)
            } else {
                // Off-street points of sale show the first order's POS label followed by a
                // parenthesised POS text instead of the end-date message.
                if(json.firstParkingTicketResponse?.posClass ==  PosClassType.OFF_STREET){
                    var posText = ""
                    // With the flag off, or with neither alternate name nor number present, the
                    // parentheses are left empty.
                    if(context.uiParams.isShowPosNumberEnabled){
                        var posName = json.firstOrder?.parkingTicketOrder?.posAlternateName
                        // The alternate name is preferred; the POS number replaces it when the
                        // name is null or empty.
                        if (posName.isNullOrEmpty()){
                            posName = json.firstOrder?.parkingTicketOrder?.posNumber
                        }
                        posText =  "${posName ?: ""}"

                    }
                     "${json.firstOrder?.parkingTicketOrder?.posLabel} ($posText)"
                } else
                {   "${context.getTranslatedString(R.string.activity_offer_start_message)} $formattedEndDate"}
            },
            orderId = json.orderId,
            iconResId = card,
            noteText = json.note,
            hasPaymentApiFeature = true,
            bannerText = freeInvoiceText,
            smoothUid = smoothPaymentUid,
            amount = json.getAmount(
                context.flowbirdRepository,
                PaymentMethodType.findForPaymentMethod(paymentMethod)
            ).toDouble(),
            posClass = json.firstParkingTicketResponse?.posClass,
            paymentCurrencyCode = json.currencyCode
        )
    }
}
