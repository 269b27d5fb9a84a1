/*
 * Shows the confirmation screen for a finished order, payment or fine, filled from a
 * ConfirmationDataClass and a ConfirmationModel. Both models arrive as fragment arguments built by
 * getArgs, or come back from the saved state. onCreate reads the two models. onViewCreated then
 * records analytics user properties, fills the info rows, applies theme colors, wires the note,
 * download, category and support controls, and subscribes to the current transaction note. The
 * finish button and the back press both run onBackFragmentPressed, which logs events and ends in
 * finishWithResult; that sets the activity result and finishes the activity. Subclasses supply the
 * download action and the finishAction that is stored in ConfirmActionObject.
 */
package group.flowbird.mpp.fragments.confirmation

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import com.batch.android.Batch
import com.google.android.material.button.MaterialButton

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.activities.ConfirmationActivity
import group.flowbird.mpp.activities.ConfirmationDataClass
import group.flowbird.mpp.activities.OnBackFragmentPressedActivity
import group.flowbird.mpp.activities.confirm_initializers.ConfirmActionObject
import group.flowbird.mpp.data.FineIdFormatter
import group.flowbird.mpp.databinding.FragmentConfirmationBinding
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.enumeration.TicketMode
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment
import group.flowbird.mpp.model.NoteCategory
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.epurse.PatchReqModel
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.Note
import group.flowbird.mpp.model.order.json.FineOrderJson
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.order.json.OrderJson
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.utils.isNotNullOrBlank
import group.flowbird.mpp.views.IosStyleSnackBar
import group.flowbird.mpp.views.MMaterialButtonToggle
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnMaterialButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorTintOnTextViewDrawables
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Base class for the confirmation screens. Because it implements the back-press callback and the
 * finish button calls that same callback, both exits share one tracking and result path.
 */
abstract class BaseConfirmationFragment : ScreenTrackAbstractFragment(),
    OnBackFragmentPressedActivity.OnBackFragmentPressed {
    /**
     * Data displayed on the confirmation screen
     */
    protected var confirmationDataClass: ConfirmationDataClass? = null

    /**
     * Cached confirmation model
     */
    protected var orderConfirmationModel: ConfirmationModel? = null

    /**
     * Subscription to the current transaction note
     */
    protected var noteDisposable: Disposable? = null

    /**
     * Customer data
     */
    protected val customer: CustomerModel? = flowbirdRepository.accountRepository.currentCustomer

    /**
     * This cast is valid only because initViewBinding inflates FragmentConfirmationBinding; a
     * different binding type would make every access throw.
     */
    protected val confirmationBinding: FragmentConfirmationBinding
        get() = binding as FragmentConfirmationBinding

    /**
     * When this is null, setupDownloadLink attaches no click listener, so the link text can be
     * visible but does nothing when tapped.
     */
    abstract val downloadLinkAction: ((ab: AbstractActivity, v:View) -> Unit)?


    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) : ViewBinding {
        // attachToParent is false because the fragment framework adds the returned root view to
        // the container itself.
        return FragmentConfirmationBinding.inflate(inflater, container, false)
    }

    /**
     * Populate all fields with the confirmation data
     */
    private fun populateConfirmationViews(context: AbstractActivity) {
        // Almost every row goes through showInfoRow, so a null or blank value hides its icon,
        // label and value together. A row whose source property is null is skipped by its let and
        // keeps the visibility set in the layout. Both context and the cast host activity are
        // used: context is used for resources, and the host is used for the bookmark click.
        val binding = confirmationBinding
        // If the host is not an AuthenticatedActivity, this return leaves every row, the bookmark
        // button, the payment section and the FPS warning unpopulated.
        val activity = getActivity() as AuthenticatedActivity? ?: return

        val uiParams = uiParams

        // Confirmation icon
        if (confirmationDataClass?.iconResId == null) {
            // The default checkmark is tinted with the success color. A custom icon from iconResId
            // gets no color filter and keeps its own colors.
            binding.checkmark.setImageDrawable(
                AppCompatResources.getDrawable(
                    context,
                    R.drawable.ic_confirmation_ios
                )
            )
            binding.checkmark.setColorFilter(uiParams.success100, PorterDuff.Mode.SRC_ATOP)
        } else {
            binding.checkmark.setImageDrawable(
                AppCompatResources.getDrawable(
                    context,
                    confirmationDataClass?.iconResId!!
                )
            )
        }


        // Finish button color
        binding.okButton.applyColorOnButton(confirmationDataClass?.differentFinishButtonColor ?: uiParams.success100)

        // EV charging details
        confirmationDataClass?.chargeConsumption?.let {
            // For example, a consumption of 12.5 is shown as "12.5", one space, then the
            // translated kWh unit.
            showInfoRow(
                binding.consumptionIcon, binding.labelConsumption, binding.consumptionVal,
                String.format("%s %s", it, getTranslatedString(R.string.charge_kwh))
            )
        }
        confirmationDataClass?.evAmount?.let {
            showInfoRow(binding.evPriceIcon, binding.labelEvPrice, binding.evPriceVal, it)

            // The parking amount is checked only inside the EV amount branch, so a parking amount
            // without an EV amount is never shown.
            if (confirmationDataClass?.parkingAmount.isNotNullOrBlank()) {
                showInfoRow(
                    binding.parkingPriceIcon, binding.labelParkingPrice, binding.parkingPriceVal,
                    confirmationDataClass!!.parkingAmount
                )
            }
        }
        confirmationDataClass?.evFeeAmount?.let {
            showInfoRow(binding.serviceFeeIcon, binding.labelServiceFee, binding.serviceFeeVal, it)
        }

        confirmationDataClass?.confirmationTitleString?.let { binding.title.text = it }
        confirmationDataClass?.confirmationSecondaryTitleString?.let {
            binding.secondaryTitle.visibility = View.VISIBLE
            binding.secondaryTitle.text = it
        }
        // ARRIVE products relabel the confirmation-number row with the fine short name. Every
        // other product type, null included, gets the default label. The label set here is the one
        // that showInfoRow reveals for ticketDisplayId further down.
        when (confirmationDataClass?.productType) {

            ProductType.ARRIVE -> {
                binding.labelConf.text = context.getTranslatedString(R.string.ticket_short_name_fine)
            }
            else -> {
                binding.labelConf.text = context.getTranslatedString(R.string.label_conf)
            }

        }

        confirmationDataClass?.vehicleCategory?.let {
            binding.vehicleIcon.setImageDrawable(
                AppCompatResources.getDrawable(
                    context,
                    it.categoryIconId
                )
            )
        }

        // order id
        confirmationDataClass?.orderId?.let { showInfoRow(binding.orderIdIcon, binding.labelOrderId, binding.orderIdVal, it) }

        // number of product
        confirmationDataClass?.numberOfProducts?.let { numberOfProducts -> showInfoRow(binding.numberOfProductsIcon, binding.labelNumberOfProducts, binding.numberOfProductsVal, numberOfProducts.toInt().toString()) }

        // Fps number
        val fpsNumberToDisplay = FineIdFormatter.applyFineIdFormat(confirmationDataClass?.fpsNumber)
            .takeIf { isLegalInfoShown() }
            ?: confirmationDataClass?.fpsNumber?.substring(14) // Drop the first 14 characters of the FPS number
        // When legal information is hidden, the takeIf yields null and the shortened raw number is
        // used instead. When fpsNumber itself is null, both branches give null and showInfoRow
        // hides the row.
        showInfoRow(
            binding.fpsNumberIcon,
            binding.labelFpsNumber,
            binding.fpsNumberVal,
            fpsNumberToDisplay
        )

        // LTT type
        confirmationDataClass?.lttType?.takeIf { it.isNotBlank() }?.let { lttType ->
            binding.iconLttType.visibility = View.VISIBLE
            // The LTT type has no value view: the label itself carries the type text. A null or
            // blank type leaves the icon and label as the layout has them.
            binding.labelLttType.visibility = View.VISIBLE
            binding.labelLttType.text = lttType
        }

        // Renewal
        confirmationDataClass?.isAutoRenewal?.let { isAutoRenewal ->
            if (confirmationDataClass?.productType == ProductType.LONG_TERM) {
                // This row appears only for LONG_TERM products: true shows the renewal text, false
                // shows the does-not-renew text.
                val renewalStringId = if (isAutoRenewal) R.string.renewal else R.string.does_not_renew
                showInfoRow(binding.iconRenewal, binding.labelRenewal, binding.valRenewal, context.getTranslatedString(renewalStringId))
            }
        }

        // Conf number
        confirmationDataClass?.ticketDisplayId?.let {
            showInfoRow(
                binding.confIcon,
                binding.labelConf,
                binding.confVal,
                it
            )
        }

        // Zone number
        confirmationDataClass?.zoneNumber?.takeIf { _ -> uiParams.isZoneCodeDisplay || uiParams.isPurchaseChangeZoneEnabled }
            ?.let { zoneNumber ->
                showInfoRow(
                    binding.zoneIcon, binding.labelZone, binding.zoneVal,
                    zoneNumber
                )
            }

        // Space number
        confirmationDataClass?.space?.let {
            showInfoRow(
                binding.spaceIcon,
                binding.labelSpace,
                binding.spaceVal,
                it
            )
        }

        // plate
        confirmationDataClass?.vehiclePlate?.let {
            // vehicleIcon may already hold the vehicle category icon set earlier. showInfoRow only
            // changes its visibility, so that icon stays when a plate is shown.
            showInfoRow(
                binding.vehicleIcon,
                binding.labelVehicle,
                binding.vehicleVal,
                it
            )
        }

        // Start time
        confirmationDataClass?.startTime?.let {
            showInfoRow(
                binding.startIcon,
                binding.labelStart,
                binding.startVal,
                it
            )
        }
        // End time
        confirmationDataClass?.endTime?.let {
            showInfoRow(
                binding.endIcon,
                binding.labelEnd,
                binding.endVal,
                it
            )
        }
        // Duration
        confirmationDataClass?.duration?.let {
            showInfoRow(
                binding.durationIcon,
                binding.labelDuration,
                binding.durationVal,
                it
            )
        }

        // Rate

        if (uiParams.isTarriffVisibility)
            // The rate row is filled only when tariff visibility is enabled. Otherwise the rate
            // views keep their layout visibility.
            confirmationDataClass?.rate?.let { showInfoRow(binding.rateIcon, binding.labelRate, binding.rateVal, it) }

        // Redeem code
        confirmationDataClass?.redeemCode?.let {
            showInfoRow(
                binding.redeemCodeIcon,
                binding.labelRedeemCode,
                binding.redeemCodeVal,
                it
            )
        }

        // payment method
        setupPaymentMethod(context)

        // The click handler makes the button unclickable before the request starts, so repeated
        // taps cannot send a second bookmark request.
        binding.addToBookmarkButton.setOnClickListener { onBookmarkClick(binding, this, activity, it) }
        // The button shows only when bookmarks are enabled, the ticket is not already bookmarked,
        // hideBookmarkButton is explicitly false (null also hides it), and the product is HOURLY,
        // LONG_TERM or START_STOP.
        val productType = confirmationDataClass?.productType
        // bookmark
        binding.addToBookmarkButton.visibility =
            if (uiParams.isBookmarkEnabled && confirmationDataClass?.isBookmarked != true && confirmationDataClass?.hideBookmarkButton == false
                && (productType == ProductType.HOURLY || productType == ProductType.LONG_TERM || productType == ProductType.START_STOP)
            ) View.VISIBLE else View.GONE

        // FinePayment warning
        binding.fpsWarningTextView.text = getTranslatedString(R.string.fine_notice)
        // The warning needs three things: the FPS feature enabled, isFpsActive true on this
        // confirmation (null counts as false), and legal information shown for the order's
        // country.
        binding.fpsWarningTextView.visibility = if (uiParams.isFPSEnabled && (confirmationDataClass?.isFpsActive ?: false)
            && isLegalInfoShown()) View.VISIBLE else View.GONE
     }

    /**
     * Locks the button, then asks createBookmark to send the request. If no ticket id or customer
     * login is available, no request is made and the button stays unclickable.
     */
    private fun onBookmarkClick(
        binding: FragmentConfirmationBinding,
        fragment: BaseConfirmationFragment,
        activity: AuthenticatedActivity,
        it: View?
    ) {
        binding.addToBookmarkButton.isClickable = false
        fragment.createBookmark(activity)
    }

    /**
     * Apply download link if it is assigned in fragment
     */
    private fun setupDownloadLink(view: View) {
        // The link is built from the label and the URL held in confirmationDataClass. The tap
        // action comes from the subclass through downloadLinkAction.
        val downloadLink = confirmationBinding.downloadLink
        val accentColor = uiParams.warning100

        // With both a label and a link, the link part is underlined;
        // otherwise the whole text takes the accent color.
        // Hidden when empty or when legal information is hidden
        val rawLabel = confirmationDataClass?.downloadLinkLabel ?: ""
        val url = confirmationDataClass?.downloadLink.orEmpty()
        // The label and URL are joined with one space and then trimmed. For example, a 7-character
        // label and a 10-character URL give 18 characters. With an empty label, the leading space
        // is trimmed away and the URL starts at index 0. With both empty, the text is empty.
        val formattedBlob = SpannableString("$rawLabel $url".trim())

        if (rawLabel.isNotBlank() && url.isNotBlank()) {
            // The spans start at rawLabel.length, which is the joining space, so the underline and
            // accent color cover that space as well as the URL. In the example above, they span
            // indexes 7 to 18.
            formattedBlob.setSpan(UnderlineSpan(), rawLabel.length, formattedBlob.length, 0)
            formattedBlob.setSpan(ForegroundColorSpan(accentColor), rawLabel.length, formattedBlob.length, 0)
        }
        else {
            // Used when only a label, only a URL, or nothing is present. The accent color then
            // covers the whole text, and on an empty text the span covers nothing.
            formattedBlob.setSpan(ForegroundColorSpan(accentColor), 0, formattedBlob.length, 0)
        }

        formattedBlob.takeIf { it.isNotBlank() && isLegalInfoShown() }?.let {
            // attach text and click callback to textview
            downloadLink.text = it
            downloadLink.visibility = View.VISIBLE
        } ?: run {
            downloadLink.visibility = View.GONE
        }

        // on click listener
        downloadLinkAction?.let {
            // The download action receives the fragment's root view, not the tapped link view. It
            // runs only through the storage permission check in downloadWithPermission.
            downloadLink.setOnClickListener { clicked -> downloadWithPermission(this, it, clicked, view) }
        }
     }

    /**
     * Does nothing when the host is not an AbstractActivity. Otherwise the action is handed to
     * runDownloadManagerWithStoragePermissionCheck as its callback instead of being called
     * directly.
     */
    private fun downloadWithPermission(
        fragment: BaseConfirmationFragment,
        downloadAction: (ab: AbstractActivity, v:View) -> Unit,
        it: View?,
        view: View
    ) {
        val c = fragment.activity as AbstractActivity? ?: return
        fragment.runDownloadManagerWithStoragePermissionCheck {
            downloadAction(c, view)
        }
    }

    /**
     * Setup CategoryNote
     */
    private fun setupNoteCategoryToggles() {
        // Shows two mutually exclusive toggles, private and service, that let the user change the
        // ticket's note category on the server.
        val binding = confirmationBinding
        val categoryBtns = arrayOf(
            binding.privateNoteCategoryButton,
            binding.serviceNoteCategoryButton
        )

        // Both toggles are hidden when the category feature is off or the confirmation carries no
        // note category. In that case no listener is attached.
        if (!uiParams.isCategoryForAddNoteEnabled || confirmationDataClass?.noteCategory == null) {
            categoryBtns.forEach { it.visibility = View.GONE }
            return
        }

        val fragment = this
        // One listener instance is shared by both buttons. onNoteCategoryChecked tells them apart
        // by reference, comparing btn against the binding fields.
        val listener = MaterialButton.OnCheckedChangeListener { btn, isChecked ->
            onNoteCategoryChecked(fragment, categoryBtns, binding, btn, isChecked)
        }

        val uiParams = uiParams
        categoryBtns.forEach { btn ->
            btn.applyColorOnMaterialButton(uiParams.primary20, uiParams.black30)
            btn.applyTextColorOnButton(uiParams.black30, uiParams.primary100)
            btn.applyIconTint(uiParams.primary100, uiParams.black30)
            btn.addOnCheckedChangeListener(listener)
            btn.visibility = View.VISIBLE
        }

        // Check the toggle of the current note category
        confirmationDataClass?.noteCategory.let {
            // The listener is already attached at this point. If the chosen button was unchecked,
            // checking it here fires onNoteCategoryChecked, which sends the current category to
            // the server. Any category other than SERVICE selects the private toggle.
            if (it == NoteCategory.SERVICE) {
                binding.serviceNoteCategoryButton.isChecked = true
            } else {
                binding.privateNoteCategoryButton.isChecked = true
            }
        }
    }

    /**
     * Keeps exactly one toggle checked. For example, tapping service while private is checked
     * makes service checked, and the listener then unchecks private. That unchecking fires this
     * method again with isChecked false, where service is still checked, so nothing is re-checked.
     * The category is then saved.
     */
    private fun onNoteCategoryChecked(
        fragment: BaseConfirmationFragment,
        categoryBtns: Array<MMaterialButtonToggle>,
        binding: FragmentConfirmationBinding,
        btn: MaterialButton,
        isChecked: Boolean
    ) {
        // If the user unchecks the only checked toggle, no button is left checked, so it is
        // checked again. That change fires the listener once more with isChecked true.
        if (!isChecked) {
            // at least one must be checked
            if (categoryBtns.firstOrNull { it.isChecked } == null)
                btn.isChecked = true

            return
        }
        // Without a ticket id, nothing happens: the other toggle is not unchecked and nothing is
        // saved.
        confirmationDataClass?.ticketId?.let { ticketId ->
            when {
                btn === binding.privateNoteCategoryButton -> {
                    binding.serviceNoteCategoryButton.isChecked = false
                    saveNoteCategory(fragment, ticketId, NoteCategory.PRIVATE.type)
                }
                btn === binding.serviceNoteCategoryButton -> {
                    binding.privateNoteCategoryButton.isChecked = false
                    saveNoteCategory(fragment, ticketId, NoteCategory.SERVICE.type)
                }
            }
        }
    }

    /**
     * The request runs in the fragment's lifecycleScope, so it is cancelled with the fragment's
     * lifecycle. A failure shows the message mapped by ParkeonApiError, and the checked toggle is
     * left as the user set it.
     */
    private fun saveNoteCategory(
        fragment: BaseConfirmationFragment,
        ticketId: String,
        category: String
    ) {
            with(ProgressBarJobUtils) {
                fragment.lifecycleScope.launch {
                    try {
                        Rest.putNoteCategory(
                            ticketId,
                            Note(category)
                        )
                    } catch (e: Exception) {
                        fragment.displayMessage(ParkeonApiError(e).messageId)
                    }
                }.manageProgressbarVisibility()
            }
        }

    /**
     * Runs once from onViewCreated and again after each note emission, through onNoteTextChanged.
     * setOnClickListener replaces any earlier listener, so repeated calls do not stack handlers.
     */
    private fun setupNoteSection(activity: AbstractActivity) {
        val binding = confirmationBinding
        val uiParams = uiParams

        binding.noteButton.setOnClickListener { openNoteEditor(activity) }

        // replace inner note text field by editdialog on click
        binding.noteLayoutClick.setOnClickListener { openNoteEditor(activity) }


        // Notes need both the per-confirmation flag and the global transaction-notes setting. If
        // either is off, the note field and the add button are both hidden.
        val isNoteEnabled =
            confirmationDataClass?.isAddingNoteEnabled == true && uiParams.isTransactionNotesEnabled

        // With notes enabled, an existing note is shown in the note field,
        // otherwise the add note button is shown
        binding.noteInputLayout.visibility =
            if (isNoteEnabled && confirmationDataClass?.noteText.isNotNullOrBlank()) View.VISIBLE else View.GONE

        // The add button and the note field are shown exclusively: the button for a null or blank
        // note, the field for an existing note.
        binding.noteButton.visibility =
            if (isNoteEnabled && confirmationDataClass?.noteText.isNullOrBlank()) View.VISIBLE else View.GONE
        // The text is set even when the field is hidden, so it always reflects the latest note
        // value.
        binding.noteInputLayout.editText?.setText(confirmationDataClass?.noteText)

        // Clearing focus keeps the field from taking input directly. Taps go to noteLayoutClick,
        // which opens the editor instead.
        binding.noteInputLayout.clearFocus()
     }

    /**
     * The button is visible only for a non-empty support number. The listener is attached only in
     * that case, so the non-null assertion relies on the visibility check before it.
     */
    private fun setupSupportButton(activity: AbstractActivity) {

        // support button
        val supportButton = confirmationBinding.supportButton
        val supportNumber = confirmationDataClass?.supportNumber
        supportButton.visibility =
            if (!supportNumber.isNullOrEmpty()) View.VISIBLE else View.GONE

        if(supportButton.isVisible){
            val accentColor = uiParams.secondaryIcon100
            supportButton.applyTextColor(accentColor)
            supportButton.applyColorTintOnTextViewDrawables(accentColor)

            supportButton.setOnClickListener { ParkeonUtils.openPhone(activity, supportNumber!!) }
        }
    }

    /**
     * Stores a reference to this fragment's finishAction in ConfirmActionObject, puts the
     * confirmation model into the result intent and lets setResultPaymentMethod set RESULT_OK. The
     * activity is finished only after setResult, so the result reaches the caller.
     */
    private fun finishWithResult() {
        ConfirmActionObject.finishAction = ::finishAction
        val intent = Intent()
        intent.putExtra(
            "confirmation_model",
            orderConfirmationModel
        )
        setResultPaymentMethod(intent)
        activity?.finish()
     }

    /**
     * Reads the country from the first order, trying a fine order first and then a parking ticket
     * order. Legal information counts as shown unless the deployment country for that country has
     * hideLegalInformation set to true, so a lookup that returns null also counts as shown.
     */
    private fun isLegalInfoShown(): Boolean {
        val firstOrder = orderConfirmationModel?.orders?.first()

        val country: String? = (firstOrder as? FineOrderJson)?.fineOrder?.country
            ?: (orderConfirmationModel?.orders?.first() as? OrderJson)?.parkingTicketOrder?.country

        return TrademarkSingleton.getDeploymentCountry(country)?.hideLegalInformation != true
     }

    /**
     * Called for every note emission. It stores the new text on the shared data object and
     * rebuilds the note section from it.
     */
    private fun onNoteTextChanged(fragment: BaseConfirmationFragment, activity: AbstractActivity, noteText: String) {
        fragment.confirmationDataClass?.noteText = noteText
        fragment.setupNoteSection(activity)
    }

    /**
     * Sets the country and city user properties only when both are known. A missing property-name
     * resource is swallowed, so tracking never interrupts building the screen.
     */
    private fun trackParkingUserProperties(context: AbstractActivity) {
        try {
            val activity = context
            val country = confirmationDataClass?.country
            val city = confirmationDataClass?.city
            if (country != null && city != null) {
                activity.setAnalyticsUserProperty(
                    activity.getString(R.string.batch_param_country),
                    country
                )
                activity.setAnalyticsUserProperty(
                    activity.getString(R.string.batch_param_city),
                    city
                )
            }
        } catch (ignored: Resources.NotFoundException) {
            // Property name resources are not defined
        }
     }

    /**
     * Payment method and paid amount rows
     */
    private fun setupPaymentMethod(context: AbstractActivity) {
        // Fills the payment method row (label, icon and price) and, when the price is not shown
        // there, the paid amount row. It returns early when no activity is attached.
        val activity = getActivity() ?: return
        val currentCustomer = context.flowbirdRepository.accountRepository.currentCustomer
        // Employees do not get the payment method section
        if (currentCustomer?.customerCategory == CustomerCategory.EMPLOYEE) {
            // Employees skip both the payment method row and the paid amount row, because the
            // method ends here.
            return
        }
        val binding = confirmationBinding

        // payment method
        val isPaymentMethodInfoVisible = when (confirmationDataClass?.productType) {
            // Only FINE hides the payment method. ARRIVE, other types and a null type all show it.
            ProductType.ARRIVE -> true
            ProductType.FINE -> false
            else -> true
        }

        val paymentKind = confirmationDataClass?.paymentKind
        if (isPaymentMethodInfoVisible && paymentKind != null) {
            var paymentMethodString: String?

            // Identify the payment method label
            when (val paymentType = PaymentMethodType.findByPSP(paymentKind)
                ?: PaymentMethodType.BANK_CARD) {
                // An unknown payment kind is treated as a bank card (see findByPSP above), so it
                // also shows the custom masked card number. That number may be null, which leaves
                // the row text empty.
                PaymentMethodType.BANK_CARD, PaymentMethodType.PCARD ->
                    paymentMethodString = confirmationDataClass?.customCardMaskedNumber
                // For an e-purse payment, the recipient name is shown. When it is null or blank,
                // the label falls back to the confirmation model's city.
                PaymentMethodType.EPURSE -> {
                    paymentMethodString = orderConfirmationModel?.lastConfirmedTransaction?.recipientName
                    if (!paymentMethodString.isNotNullOrBlank()) {
                        paymentMethodString = null
                    }
                    if(paymentMethodString == null){
                        paymentMethodString = orderConfirmationModel?.city
                    }
                }
                else -> {
                    // The Swish warning banner is shown only when a Swish payment stops a ticket.
                    // Every other method in this branch just gets its translated display name.
                    if(confirmationDataClass?.ticketMode == TicketMode.STOP &&
                        paymentType == PaymentMethodType.SWISH) {
                        showSwishStopWarning()
                    }
                    paymentMethodString =
                        context.getTranslatedString(
                            paymentType.displayNameId
                        )
                }

            }
            val differentAccentColor = uiParams
            val priceVal = confirmationDataClass?.price
            binding.maskedPanNumber.visibility = View.VISIBLE
            binding.maskedPanNumber.text = paymentMethodString
            binding.maskedPanNumber.setTextColor(uiParams.black100)
            // Whether priceVal ends up visible here decides whether the paid amount row below is
            // used.
            binding.priceVal.visibility = if (priceVal != null) View.VISIBLE else View.GONE
            binding.priceVal.text = priceVal
            binding.cardIcon.visibility = View.VISIBLE
            // The PSP icon takes the data's accent color if set, otherwise the theme primary icon
            // color, with the secondary icon color as its second tint.
            binding.cardIcon.setImageDrawable(resourceHelper.getPspIcon(
                paymentKind,
                false,
                confirmationDataClass?.differentAccentColor
                    ?: differentAccentColor.primaryIcon100,
                differentAccentColor.secondaryIcon100,
                true
            ))
        }

        // Paid amount row when the price is not shown next to the payment method
        if (binding.priceVal.isGone) {
            // For example, a FINE skips the payment block. If priceVal is gone, a non-null price
            // then shows in the paid amount row instead. A null price leaves that row as the
            // layout has it.
            confirmationDataClass?.price?.also { showInfoRow(binding.paidAmountIcon, binding.paidAmountLabel, binding.paidAmountValue, it) }

            // Only an amount of exactly 0.0 counts as free. The paid amount icon is then replaced
            // by the free parking icon and tinted with the accent color.
            if (confirmationDataClass?.amount == 0.0) { // free amount
                binding.paidAmountIcon.setImageDrawable(
                    AppCompatResources.getDrawable(
                        activity,
                        R.drawable.ic_freeparking_amount
                    )
                )
                binding.paidAmountIcon.applyTintColorOnImageView(confirmationDataClass?.differentAccentColor ?: uiParams.primaryIcon100)
            }
        }
     }

    /**
     * Returns the payment method used at checkout to the calling activity, unless there is a
     * reason not to add it. The extra is always written, so callers receive null when the method
     * is filtered out or absent.
     */
    private fun setResultPaymentMethod(resultIntent: Intent) {
        var paymentMethod: PaymentMethodModel? = null
        val arguments = arguments
        arguments?.getParcelable<PaymentMethodModel>(
            "confirmation_payment_method"
        )?.let { paymentModel ->
            val orderConfirmation = orderConfirmationModel
            val isBillingAccount = (orderConfirmation as? OrderConfirmationJson)?.isBillingAccount() ?: false
            val isEPurse = PaymentMethodType.findForPaymentMethod(paymentModel) == PaymentMethodType.EPURSE
            val isSmoothPaymentV2 = PaymentMethodType.findForPaymentMethod(paymentModel) == PaymentMethodType.SMOOTH_PAYMENT
            val isOnboardingEPurse = uiParams.isOnlyPaymentMethodFeatureEnabled && isEPurse
            val addedPaymentMethods = orderConfirmationModel?.paymentMethods
            // A method with a uid counts as already added when the order's payment methods contain
            // that uid, and also when that list is null. A method without a uid is never treated
            // as already added.
            val isAlreadyAdded = paymentModel.uid != null && addedPaymentMethods?.any { it.uid == paymentModel.uid } != false


            // Smooth payment methods, billing-account orders, onboarding e-purses and methods that
            // are already added are not handed back.
            if (isSmoothPaymentV2 || isBillingAccount || isOnboardingEPurse || isAlreadyAdded) {
                // Do nothing
            } else {
                // Hand back the payment method used to checkout
                paymentMethod = paymentModel
            }
        }

        resultIntent.putExtra(
            "confirmation_payment_method",
            paymentMethod
        )
        activity?.setResult(Activity.RESULT_OK, resultIntent)
    }

    /**
     * Shows or hides a row as a unit. A null or blank value hides the icon, label and value, but
     * the text is still assigned, so a hidden row shows nothing stale if it is revealed later.
     */
    private fun showInfoRow(icon: AppCompatImageView, label : View, valueView: TextView, value: CharSequence?) {
        val isNotEmpty = value.isNotNullOrBlank()
        icon.visibility = if (isNotEmpty) View.VISIBLE else View.GONE
        label.visibility = if (isNotEmpty) View.VISIBLE else View.GONE
        valueView.visibility = if (isNotEmpty) View.VISIBLE else View.GONE

        valueView.text = value
     }

    /**
     * Reuses the shared warning layout without its title. The message and the background tint both
     * use the warning color, and the root is made visible.
     */
    private fun showSwishStopWarning() {
        val binding = confirmationBinding
        val swishStopWarningLayout = binding.swishStopWarningLayout
        swishStopWarningLayout.PRDBWaringTitleTextView.visibility = View.GONE
        val waringTextView = swishStopWarningLayout.PRDBWaringMessageTextView
        waringTextView.applyTextColor(uiParams.warning100)
        waringTextView.text = getTranslatedString(R.string.swish_year_stop)
        val root = swishStopWarningLayout.root
        root.background = root.background.applyTintColorOnDrawable(uiParams.warning100, PorterDuff.Mode.SRC_IN)
        root.visibility = View.VISIBLE
     }

    /**
     * Opens the note editor for this ticket, preloaded with the current note text. Without a
     * ticket id, nothing opens. The edited note comes back through the transaction note stream
     * observed in onViewCreated.
     */
    private fun openNoteEditor(activity: AbstractActivity) {
        confirmationDataClass?.ticketId?.let { ticketId ->
            activity.goToFragment(
                EditNoteToTransactionFragment::class.java.canonicalName,
                EditNoteToTransactionFragment.createArguments(
                    ticketId,
                    confirmationDataClass?.noteText
                ),
                false
            )
        }
     }

    override fun onBackFragmentPressed() {
        // Without a ConfirmationActivity host or confirmation data, this returns early. Because
        // the finish button calls this same method, the button then does nothing.
        val activity = getActivity() as ConfirmationActivity? ?: return
        val data = confirmationDataClass ?: return

        // track the event
        val stringId: Int = when (data.ticketMode) {
            // The when has no else branch and is used as a value, so it must cover every
            // TicketMode. Adding a mode requires a new event name here.
            TicketMode.CREATE -> R.string.fa_choose_back
            TicketMode.EXTEND, TicketMode.OFFSTREET_EXTEND -> R.string.fa_extend_back
            TicketMode.STOP -> R.string.fa_stop_back
            TicketMode.PLATE_UPDATE -> R.string.fa_plate_update_back
        }
        val params = Bundle()
        params.putString(getString(R.string.batch_param_country), data.country)
        params.putString(getString(R.string.batch_param_city), data.city)
        params.putString(getString(R.string.batch_param_pos), data.posLabel)
        // The product type parameter is sent only when creating, using the fragment class name
        // stored in the data.
        if (data.ticketMode == TicketMode.CREATE) {
            params.putString(getString(R.string.batch_param_type),
                data.fragmentCanonicalName)
        }
        // Plate updates send no duration or amount. Every other mode sends both when available.
        if (data.ticketMode != TicketMode.PLATE_UPDATE) {
            val dateH =
                if (data.paidAndFreeDateHolder != null) data.paidAndFreeDateHolder else data.durationDateHolder
            // The paid-and-free date holder is preferred over the duration holder, and no holder
            // gives 0. For example, 5400 seconds gives 90 minutes, and 59 seconds gives 0 because
            // of integer division.
            val durationInSecondes: Long = if (dateH == null) 0L else dateH.durationInSeconds
            params.putInt(
                getString(R.string.batch_param_duration),
                (durationInSecondes / 60).toInt()
            )
            data.amount?.let{
                val priceDouble = it.toDouble()
                // The amount is divided by 100 before it is sent, so an amount of 250 is reported
                // as 2.5.
                params.putDouble(getString(R.string.batch_param_amount), priceDouble / 100)
            }
        }
        activity.trackEvent(getString(stringId), params)
        val batchEventName = getString(R.string.fa_added_details_back)
        // Besides the analytics event above, a separate Batch event for leaving the added-details
        // step is sent on every exit.
        Batch.User.trackEvent(batchEventName)

        // Initialize the favorite vehicle before finishing
        if (data.ticketMode == TicketMode.CREATE && data.productType !== ProductType.FINE) {
            // This scope is not tied to the fragment's lifecycle. invokeOnCompletion calls
            // finishWithResult once the job ends, whether it completed, failed or was cancelled,
            // so the screen always closes after this work.
            CoroutineScope(Dispatchers.IO).launch {
                flowbirdDBRepository.vehicleDao.initFavorite()
            }.invokeOnCompletion {
                finishWithResult()
            }
        } else {
            // All other cases (fines, extensions, stops and plate updates) clear the default
            // parking order and the LTT parking order and reset the parking options before
            // finishing.
            flowbirdRepository.accountRepository.setDefaultParkingOrder(null)
            flowbirdRepository.accountRepository.lttParkingOrder = null
            parkingRepository.resetOptions()

            finishWithResult()
        }
 }

    /**
     * Returns null until a confirmation model exists. Otherwise it reports the amount formatted
     * with the currency first, plus the order id and currency, keyed by their query resource ids.
     */
    override fun getScreenTrackedParams(): List<Pair<Int, String>>? {
        val model = orderConfirmationModel ?: return null
        return ArrayList(
            listOf(
                Pair(R.string.ga_query_total_value,
                    ParkeonUtils.adaptCurrencyPositionToSymbol(
                        model.getAmount(flowbirdRepository,
                                confirmationDataClass?.paymentKind?.let { PaymentMethodType.findByPSP(it) }),
                        null, currencyFirst = true)
                ),
                Pair(R.string.ga_query_order_id, model.orderId),
                Pair(R.string.ga_query_currency, model.currency.toString())
            )
        )
    }

    /**
     * Arguments take priority. The saved bundle, stored in onSaveInstanceState under this class's
     * canonical name, is read only when arguments lack a model. Either model may stay null, and
     * most of the screen then hides its rows.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retrieve the data models from arguments or recreated fragment
        confirmationDataClass = arguments?.getParcelable<ConfirmationDataClass>("confirmation_data_class")
            ?: savedInstanceState?.getBundle(BaseConfirmationFragment::class.java.canonicalName)?.getParcelable("confirmation_data_class")


        orderConfirmationModel = arguments?.getParcelable<ConfirmationModel>("confirmation_model")
            ?: savedInstanceState?.getBundle(BaseConfirmationFragment::class.java.canonicalName)?.getParcelable("confirmation_model")
     }

    override val trackScreenNameResId: Int
        get() = R.string.fa_confirmation_screen

    /**
     * Disposes the note subscription made in onViewCreated, so emissions stop reaching views of a
     * destroyed layout.
     */
    override fun onDestroyView() {
        noteDisposable?.dispose()
        super.onDestroyView()
    }

    /**
     * The banner is shown once. Clearing bannerText on the shared data object keeps later resumes
     * of this instance from showing it again.
     */
    override fun onResume() {
        super.onResume()
        // Display banner message on resume, reset message after displaying it
        confirmationDataClass?.bannerText?.let{
            IosStyleSnackBar.showSnackBar(
                activity,
                R.id.addCardLayout,
                uiParams,
                it)
        }
        confirmationDataClass?.bannerText = null
    }

    /**
     * Saves the arguments bundle itself, which holds all three getArgs entries, so onCreate can
     * restore the models if arguments are unavailable after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Save the current arguments state
        outState.putBundle(BaseConfirmationFragment::class.java.canonicalName, arguments)
    }

    /**
     * The steps run in order: views are populated first, then initUIColors runs and overrides any
     * value colors set while populating. Listener setup comes next, then the note subscription,
     * the first-creation popups and requests, and finally the fine reminder check.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fragment = this
        val activity = getActivity() as AbstractActivity? ?: return

         // add parking location params to user property
        trackParkingUserProperties(activity)

        // set confirmation informations
        populateConfirmationViews(activity)

        // Set all colors
        initUIColors()

        // Attach correct callbacks
        setupNoteSection(activity)
        setupDownloadLink(view)
        setupNoteCategoryToggles()
        setupSupportButton(activity)

        // Cusomtize button if needed
        confirmationDataClass?.finishButtonCustomTitle?.let { confirmationBinding.okButton.text = it }
        confirmationBinding.okButton.setOnClickListener { onBackFragmentPressed() }

        // Each emitted note text updates noteText and rebuilds the note section on the main
        // thread. The subscription is kept for disposal in onDestroyView.
        noteDisposable = flowbirdRepository.accountRepository
                .currentTransactionNote
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe { s -> fragment.onNoteTextChanged(fragment, activity, s) }

        activity.showRateUsInApp(true)

        // The smooth-payment popup and the payment method update run only on first creation, so
        // they are not repeated when the fragment is recreated.
        if (savedInstanceState == null) {
            fragment.confirmationDataClass?.smoothMessage?.let {
                val context: Context = requireContext()
                val build = Popup(
                    context,
                    uiParams
                )
                build.setMessage(it)
                build.setPositiveButton(
                    R.string.ok
                ) { dialogInterface: DialogInterface, i: Int -> dialogInterface.dismiss() }
                fragment.displayDialog(build)
            }


            // The receiver of run is the UID itself, which is patched with the smooth-payment
            // update flags in lifecycleScope. The result is not checked here.
            fragment.confirmationDataClass?.afterPayUidForUpdate?.let { c ->
                fragment.lifecycleScope.launch {
                    c.run {
                        fragment.paymentMethodsRep
                            .updatePaymentMethod(this,
                                PatchReqModel.initSmoothPaymentUpdateFlags()
                            )
                    }
                }
            }
        }

        // Runs on every view creation, including recreation, unless its own conditions stop it.
        checkFineReminder(activity)
     }

    /**
     * Colors come from the confirmation data when it overrides them, otherwise from the theme:
     * icons use the accent color and values use the values color. The renewal and LTT icons always
     * use the warning color.
     */
    private fun initUIColors(){
        //SETUP COLORS WITH CONF PARAM
        val uiParams = uiParams
        val iconColor = confirmationDataClass?.differentAccentColor ?: uiParams.primaryIcon100
        val labelColor = confirmationDataClass?.differentValuesColor ?: uiParams.black100
        val primaryTextColor = uiParams.black50

        val binding = confirmationBinding
        // icons to warning100 ie. renew and LTT
        for (it in listOf(binding.iconLttType, binding.iconRenewal)) {
            it.applyTintColorOnImageView(uiParams.warning100)
        }
        // infos icons
        for (it in listOf(
            binding.confIcon,
            binding.zoneIcon, binding.spaceIcon,
            binding.fpsNumberIcon,
            binding.vehicleIcon,
            binding.startIcon, binding.endIcon,
            binding.durationIcon, binding.rateIcon,
            binding.redeemCodeIcon,
            binding.paidAmountIcon, binding.numberOfProductsIcon,  binding.orderIdIcon,
            binding.evPriceIcon, binding.consumptionIcon,binding.parkingPriceIcon,binding.serviceFeeIcon)
        ) {
            it.applyTintColorOnImageView(iconColor)
        }

        // labels
        for (it in getLabels(binding)) {
            it.applyTextColor(primaryTextColor)
        }
        // values
        for (it in getValues(binding)) {
            it.applyTextColor(labelColor)
        }

        binding.noteButton.applyColorTintOnTextViewDrawables(primaryTextColor)

        // FPS warning
        binding.fpsWarningTextView.setTextColor(uiParams.error100)

        // bookmark
        binding.addToBookmarkLabel.applyColorTintOnTextViewDrawables(uiParams.primaryButton100)
        binding.addToBookmarkLabel.applyTextColor(uiParams.primaryButton100)
        binding.addToBookmarkButton.applyColorOnButton(uiParams.primary100)


        // title
        binding.title.setTextColor(uiParams.black100)
        binding.secondaryTitle.setTextColor(uiParams.black100)
     }

    /**
     * Used by initUIColors to give every label the same text color. noteButton is included, so the
     * add-note button shares the label color.
     */
    protected fun getLabels(binding: FragmentConfirmationBinding): List<TextView> =
        listOf(
            binding.labelLttType,
            binding.labelRenewal,
            binding.labelConf,
            binding.labelFpsNumber,
            binding.labelZone,
            binding.labelSpace,
            binding.labelVehicle,
            binding.labelStart,
            binding.labelEnd,
            binding.labelDuration,
            binding.labelRate,
            binding.labelRedeemCode,
            binding.noteButton,
            binding.paidAmountLabel,
            binding.labelConsumption,
            binding.labelEvPrice,
            binding.labelParkingPrice,
            binding.labelServiceFee
        )

    /**
     * Used by initUIColors for the value color. The payment label and price are included, so the
     * colors set while populating the payment row are overridden.
     */
    protected fun getValues(binding: FragmentConfirmationBinding): List<TextView> =
        listOf(
            binding.valRenewal,
            binding.confVal,
            binding.fpsNumberVal,
            binding.zoneVal,
            binding.spaceVal,
            binding.startVal,
            binding.endVal,
            binding.durationVal,
            binding.rateVal,
            binding.vehicleVal,
            binding.redeemCodeVal,
            binding.priceVal,
            binding.maskedPanNumber,
            binding.paidAmountValue,
            binding.evPriceVal,
            binding.consumptionVal
        )

    /**
     * Not called here directly. finishWithResult stores a reference to it in ConfirmActionObject
     * before the activity finishes.
     */
    protected abstract fun finishAction(
        context: AbstractActivity,
        confirmationModel: ConfirmationModel?
    )

    /**
     * Requires both a ticket id and the current customer's login. Otherwise no request is sent.
     * The request runs in lifecycleScope, and addBookmark handles the result.
     */
    protected fun createBookmark(activity: AuthenticatedActivity) {
        confirmationDataClass?.ticketId?.let { ticketId ->
            activity.flowbirdRepository.accountRepository.currentCustomer?.login?.let { login ->
                lifecycleScope.launch {
                    addBookmark(activity, login, ticketId, this@BaseConfirmationFragment)
                }
            }
        }
    }

    /**
     * On success the bookmark list is refreshed from the server and the button is hidden; on
     * failure the error is shown and the button stays unclickable.
     */
    private suspend fun addBookmark(
        activity: AuthenticatedActivity,
        login: String,
        ticketId: String,
        fragment: BaseConfirmationFragment
    ) {
        // safeApiCall turns the call into a Success or an Error result. The local bookmark store
        // is refreshed before the button is hidden and the toast is shown.
        when (val result = BaseRepository.safeApiCall { Rest.addBookmark(login, ticketId) }) {
            is HttpResult.Success -> {
                activity.updateBookmarkDB()
                fragment.confirmationBinding.addToBookmarkButton.visibility = View.GONE
                Toast.makeText(activity, fragment.getTranslatedString(R.string.bookmark_added), Toast.LENGTH_SHORT).show()
            }
            is HttpResult.Error -> fragment.onUnSuccessResponse(result.parkeonApiError)
        }
    }

    /**
     * Switches the customer's fine option on, on the server and then in the stored customer (the
     * fragment's current customer). A failure leaves the option off, so the check runs again after
     * the next fine payment.
     */
    private suspend fun checkFineReminderCoroutine(customer: CustomerModel, fragment: BaseConfirmationFragment) {
        // Only Success updates the stored customer. Any other result is dropped without a message
        // to the user.
        val result = BaseRepository.safeApiCall {
            Rest.patchCustomer(customer.login, PatchReqModel.initSetFineActiveFlag(true))
        }
        if (result is HttpResult.Success) {
            customer.updateIsFineActiveFlag(true)
        }
    }

    /**
     * Turns the fine option on after a paid fine. It needs a current customer and is skipped
     * unless this confirmation has isFpsActive true and the customer's fine option is not already
     * true. A progress bar is shown while the patch runs.
     */
    private fun checkFineReminder(context: AbstractActivity) {
        val authenticatedActivity = context
        val authenticatedCustomer = authenticatedActivity.flowbirdRepository.accountRepository.currentCustomer
            ?: return

        if(confirmationDataClass?.isFpsActive != true
            || authenticatedCustomer.mpp?.isFineActive == true) return

        with(ProgressBarJobUtils) {
            lifecycleScope.launch {
                checkFineReminderCoroutine(authenticatedCustomer, this@BaseConfirmationFragment)
            }.manageProgressbarVisibility()
        }
    }

    companion object {
        /**
         * The keys match the ones read in onCreate and setResultPaymentMethod. The payment method
         * may be null, and setResultPaymentMethod then hands back null.
         */
        fun getArgs(
            paymentMethod: PaymentMethodModel?,
            orderConfirmationModel: ConfirmationModel,
            confirmationDataClass: ConfirmationDataClass
        ): Bundle = bundleOf(
            "confirmation_payment_method" to paymentMethod,
            "confirmation_model" to orderConfirmationModel,
            "confirmation_data_class" to confirmationDataClass
        )
    }
}
