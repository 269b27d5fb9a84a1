/*
 * Turns each result that a parking view model emits into a screen change or a dialog.
 * observeParkingFlow ties viewModel.parkingOrderResult to the fragment's view lifecycle through
 * FlowObserver and switches on the result type. Navigation results go to screenManager with an
 * argument bundle built from the result. Dialog results call the private helpers below, which
 * build popups from the fragment's uiParams and translated strings. Some of those popups call back
 * into the view model, through handleParkingOptions, initDuplicateTicketParking,
 * initParkingOrderConfirmation, updateParkingOptions or setUserTypeCategory, which in turn can
 * emit the next result into the same flow.
 */
package group.flowbird.mpp.parking.presentation

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import group.flowbird.mpp.R
import group.flowbird.mpp.dialogs.DuplicateTicketDialog
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.fragments.AbstractFragment
import group.flowbird.mpp.fragments.CircularPaymentFragment
import group.flowbird.mpp.fragments.InvalidsCardFragment
import group.flowbird.mpp.fragments.PaymentSummaryFragment
import group.flowbird.mpp.fragments.ProductFragment
import group.flowbird.mpp.fragments.account.productOrder.AccountSelectProductOrderFragment
import group.flowbird.mpp.fragments.offstreet.OffStreetPayForParkingFragment
import group.flowbird.mpp.fragments.parking.ParkingPayBySpaceFragment
import group.flowbird.mpp.fragments.parking.StatusListFragment
import group.flowbird.mpp.fragments.parking.VarioflexFragment
import group.flowbird.mpp.fragments.payment.offstreet.parkbee.ParkbeeStartSessionFragment
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.customer.UserTypeCategory
import group.flowbird.mpp.model.pojo.events.Event
import group.flowbird.mpp.parking.data.repository.model.UserType
import group.flowbird.mpp.parking.domain.ParkingOrderResult
import group.flowbird.mpp.utils.ApplicationUtils
import group.flowbird.mpp.utils.FlowObserver
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.errorManagement.ErrorWording
import group.flowbird.mpp.utils.getCurrentUTC
import group.flowbird.mpp.utils.getCustomDateTypeFive
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.utils.utcToOffset
import group.flowbird.mpp.views.Popup
import java.time.ZoneId
import java.util.Currency
import kotlinx.coroutines.flow.onEach

/**
 * Uses viewLifecycleOwner, so call it only once the fragment's view exists. The optional
 * parameters each serve one branch: event and timestamp are read only for GoToArriveParking,
 * errorListener only for ShowCreationExpiredError, and arguments only for
 * OrderConfirmationStarted. Leaving them at their defaults just turns those branches into no data,
 * no callback or a null bundle.
 */
fun AbstractFragment.observeParkingFlow(
    viewModel: ParkingViewModelDelegate,
    event: Event? = null,
    timestamp: Long = 0L,
    errorListener: ((Context, Int) -> Unit)? = null,
    arguments: Bundle? = null
) {
    viewModel.parkingOrderResult
        .onEach {
            // Checked on every emission, including results that only show a dialog, so a null
            // screenManager throws IllegalArgumentException even for popup-only results.
            val screenManager = requireNotNull(screenManager)
            when (val result = it) {
                is ParkingOrderResult.GoToArriveParking -> {
                    // Each event field is passed through a safe call, so a null event forwards
                    // null name, venue name and start time next to the position and timestamp.
                    screenManager.goToFragment(
                        OffStreetPayForParkingFragment::class.java.canonicalName,
                        OffStreetPayForParkingFragment.createArguments(
                            result.pos,
                            event,
                            event?.name,
                            event?.venue?.name,
                            getDateFromString(event?.startTime)?.utcToOffset(ZoneId.of(event?.timezone)),
                            timestamp
                        )
                    )
                }
                is ParkingOrderResult.GoToParkbeeParking -> {
                    screenManager.goToFragment(
                        ParkbeeStartSessionFragment::class.java.canonicalName,
                        ParkbeeStartSessionFragment.createArguments(result.pos)
                    )
                }
                is ParkingOrderResult.GoToVarioflexParking -> {
                    screenManager.goToFragment(VarioflexFragment::class.java.name,null)
                }
                is ParkingOrderResult.GoToPayBySpaceParking -> {
                    screenManager.goToFragment(ParkingPayBySpaceFragment::class.java.canonicalName,null)
                }
                is ParkingOrderResult.GoToParkingStatusList -> {
                    // Bundle keys in this function are string literals, so renaming one means
                    // matching it wherever the bundle is read.
                    screenManager.goToFragment(
                        StatusListFragment::class.java.canonicalName,
                        bundleOf("group.flowbird.mpp#noParkingRightsCheck" to result.noParkingRightsCheck)
                    )
                }
                is ParkingOrderResult.GoToSelectParkingProducts -> {
                    screenManager.goToFragment(
                        ProductFragment::class.java.canonicalName,
                        bundleOf("com.parkeon-mpp.androidapp.sis_theme" to result.parkingTheme)
                    )
                }
                is ParkingOrderResult.GoToSelectParkingTimeCircular -> {
                    screenManager.goToFragment(
                        CircularPaymentFragment::class.java.canonicalName,
                        bundleOf(
                            "group.flowbird.mpp#noParkingRightsCheck" to result.noParkingRightsCheck,
                            "com.parkeon-mpp.androidapp.sis_theme" to result.parkingTheme
                        )
                    )
                }
                is ParkingOrderResult.ParkingEligibility -> {
                    showParkingEligibilityPopup()
                }
                is ParkingOrderResult.OrderConfirmationStarted -> {
                    // When the arguments parameter is null, the summary screen gets no bundle and
                    // neither flag below is set. Otherwise the caller's bundle is changed in place
                    // and forwarded.
                    screenManager.goToFragment(
                        PaymentSummaryFragment::class.java.canonicalName,
                        arguments?.apply {
                            putBoolean("com.parkeon-mpp.androidapp.force_antiduplicate", true)
                            // Read from the fragment's own arguments, not the bundle being filled.
                            // It falls back to false when the key is absent or the fragment has no
                            // arguments, so a fragment started with the flag true passes true on.
                            val forfeitTariffSelected =
                                this@observeParkingFlow.arguments?.getBoolean("forfeit tariff selected", false)
                                    ?: false
                            putBoolean("forfeit tariff selected", forfeitTariffSelected)
                        })
                }
                is ParkingOrderResult.ShowCMIDialog -> {

                    // On OK, a result that asks for details opens the invalid-card screen.
                    // Otherwise the parking options are handled again with true, using the
                    // screenManager captured above.
                    showCmiDialog(
                            result.userType,
                            result.currency
                        ) {
                            if (result.isRequestDetails) {
                                screenManager.goToFragment(
                                    InvalidsCardFragment::class.java.canonicalName,
                                    null
                                )
                            } else {
                                viewModel.handleParkingOptions(true)
                            }
                        }

                }
                is ParkingOrderResult.ShowExistingPermitFound -> {
                    // Continue repeats the parking-option handling with true and the result's own
                    // noParkingRightsCheck, so the check flag survives the detour through the
                    // popup.
                    showExistingPermitPopup(result.isPermitExisting) {
                        viewModel.handleParkingOptions(
                            true,
                            result.noParkingRightsCheck
                        )
                    }
                }
                is ParkingOrderResult.ParkingRefused -> {
                    showErrorDialog(null, R.string.parking_not_allowed_error)
                }
                is ParkingOrderResult.ParkingRefusedDueToForceRotation -> {
                    showErrorDialog(
                        R.string.parking_force_rotation_error_title,
                        R.string.parking_force_rotation_error_message
                    )
                }
                is ParkingOrderResult.ParkingMotorcycleRefused -> {
                    // Shows nothing when no title string exists for the prefix (see
                    // showWordingPopup).
                    showWordingPopup(result.wordingKeyPrefix)
                }
                is ParkingOrderResult.ShowDuplicateTicketFound -> {
                    // Confirming restarts duplicate-ticket parking with the same position,
                    // vehicle, location and isForce the result carried.
                    displayDuplicateTicketDialog {
                        viewModel.initDuplicateTicketParking(
                            result.pos,
                            result.vehicle,
                            result.currentLocation,
                            result.isForce
                        )
                    }
                }
                is ParkingOrderResult.ShowDuplicateTicketForParkingOrderConfirmationInit -> {
                    displayDuplicateTicketDialog {
                        viewModel.initParkingOrderConfirmation(result.order, result.isForce)
                    }
                }
                is ParkingOrderResult.ShowError -> {
                    // A timeout gets a retry popup, a free zone gets the generic no-parking
                    // dialog, and every other wording goes to onUnSuccessResponse.
                    when (result.parkeonApiError.errorWording) {
                        ErrorWording.PRDB_REQUEST_TIMEOUT -> {
                            // return@onEach drops only this emission when the fragment has no
                            // activity; later results are still handled.
                            val activity = activity ?: return@onEach
                            Popup(activity, uiParams)
                                .apply {
                                    setPositiveButton(R.string.retry_button_text) { dialog, _ ->
                                        viewModel.updateParkingOptions(getCurrentUTC(), true)
                                        dialog.dismiss()
                                    }
                                    setNegativeButton(R.string.cancel_button_text)
                                    setMessage(result.parkeonApiError.messageId)
                                }
                                .also { displayDialog(it) }
                        }
                        ErrorWording.FREE_ZONE_MESSAGE -> {
                            showGenericErrorDialog()
                        }
                        else -> onUnSuccessResponse(result.parkeonApiError)
                    }
                }
                is ParkingOrderResult.ShowResidentRequired -> {
                    showResidentRequiredPopup(viewModel)
                }
                is ParkingOrderResult.ShowCreationExpiredError -> {
                    // Nothing is shown when no errorListener was passed or the fragment has no
                    // context.
                    errorListener?.invoke(context ?: return@onEach, result.error.messageId)
                }
                is ParkingOrderResult.ShowValidFpsError -> {
                    val context = context ?: return@onEach

                    // An absent expiry date becomes an empty string, so the format call still gets
                    // its one argument.
                    val expirationDate = result.offsetDateTime?.getCustomDateTypeFive(context = context) ?: ""
                    // The translated message acts as the format pattern, with the formatted expiry
                    // date as its single argument.
                    val message = String.format(
                        getTranslatedString(result.parkeonApiError.messageId),
                        expirationDate
                    )
                    displayMessage(message)
                }
                // EV results and bare wordings are handled by the EV and payment summary screens.
                else -> Unit
            }
        }
        .let { FlowObserver(viewLifecycleOwner, it) {} }
}

/**
 * Builds a centered message made of the bold title, a blank line, the user type's message and a
 * line break, followed by the FPS amount when that applies. OK runs positiveButtonAction and then
 * dismisses; Cancel only dismisses.
 */
private fun AbstractFragment.showCmiDialog(
    userType: UserType,
    currency: String,
    positiveButtonAction: () -> Unit
) {

    val activity = activity
    val dialog = Popup(
        requireContext(),
        R.drawable.ic_info_blue_400,
        uiParams.primary100,
        uiParams.black50,
        uiParams.secondary100,
    )
    val title = getTranslatedString(R.string.title_recharge_vignette)
    val messageKey = "${userType.wordingKeyPrefix}.message"
    // getIdentifier returns 0 when no string resource has this name, which is what the messageId
    // check below relies on.
    val messageId = resources.getIdentifier(
        messageKey,
        "string",
        activity?.packageName
    )
    // Falls back to the dynamic wording, then to the default text, when no string resource matches the key
    val message = if (messageId != 0) {
        getTranslatedString(messageId)
    } else {
        getDynamicTranslatedString(
            messageKey, getTranslatedString(R.string.texte_recharge_vignette)
        ) ?: getTranslatedString(R.string.texte_recharge_vignette)
    }
    val builder = SpannableStringBuilder()
        .append(ApplicationUtils.formatHtmlString("<b><font color='#10346c'>$title</font></b>"))
        .append('\n')
        .append('\n')
        .append(message)
        .append('\n').apply {
            // The amount is appended only when FPS is enabled both in uiParams and on the user
            // type. Only then is Currency.getInstance called, and it throws
            // IllegalArgumentException for a code that is not a known currency.
            if (uiParams.isFPSEnabled && userType.isFpsActive) {
                append(
                    ParkeonUtils.adaptCurrencyPositionToSymbol(
                        userType.fpsAmount,
                        Currency.getInstance(currency)
                    )
                )
            }
        }
    dialog.setMessage(builder)
    dialog.setPositiveButton(R.string.ok) { dialog, _ ->
        positiveButtonAction()
        dialog.dismiss()
    }
    dialog.setNegativeButton(R.string.cancel_button_text) { dialog, _ ->
        dialog.dismiss()
    }
    displayDialog(dialog)
    // Runs after displayDialog because the message view may not exist before then. The safe call
    // leaves gravity unchanged if the view is missing.
    dialog.findViewById<TextView>(android.R.id.message)?.gravity = Gravity.CENTER

}

/**
 * The positive button only switches the user type category to RESIDENT; any later result comes
 * from the view model reacting to that change.
 */
private fun AbstractFragment.showResidentRequiredPopup(viewModel: ParkingViewModelDelegate) {
    Popup(requireContext(), uiParams)
        .apply {
            setMessage(R.string.message_resident_required)
            setPositiveButton(R.string.select_resident_button) { _, _ ->
                viewModel.setUserTypeCategory(UserTypeCategory.RESIDENT)
            }
            setNegativeButton(R.string.cancel_button_text)
        }
        .also { displayDialog(it) }
}

/**
 * Accounts that are personal, business or have product-order management active count as personal
 * here. Only in a post-payment country does such an account get the message with the button to the
 * product-order screen; everyone else gets the plain message with OK. Both messages insert the
 * ongoing-session limit, for example 3, or an empty string when the customer or limit is missing.
 * Unlike most helpers here, the popup is shown with show() rather than displayDialog.
 */
private fun AbstractFragment.showParkingEligibilityPopup() {
    val isPostPaymentCountry =
        MigrationUtils.isPostPaymentCountry(uiParams, flowbirdRepository)
    val customer: CustomerModel? = flowbirdRepository.accountRepository.currentCustomer
    val isPersonal = customer?.customerCategory == CustomerCategory.PERSONAL ||
            customer?.customerCategory == CustomerCategory.BUSINESS || customer?.person?.isProductOrderManagementActive == true

    Popup(requireContext(), uiParams)
        .apply {
            if (isPostPaymentCountry && isPersonal) {
                val message = getTranslatedString(R.string.parking_ongoing_session_limit_message_with_account)
                    .format(customer?.mpp?.ongoingParkingSessionsLimit ?: "")
                setMessage(message)
                setPositiveButton(R.string.go_to_all_products) { _, _ ->
                    screenManager?.goToFragment(
                        AccountSelectProductOrderFragment::class.java.canonicalName,
                        null,
                        false
                    )
                }
                setNegativeButton(R.string.cancel_button_text)
            } else {
                val message = getTranslatedString(R.string.parking_ongoing_session_limit_message_without_account)
                    .format(customer?.mpp?.ongoingParkingSessionsLimit ?: "")
                setMessage(message)
                setPositiveButton(R.string.ok_button_text) { _, _ -> }
            }
        }
        .show()
}

private fun AbstractFragment.showExistingPermitPopup(
    isPermitExist: Boolean,
    onPositiveClick: () -> Unit
) {
    // The same permit gives no positive message id and the same-permit text. A different permit
    // gives the more-permits id and the different-permit text.
    val (positiveMessageId: Int?, messageId: Int) = when (isPermitExist) {
        true -> null to R.string.existing_same_permit_message
        false -> R.string.more_permits_message to R.string.existing_different_permit_message
    }

    Popup(
        requireContext(),
        uiParams,
        positiveMessageId
    )
        .apply {
            setMessage(messageId)
            setPositiveButton(R.string.continue_button_text) { _, _ ->
                onPositiveClick()
            }
            setNegativeButton(R.string.cancel_button_text)
        }
        .let { displayDialog(it) }
}

/**
 * Returns without showing anything when the fragment has no context; a null title gives a dialog
 * with only a message.
 */
private fun AbstractFragment.showErrorDialog(@StringRes title: Int?, @StringRes message: Int) {
    ParkeonUtils.createErrorDialog(context ?: return, title, message, uiParams.primary100)
        .apply { setNegativeButton(android.R.string.ok) }
        .let { displayDialog(it) }
}

// The popup is only shown when a title string exists for the wording prefix
private fun AbstractFragment.showWordingPopup(wordingKeyPrefix: String) {
    // Keeps the resolved id only if getString finds it, turning Resources.NotFoundException into a
    // null titleId. The message key below is resolved without that check.
    val titleId = getTranslationIntId("$wordingKeyPrefix.title").takeIf {
        val title = try {
            getString(it)
        } catch (e: Resources.NotFoundException) {
            null
        }
        title != null
    }
    if (titleId != null) {
        Popup(requireContext(), uiParams, titleId)
            .apply {
                setMessage(getTranslationIntId("$wordingKeyPrefix.message"))
                setPositiveButton(R.string.ok_button_text) { dialog, _ ->
                    dialog.dismiss()
                }
                show()
            }
    }
}

/**
 * Uses requireContext, so unlike showErrorDialog it throws IllegalStateException when the fragment
 * is not attached.
 */
private fun AbstractFragment.showGenericErrorDialog() {
    ParkeonUtils.createErrorDialog(
        requireContext(),
        null,
        R.string.generic_mobile_payment_error_no_parking_message,
        uiParams.primary100
    )
        .apply { setNegativeButton(android.R.string.ok) }
        .let { displayDialog(it) }
}

/**
 * Returns silently when the fragment has no context; onConfirm runs only from the dialog's confirm
 * callback.
 */
fun AbstractFragment.displayDuplicateTicketDialog(onConfirm: () -> Unit) {
    val context = context ?: return
    DuplicateTicketDialog(context, uiParams) { onConfirm() }
        .also { displayDialog(it) }
}
