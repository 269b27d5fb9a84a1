/*
 * Shows the detail screen of one parking ticket: its dates, duration, price, payment card,
 * location, car, notes, extensions, warnings and a PDF export menu item. Details either arrive
 * ready in the arguments or come from loadOrder, which fetches them by order id, and both paths
 * end in bindTicket. bindTicket first sets isHistoryView, productType and currentOrderId, then
 * runs populateTicketFields and the show* helpers that fill and color each view, so those fields
 * must be set before any view is drawn. Notifications about note, note category and plate changes
 * redraw the category field or fetch the order again, and onDestroy reports a fetched order id
 * back through NotificationCenter.
 */
package group.flowbird.mpp.fragments.tickets.history.ticketDetails

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.TicketDetailsBinding
import group.flowbird.mpp.databinding.TicketDetailsExpansionBinding
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.enumeration.InterParkingOperator
import group.flowbird.mpp.enumeration.OriginScreen
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.fragments.TicketActionFragment
import group.flowbird.mpp.fragments.account.AccountListFragment
import group.flowbird.mpp.fragments.account.PaymentSectionFragment
import group.flowbird.mpp.fragments.account.invoice.InvoiceHistoryFragment
import group.flowbird.mpp.fragments.account.invoice.InvoiceHistorySearchObject
import group.flowbird.mpp.fragments.confirmation.EditNoteToTransactionFragment
import group.flowbird.mpp.fragments.note_category.NoteCategoryListFragment
import group.flowbird.mpp.model.DateHolder
import group.flowbird.mpp.model.NoteCategory
import group.flowbird.mpp.model.customer.Car
import group.flowbird.mpp.model.customer.CarHistory
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.OrderDetails
import group.flowbird.mpp.model.order.Transaction
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.utils.IsoUtils
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.NavigationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.bookmark.StringFormatter
import group.flowbird.mpp.utils.isNotNullOrBlank
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.utils.getCustomDateTypeOne
import group.flowbird.mpp.utils.getCustomDateTypeTwo
import group.flowbird.mpp.utils.getCurrentTime
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.utils.getMediumDate
import group.flowbird.mpp.utils.getShortNotEmptyDate
import group.flowbird.mpp.utils.getShortTime
import group.flowbird.mpp.utils.utcToOffset
import group.flowbird.mpp.viewInitializers.PaymentMeansViewInitializer
import group.flowbird.mpp.views.viewFields.DetailField
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnDetailFiledIcons
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorTintOnTextViewDrawables
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.TicketDetailsFragmentSetter
import java.time.ZoneId
import kotlinx.coroutines.launch

/**
 * Open so subclasses can override initLocation; the binding created in initViewBinding is reached
 * through ticketBinding.
 */
open class TicketDetailsFragment : TicketActionFragment() {
    /**
     * Order id of the ticket last bound; the PDF menu item does nothing until bindTicket sets it.
     */
    private var currentOrderId: String? = null
    /**
     * True when the arguments give CURRENT_PARKINGS as origin; several helpers pick colors, labels
     * and the price format from it.
     */
    private var isCurrentParkings = false
    /**
     * Assigned from the arguments in onViewCreated; setPDFOptionVisibility, bindTicket and
     * populateDetails read it and rely on that assignment having run.
     */
    private lateinit var originScreen: OriginScreen
    /**
     * Recomputed on each bindTicket call; selects the muted history palette in applyColors and
     * hides pedestrian navigation.
     */
    private var isHistoryView: Boolean = false
    private var currentOrderDetails: OrderDetails? = null
    /**
     * Set only after a successful fetch in loadOrder, so onDestroy reports a result only for
     * orders that were actually fetched.
     */
    private var loadedOrderId: String? = null
    override val trackScreenNameResId: Int = R.string.screen_parking_details
    /**
     * Stays HOURLY until bound details carry a product type; change it through setProductType so
     * the options menu is rebuilt.
     */
    private var productType: ProductType = ProductType.HOURLY
    override fun getHeaderStringResId(): Int = R.string.ticket_detail

    /**
     * Typed view of the base fragment's binding, which initViewBinding creates as a
     * TicketDetailsBinding.
     */
    protected val ticketBinding: TicketDetailsBinding
        get() = binding as TicketDetailsBinding

    /**
     * History and e-wallet dashboard follow the PDF export flag; current parkings always show the
     * item for non-hourly products, while hourly ones also need the ongoing-ticket flag. Because
     * the when is an expression over OriginScreen, any new enum entry needs a branch here.
     */
    override fun setPDFOptionVisibility(menu: Menu) {
        menu.findItem(R.id.menu_pdf)?.let {
            it.isVisible = when (originScreen) {
                OriginScreen.HISTORY, OriginScreen.EWALLET_DASHBOARD -> uiParams.isPDFExportEnabled
                OriginScreen.CURRENT_PARKINGS -> if (productType == ProductType.HOURLY)
                    (uiParams.isPDFExportEnabled && uiParams.isPDFExportOngoingTicketEnabled) else true
            }
        }
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): TicketDetailsBinding =
        TicketDetailsBinding.inflate(inflater, container, false)

    /**
     * The operator icon reaches the toolbar only when the host activity is a NoTitleActivity.
     */
    private fun setOperatorIcon(operator: InterParkingOperator) {
        (activity as? NoTitleActivity)?.setTitleIcon(operator.getIcon(context))
    }

    /**
     * For hourly tickets the whole hourly action row is hidden; the buttons passed in are not
     * changed one by one.
     */
    private fun hideHourlyActions(orderDetails: OrderDetails, extendButton: Button?, stopButton: Button?) {
        ticketBinding.hourlyActionButtonLinearLayout.visibility = View.GONE
    }

    // Start/Stop
    @Suppress("UNUSED_PARAMETER")
    private fun hideStopButton(orderDetails: OrderDetails, stopButton: Button?) {
        // Only the stop button is hidden for start/stop tickets, and a null button is skipped.
        stopButton?.visibility = View.GONE
    }

    /**
     * The PRDB end time, when present, marks the ticket as stopped; otherwise timestamp gives the
     * planned stop. Either value is shifted from UTC to the ticket's own zone before it is
     * formatted as a medium date and a short time.
     */
    private fun showStopTime(result: OrderDetails) {
        val activity = activity ?: return
        val isStopped = result.endTimeFromPRDB.isNotNullOrEmpty()
        val actualEndTime = result.endTimeFromPRDB ?: result.timestamp
        val actualEndTimeDate = actualEndTime.getDateFromString()

        val actualOffSetDate = actualEndTimeDate?.utcToOffset(ZoneId.of(result.timeZone))
        val message = actualOffSetDate?.getMediumDate(context = activity) + " " +
            actualOffSetDate?.getShortTime(context = activity)

        // A stopped ticket puts the date after the label as a plain suffix; a stopping ticket
        // inserts it into the label as a format argument.
        val labelText = if (isStopped) getTranslatedString(R.string.date_format_label_stopped) + message else
            getTranslatedString(R.string.date_format_label_stopping).format(message)

        ticketBinding.stopTimeLabel.apply {
            text = labelText
            // History-look tickets that are not current parkings get the muted secondary color and
            // all others get the warning color; text and background tint use the same choice.
            applyTextColor(if (!isCurrentParkings && isHistoryView) uiParams.secondaryIcon100 else uiParams.warning100)
            background.applyTintColorOnDrawable(
                if (!isCurrentParkings && isHistoryView) uiParams.secondaryIcon100 else uiParams.warning100
            )
            // The label shows when either end time is present, so a ticket with neither keeps it
            // hidden.
            visibility = if (isStopped || result.timestamp.isNotNullOrEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without an activity nothing is set up; the cast requires the host to extend
        // AbstractActivity.
        val activity = activity ?: return
        (activity as AbstractActivity).setDefaultToolbar(ticketBinding.toolbar.root)

        arguments?.let {
            // The origin travels as an enum ordinal and defaults to HISTORY when missing;
            // createArguments writes it the same way, so reordering OriginScreen changes how
            // stored arguments are read.
            originScreen = OriginScreen.values()[it.getInt("com.parkeon-mpp.androidapp.origin", OriginScreen.HISTORY.ordinal)]
            isCurrentParkings = isCurrentParkingsOrigin(it)
            // Passed details are drawn at once; when opened from history the order is also
            // fetched, and bindTicket runs a second time with the fresh data. A null order id in
            // the passed details becomes an empty string.
            getOrderDetailsArgument(it)?.also { details ->
                bindTicket(details)
                if (originScreen == OriginScreen.HISTORY) {
                    loadOrder(details.orderId ?: "")
                }
            } ?: run {
                // Without passed details the ticket is fetched by id; a missing id falls back to
                // an empty string and is still sent to loadOrder.
                val orderId = it.getString("com.parkeon-mpp.androidapp.order_id", "")
                loadOrder(orderId)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first removes items added by the parent before the PDF menu is inflated, so
        // only this screen's item remains.
        menu.clear()
        inflater.inflate(R.menu.ticket_details_pdf_menu, menu)
        menu.findItem(R.id.menu_pdf)?.let {
            // Tints the PDF icon with the branding color for navigation bar actions.
            it.icon?.applyTintColorOnDrawable(uiParams.navBarActionColor)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Visibility is set before the parent runs; setProductType calls invalidateOptionsMenu so
        // this runs again whenever the product type changes.
        setPDFOptionVisibility(menu)
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_pdf -> {
                // Copied to a local so the null check still holds inside the permission callback.
                val orderId = currentOrderId
                if (orderId != null) {
                    // The download starts only after the storage permission check passes, using
                    // the current customer, which may be null.
                    runDownloadManagerWithStoragePermissionCheck {
                        downloadTicketPDF(flowbirdRepository.getAccountRepository().getCurrentCustomer(), orderId)
                    }
                }
                // The click counts as handled even when no order is bound yet.
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // The screen view is tracked only for authenticated users.
        if (isUserAuthenticated()) {
            trackScreen(getString(R.string.stats_screen_tickets_details))
        }
    }

    /**
     * Builds one row per extension, showing its period, number, duration, price and, for
     * non-employees paying with a method, the card. For index 0 the start is result.endingDate;
     * for index 2 it is expansionList[1].endingDate.
     */
    @SuppressLint("SetTextI18n")
    private fun createExpansionBindings(result: OrderDetails, context: Context) =
        result.expansionList.mapIndexed { index, expansion ->
            createExpansionBinding(result).also { binding ->
                val transaction = expansion.transaction
                // each extension starts where the previous period ended
                val actualEndTime = if (index == 0) result.endingDate else result.expansionList[index - 1].endingDate
                val actualEndTimeDate = actualEndTime.getDateFromString()
                // The start uses the ticket's zone, while the end below uses the zone stored on
                // the extension itself.
                val actualOffSetDate = actualEndTimeDate?.utcToOffset(ZoneId.of(result.timeZone))

                val endTimeDate = expansion.endingDate.getDateFromString()
                val endTimeOffsetDate = endTimeDate?.utcToOffset(ZoneId.of(expansion.timezone))

                // Numbering is one-based: the extension at index 0 is labeled with the extension
                // text plus " 1".
                val duration = getTranslatedString(R.string.ticket_extension) + " ${index + 1}"
                // This is the paid and free duration text, shown in the duration view; an absent
                // duration shows as an empty string.
                val price = expansion.paidAndFreeDuration?.getShortMode(context) ?: ""

                binding.apply {
                    fromDate.text = actualOffSetDate?.getCustomDateTypeTwo(context = context)
                    fromTime.text = actualOffSetDate?.getShortTime(context = context)
                    toDate.text = endTimeOffsetDate?.getCustomDateTypeTwo(context = context)
                    toTime.text = endTimeOffsetDate?.getShortTime(context = context)
                    ticketDetailsExtensionNumber.setTextColor(uiParams.accent100)
                    ticketDetailsExtensionNumber.text = duration
                    ticketDurationTextView.text = price
                    // The amount label comes from the extension's own amount in the ticket's
                    // currency.
                    priceTextView.text = ParkeonUtils.getFreeOrAmountLabel(context, expansion.amount, result.currency)

                    // Employees never see card details; the card views and divider also stay
                    // hidden when the transaction or its payment method is missing.
                    val isEmployee = flowbirdRepository.getAccountRepository().getCurrentCustomer()?.category == CustomerCategory.EMPLOYEE
                    val withCard = transaction?.paymentMethod != null && !isEmployee
                    paymentDivider.divider.isVisible = withCard
                    cardIcon.isVisible = withCard
                    cardNumber.isVisible = withCard
                    cardLabel.isVisible = withCard

                    if (withCard) {
                        val cardInfo = getPaymentMethodViewData(transaction)
                        if (cardInfo != null) {
                            cardNumber.text = cardInfo.first
                            cardIcon.setImageDrawable(cardInfo.second)
                        }
                    }
                }
            }
        }

    /**
     * Builds the first row of the extension list for the initial purchase, running from the
     * ticket's beginning date to its original ending date with the initial duration and amount.
     * Card visibility and card data follow the same rules as the extension rows.
     */
    private fun createInitialBinding(result: OrderDetails, context: Context) =
        createExpansionBinding(result).also { binding ->
            val transaction = result.transaction
            val beginningDate = result.beginningDateRaw.getDateFromString()
            val beginningDateParsed = beginningDate?.utcToOffset(ZoneId.of(result.timeZone))
            val endingDate = result.endingDate.getDateFromString()
            val endingDateParsed = endingDate?.utcToOffset(ZoneId.of(result.timeZone))
            val duration = getTranslatedString(R.string.ticket_initial_duration)
            // A null initial duration leaves the duration view empty.
            val price = result.initialDuration?.getShortMode(context)

            binding.apply {
                fromDate.text = beginningDateParsed?.getCustomDateTypeTwo(context = context)
                fromTime.text = beginningDateParsed?.getShortTime(context = context)
                toDate.text = endingDateParsed?.getCustomDateTypeTwo(context = context)
                toTime.text = endingDateParsed?.getShortTime(context = context)
                ticketDetailsExtensionNumber.setTextColor(uiParams.accent100)
                ticketDetailsExtensionNumber.text = duration
                ticketDurationTextView.text = price
                priceTextView.text = ParkeonUtils.getFreeOrAmountLabel(
                    context,
                    result.initialAmount,
                    result.currency
                )

                val isEmployee = flowbirdRepository.getAccountRepository().getCurrentCustomer()?.category == CustomerCategory.EMPLOYEE
                val withCard = transaction?.paymentMethod != null && !isEmployee
                paymentDivider.divider.isVisible = withCard
                cardIcon.isVisible = withCard
                cardNumber.isVisible = withCard
                cardLabel.isVisible = withCard

                if (withCard) {
                    val cardInfo = getPaymentMethodViewData(transaction)
                    if (cardInfo != null) {
                        cardNumber.text = cardInfo.first
                        cardIcon.setImageDrawable(cardInfo.second)
                    }
                }
            }
        }

    /**
     * Returns the card text and icon, or null when the transaction is null or has neither
     * paymentMethod nor cardType. paymentMethod wins over cardType as lookup key, and an unknown
     * key is treated as BANK_CARD. Card types show the formatted masked PAN with cardType as icon
     * key; other methods show their translated name with the PSP name as icon key.
     */
    private fun getPaymentMethodViewData(
        transaction: Transaction?,
        isSmall: Boolean = false
    ): Pair<String?, Drawable?>? {
        return transaction?.let { tx ->
            val pspName = tx.paymentMethod ?: tx.cardType
            pspName?.let {
                val cardType = PaymentMethodType.findByPSP(pspName) ?: PaymentMethodType.BANK_CARD
                val (name, iconName) = when (cardType) {
                    PaymentMethodType.PCARD,
                    PaymentMethodType.BANK_CARD -> PaymentMeansViewInitializer.getFormattedMaskedPan(
                        tx.maskedPAN,
                        tx.cls,
                        tx.cardType,
                        uiParams.isPCardEnabled
                    ) to tx.cardType
                    else -> getTranslatedString(cardType.displayNameId) to pspName
                }
                // Icons use the primary icon color on current parkings or history-look screens and
                // the secondary color otherwise; isSmall defaults to the large icon.
                val pspIconColor = if (isCurrentParkings || isHistoryView) uiParams.primaryIcon100 else uiParams.secondaryIcon100
                name to resourceHelper.getPspIcon(iconName, false, pspIconColor, uiParams.secondaryIcon100, isSmall)
            }
        }
    }

    /**
     * Opens the note editor for the bound order with its current note; does nothing until details
     * are bound.
     */
    private fun openEditNote() {
        currentOrderDetails?.let {
            screenManager?.goToFragment(
                EditNoteToTransactionFragment::class.java.canonicalName,
                EditNoteToTransactionFragment.createArguments(it.orderId!!, it.note),
                false
            )
        }
    }

    /**
     * The first car history entry is the initial car and later entries go to the update list: with
     * three entries, entry 0 fills initialCarText and entries 1 and 2 go to the adapter. With one
     * entry or none the section is left as laid out.
     */
    private fun showCarHistory(result: OrderDetails) {
        val carHistory = result.carHistory
        if (carHistory.size > 1) {
            ticketBinding.initialCarText.text = getCarDisplayName(carHistory[0])
            ticketBinding.carUpdateText.visibility = View.VISIBLE
            ticketBinding.carsRecyclerView.adapter = CarUpdateAdapter(carHistory.subList(1, carHistory.size))
        }
    }

    /**
     * Example: plate "AB-123" and label "Work" give "AB-123 - Work"; an empty or null label gives
     * an empty string even when a plate exists.
     */
    private fun getCarDisplayName(carHistory: CarHistory): String {
        val label = carHistory.car?.label
        val plate = carHistory.car?.plate
        return if (label.isNotNullOrEmpty()) "$plate - $label" else ""
    }

    /**
     * Rebuilds the extension list from scratch so a second bindTicket does not duplicate rows. The
     * initial row is added only when at least one extension exists: two extensions give three rows
     * and none give an empty list.
     */
    @SuppressLint("SetTextI18n")
    private fun showExpansions(result: OrderDetails) {
        // Stops when there is no attached AbstractActivity to use as context.
        val context = activity as AbstractActivity? ?: return
        ticketBinding.llExtenstions.removeAllViews()
        with(createExpansionBindings(result, context)) {
            if (isNotEmpty()) {
                val bindings = listOf(createInitialBinding(result, context)) + this
                bindings.forEach { ticketBinding.llExtenstions.addView(it.root) }
            }
        }
    }

    /**
     * Shows the FPS warning only when FPS is enabled in the branding, active on the order, and
     * legal information is not hidden.
     */
    private fun showFpsWarning(orderDetails: OrderDetails) = with(ticketBinding.fpsWarningTextView.root) {
        applyTextColor(uiParams.error100)
        // mutate gives this view its own drawable state, so the error tint does not spread to
        // other views sharing the same background.
        background.mutate().applyTintColorOnDrawable(uiParams.error100)
        text = getTranslatedString(R.string.ticket_fps_warning_message)
        visibility = if (uiParams.isFPSEnabled && orderDetails.isFpsActive && !orderDetails.hideLegalInformation) {
            View.VISIBLE
        } else View.GONE
    }

    /**
     * Shows the card field when payment view data can be built and hides it otherwise;
     * populateTicketFields skips this call for employees.
     */
    private fun showBankingCard(transaction: Transaction?) {
        val pspNum = ticketBinding.ticketBankingCardField
        getPaymentMethodViewData(transaction)?.let {
            pspNum.setLeftImage(it.second)
            pspNum.visibility = View.VISIBLE
            pspNum.setText(it.first)
        } ?: run {
            pspNum.visibility = View.GONE
        }
    }

    /**
     * The category field shows only when note categories are enabled; then it gets an arrow, the
     * category's icon and title, and a click that opens the category list for this order.
     */
    private fun setupNoteCategory(noteCategory: NoteCategory, orderId: String) {
        ticketBinding.noteCategoryField.apply {
            visibility = if (uiParams.isAddNoteCategoryEnabled) View.VISIBLE else View.GONE
            if (visibility == View.VISIBLE) {
                setRightImage(R.drawable.ic_arrow_right)
                setNoteCategoryLeft(noteCategory)
                setOnClickListener { openNoteCategoryList(it, this@TicketDetailsFragment, orderId) }
            }
        }
    }

    /**
     * Recolors the main table in primary button colors; applyColors calls it last, and only for
     * start/stop tickets outside the history look, so these colors override its own.
     */
    private fun applyPrimaryButtonColors() {
        val borderColor = uiParams.primaryButton100
        ticketBinding.apply {
            ticketMainDetailsTableLayout.background?.applyTintColorOnDrawable(uiParams.primary100)
            validOnlyLabel.applyTextColor(borderColor)
            fromIcon.applyTintColorOnImageView(borderColor)
            ticketDetailsFromLabel.applyTextColor(borderColor)
            fromDate.applyTextColor(borderColor)
            fromTime.applyTextColor(borderColor)
            toIcon.applyTintColorOnImageView(borderColor)
            ticketDetailsToLabel.applyTextColor(borderColor)
            toDate.applyTextColor(borderColor)
            toTime.applyTextColor(borderColor)
            durationIcon.applyTintColorOnImageView(borderColor)
            ticketDurationTextView.applyTextColor(borderColor)
            ticketDetailsDurationLabel.applyTextColor(borderColor)
            faresIcon.applyTintColorOnImageView(borderColor)
            ticketDetailsFaresLabel.applyTextColor(borderColor)
            priceTextView.applyTextColor(borderColor)
            goToCarView.root.apply {
                applyTextColor(uiParams.black100)
                applyColorTintOnTextViewDrawables(uiParams.textActionColor)
            }
        }
    }

    /**
     * PARKBEE tickets outside history show only the session start plus a support box; every other
     * case, PARKBEE history included, fills the full table, icons, price, label and EV section.
     */
    private fun populateDetails(orderDetails: OrderDetails) = when (productType) {
        ProductType.PARKBEE -> if (originScreen != OriginScreen.HISTORY) {
            showStartSession(ticketBinding, orderDetails)
            setupSupport(ticketBinding)
        } else {
            showStartDate(requireContext(), orderDetails)
            showEndDate(requireContext(), orderDetails)
            showDuration(orderDetails)
            applyIcons(orderDetails)
            showPrice(orderDetails)
            showValidOnlyLabel()
            showEvAndFees(orderDetails)
        }

        else -> {
            showStartDate(requireContext(), orderDetails)
            showEndDate(requireContext(), orderDetails)
            showDuration(orderDetails)
            applyIcons(orderDetails)
            showPrice(orderDetails)
            showValidOnlyLabel()
            showEvAndFees(orderDetails)
        }
    }

    /**
     * The EV group shows only for EV orders, but all texts are set in any case. Every amount is
     * parsed as a float, and null or unparsable text counts as 0f before formatting.
     */
    private fun showEvAndFees(orderDetails: OrderDetails) {
        val ctx = context ?: return

        ticketBinding.apply {
            // EV & Fees
            evViewGroup.isVisible = orderDetails.isEvOrder
            // A missing charge amount prints as 0 followed by the kWh label; 12.5 prints as "12.5"
            // and the label.
            consumptionTextView.text =
                String.format(
                    "%s %s", orderDetails.evChargeAmount ?: 0,
                    getTranslatedString(R.string.ev_kwh)
                )
            evAmountTextView.text = ParkeonUtils.getFormattedOrFreeAmount(
                ctx,
                orderDetails.evAmount?.toFloatOrNull() ?: 0f,
                orderDetails.currency
            )
            evFeeTextView.text =
                String.format(
                    "%s %s",
                    getTranslatedString(R.string.ev_fee),
                    ParkeonUtils.getFormattedOrFreeAmount(
                        ctx,
                        orderDetails.evFeeAmount?.toFloatOrNull() ?: 0f,
                        orderDetails.currency
                    )
                )
            feeTextView.text = ParkeonUtils.getFormattedOrFreeAmount(
                ctx,
                orderDetails.totalFeeAmount?.toFloatOrNull() ?: 0f,
                orderDetails.currency
            )
            totalAmountValue.text = ParkeonUtils.getFormattedOrFreeAmount(
                ctx,
                orderDetails.amount?.toFloatOrNull() ?: 0f,
                orderDetails.currency
            )
            // The total fee appears twice: alone in feeTextView and after the fee label here.
            totalFeeValue.text =
                String.format(
                    "%s %s",
                    getTranslatedString(R.string.ev_fee),
                    ParkeonUtils.getFormattedOrFreeAmount(
                        ctx,
                        orderDetails.totalFeeAmount?.toFloatOrNull() ?: 0f,
                        orderDetails.currency
                    )
                )
            chargeTitle.text = getTranslatedString(R.string.ticket_charge)
            totalAmountTitle.text = getTranslatedString(R.string.ticket_total_amount)
            serviceFeeTitle.text = getTranslatedString(R.string.ev_total_fee)
            parkLabel.text = getTranslatedString(R.string.ticket_park)
        }
    }

    /**
     * Reads details under the key createArguments writes; null when the screen was opened by id.
     */
    private fun getOrderDetailsArgument(arguments: Bundle): OrderDetails? =
        arguments.getParcelable("com.parkeon-mpp.androidapp.order_details")

    companion object {
        // Navigates to the note category list for the given order.
        private fun openNoteCategoryList(view: View, fragment: TicketDetailsFragment, orderId: String) {
            fragment.apply {
                screenManager?.goToFragment(
                    NoteCategoryListFragment::class.java.canonicalName,
                    NoteCategoryListFragment.createArguments(orderId)
                )
            }
        }

        // Bridges the note field's click listener to openEditNote.
        private fun editNote(view: View, fragment: TicketDetailsFragment) {
            fragment.openEditNote()
        }

        // Logs the outbound analytics event, then opens a route to the area's coordinates;
        // setupNavigation attaches this only when both coordinates are non-zero.
        private fun openMaps(view: View, fragment: TicketDetailsFragment, orderDetails: OrderDetails) {
            fragment.activity?.let { activity ->
                fragment.trackEvent(fragment.getString(R.string.analytics_tag_outbound_select), null)
                NavigationUtils.showGoogleMapsWithRouteTo(activity, orderDetails.area!!.latitude, orderDetails.area!!.longitude)
            }
        }

        // The shared search object is reset before the document number is set, so filters from
        // earlier searches do not carry over. Notification 5 carries the bottom-navigation target
        // for the account tab's invoice history.
        private fun openInvoice(view: View, orderDetails: OrderDetails) {
            InvoiceHistorySearchObject.reset()
            InvoiceHistorySearchObject.documentNumber = orderDetails.invoiceExternalNumber
            NotificationCenter.notify(
                NotificationCenter.ON_SELECT_BOTTOM_NAV,
                NoTitleActivity.BottomNavData(
                    R.id.action_account,
                    AccountListFragment.createArguments(
                        PaymentSectionFragment::class.java.canonicalName,
                        InvoiceHistoryFragment::class.java.canonicalName
                    )
                )
            )
        }

        // Action of the load error dialog: closes it and leaves the screen, since there are no
        // details to show.
        private fun dismissAndGoBack(fragment: TicketDetailsFragment, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            fragment.activity?.onBackPressed()
        }

        // Opens the dialer with the support number; setupSupport attaches it only when the number
        // is non-empty.
        private fun callPhone(view: View, fragment: TicketDetailsFragment, phone: String?) {
            ParkeonUtils.openPhone(fragment.requireContext(), phone!!)
        }

        // Arguments for opening with details already at hand; onViewCreated draws them at once.
        fun createArguments(orderDetails: OrderDetails, originScreen: OriginScreen): Bundle {
            return bundleOf(
                "com.parkeon-mpp.androidapp.order_details" to orderDetails,
                "com.parkeon-mpp.androidapp.origin" to originScreen.ordinal
            )
        }

        // Arguments for opening with only an order id; onViewCreated fetches the details.
        fun createArguments(orderId: String, originScreen: OriginScreen): Bundle {
            return bundleOf(
                "com.parkeon-mpp.androidapp.order_id" to orderId,
                "com.parkeon-mpp.androidapp.origin" to originScreen.ordinal
            )
        }
    }

    /**
     * Line one of the location field holds the area label, led by the zone code when enabled; line
     * two holds either the space or the street address, plus the operator name in parentheses when
     * enabled.
     */
    protected open fun initLocation(orderDetails: OrderDetails) {
        val context = context ?: return
        val unknownLocation = ""
        // Postal code and street are each prefixed with a space when present and left empty when
        // missing, and the formatted result is trimmed.
        val address = getString(R.string.street_address_field).format(
            orderDetails.city ?: unknownLocation,
            orderDetails.posPostalCode?.let { " $it" } ?: unknownLocation,
            orderDetails.posAddress?.let { " $it" } ?: unknownLocation,
            unknownLocation
        ).trim()

        // the space, when known, replaces the street address on the second line
        val secondLine = (if (orderDetails.space.isNullOrBlank()) address
            else "${getTranslatedString(R.string.space)}: ${orderDetails.space}").trim() +
            if (uiParams.isOperatorNameDisplayEnabled && orderDetails.operatorName.isNotNullOrBlank())
                " (${orderDetails.operatorName})"
            else unknownLocation

        // The area label gets a trailing space; the value is null when there is no area or no
        // label.
        val areaInformation = orderDetails.area?.let { area ->
            area.label?.let { "$it " }
        }

        val hidePos = orderDetails.hidePos
        // Nothing is shown unless a non-blank address and an area label both exist and the point
        // of sale is not hidden.
        val displayLocation = address.isNotBlank() && areaInformation != null

        if (!hidePos && displayLocation) {
            // A non-blank alternate point-of-sale name replaces the area's zone number.
            val zoneNumber = when {
                orderDetails.posAlternateName.isNullOrBlank() -> orderDetails.area?.zoneNumber
                else -> orderDetails.posAlternateName
            }

            // Example: with zone code display on and zone "42", the text is the zone code label, "
            // 42", a line break and the area label.
            val locationText = if (uiParams.isZoneCodeDisplay && zoneNumber.isNotNullOrBlank())
                "${getTranslatedString(R.string.zone_code)} $zoneNumber\n$areaInformation" else areaInformation

            val tvLocationView = ticketBinding.ticketLocationDetailsField
            // The left icon loads in a coroutine tied to the fragment's lifecycle, while the texts
            // are set right away.
            lifecycleScope.launch {
                LeftImageLoader(tvLocationView, orderDetails, context, this@TicketDetailsFragment).load()
            }
            tvLocationView.setText(locationText)
            tvLocationView.visibility = View.VISIBLE
            tvLocationView.setSecondLineText(secondLine)
        }
    }

    /**
     * Reads the origin ordinal with 0 as default when the key is missing.
     */
    private fun isCurrentParkingsOrigin(arguments: Bundle) =
        OriginScreen.values()[arguments.getInt("com.parkeon-mpp.androidapp.origin", 0)] == OriginScreen.CURRENT_PARKINGS

    /**
     * Rebuilding the menu reruns setPDFOptionVisibility, whose result depends on productType.
     */
    private fun setProductType(value: ProductType) {
        productType = value
        activity?.invalidateOptionsMenu()
    }

    /**
     * Only when notes are enabled: an empty note shows the optional-note hint with an add action,
     * any other note shows itself with an edit action.
     */
    private fun showNote(orderDetails: OrderDetails) {
        if (uiParams.isTransactionNotesEnabled) {
            val ticketNoteField = ticketBinding.ticketNoteField
            val (text, actionTextStringResId) = when {
                orderDetails.note.isNullOrEmpty() -> getTranslatedString(R.string.ticket_details_your_note_optional) to R.string.ticket_details_add_note_call_to_action
                else -> orderDetails.note to R.string.ticket_details_edit_note_call_to_action
            }
            ticketNoteField.setText(text)
            (ticketNoteField.actionView as TextView?)?.text = getTranslatedString(actionTextStringResId)
            // The note, or an empty string when absent, is pushed through onNext to the account
            // repository's current transaction note.
            flowbirdRepository.getAccountRepository().getCurrentTransactionNote().onNext(orderDetails.note ?: "")
        }
    }

    /**
     * Fetches the order in the fragment's lifecycle scope. Success with data and an attached
     * activity records loadedOrderId and binds; an error shows a dialog whose button leaves the
     * screen; other result types are ignored. The launched job is passed to
     * manageProgressbarVisibility.
     */
    private fun loadOrder(orderId: String) {
        with(ProgressBarJobUtils) {
            lifecycleScope.launch {
                // safeApiCall wraps the fetch into an HttpResult, which is then checked for
                // Success or Error.
                val result = BaseRepository.safeApiCall { OrderDetailsFetcher(orderId).fetch() }
                if (result is HttpResult.Success) {
                    // The activity check skips binding when the fragment detached while the
                    // request was running.
                    val data = result.data as OrderDetails?
                    if (data != null && activity != null) {
                        loadedOrderId = data.orderId
                        currentOrderDetails = data
                        currentOrderDetails?.let {
                            bindTicket(it)
                        }
                    }
                } else if (result is HttpResult.Error) {
                    showAlertDialog(R.string.error_title, result.parkeonApiError.messageId, false, { dialog: DialogInterface, which: Int ->
                        dismissAndGoBack(this@TicketDetailsFragment, dialog, which)
                    })
                }
            }.manageProgressbarVisibility()
        }
    }

    /**
     * Runs for passed and fetched details alike. It sets isHistoryView, productType and
     * currentOrderId before any view code, because colors, icons, navigation and the menu depend
     * on them.
     */
    private fun bindTicket(orderDetails: OrderDetails) {
        val activity = activity ?: return
        currentOrderDetails = orderDetails
        // Times are compared in the ticket's own zone, and a missing end time counts as now, so it
        // never counts as ended. Example: from the e-wallet dashboard with an end one hour ago,
        // isHistoryView is true; the same ticket from current parkings gives false.
        val currentTime = getCurrentTime(ZoneId.of(orderDetails.timeZone))
        val endTime = orderDetails.endTime ?: currentTime

        // outside history, only ended tickets opened from the e-wallet dashboard use the history look
        isHistoryView =
            if (originScreen != OriginScreen.HISTORY) endTime < currentTime && originScreen == OriginScreen.EWALLET_DASHBOARD
            else true

        // Cancellation label and value appear only when the time parses and converts; nothing here
        // hides them again.
        orderDetails.ticketCancellationTime.getDateFromString()
            ?.let {
                it.utcToOffset(ZoneId.of(orderDetails.timeZone))?.let { cancellationTime ->
                    ticketBinding.cancelationLabel.apply {
                        visibility = View.VISIBLE
                        applyTextColor(uiParams.black100)
                    }
                    ticketBinding.cancelationInfo.apply {
                        visibility = View.VISIBLE
                        applyTextColor(uiParams.black100)
                        text = cancellationTime.getCustomDateTypeOne(context = activity)
                    }
                }
            }

        // A null product type keeps the previous value, which is HOURLY on the first bind.
        orderDetails.productType?.let {
            setProductType(it)
        }
        currentOrderId = orderDetails.orderId
        setupNoteClick()
        populateTicketFields(orderDetails)
        showStopTime(orderDetails)

        // Hourly tickets lose their action row and start/stop tickets their stop button; other
        // types keep both.
        when (productType) {
            ProductType.HOURLY -> hideHourlyActions(
                orderDetails,
                ticketBinding.extensionButton,
                ticketBinding.stopButton
            )
            ProductType.START_STOP -> hideStopButton(
                orderDetails,
                ticketBinding.stopButton
            )
            else -> {
            }
        }
        // Long-term tickets tint the go-to-car drawables with the warning color, others with the
        // primary color; setupNavigation decides whether the view shows.
        ticketBinding.goToCarView.root.apply {
            applyTextColor(uiParams.black100)
            applyColorTintOnTextViewDrawables(
                if (productType != ProductType.LONG_TERM) uiParams.primary100 else uiParams.warning100
            )
        }
        // The branding setter runs before applyColors, so on any view both touch, the
        // state-dependent colors of applyColors win.
        TicketDetailsFragmentSetter().setParams(binding, uiParams)
        // The root layout is revealed only after the fields have been filled.
        ticketBinding.ticketDetailsRootLinearLayout.visibility = View.VISIBLE

        applyColors()

        // The invoice link shows only in post-payment countries and when the order has an invoice
        // number; a tap opens that invoice in the account tab.
        ticketBinding.documentLinkLayout.viewDocumentLinkLabel.apply {
            visibility = if (MigrationUtils.isPostPaymentCountry(uiParams, flowbirdRepository) &&
                orderDetails.invoiceExternalNumber.isNotNullOrEmpty()) View.VISIBLE else View.GONE
            if (visibility == View.VISIBLE) {
                val color = uiParams.textActionColor
                applyTextColor(color)
                val drawable = AppCompatResources.getDrawable(activity, R.drawable.ic_box_open)
                setCompoundDrawablesWithIntrinsicBounds(
                    drawable?.applyTintColorOnDrawable(color), null, null, null
                )
                setOnClickListener { openInvoice(it, orderDetails) }
            }
        }
    }

    /**
     * History look: header icons secondary, table background white, values black, labels black50,
     * table icons secondary. Otherwise: header icons primaryIcon100, table background primary100,
     * and all texts and table icons white. The table is retinted only in the history look;
     * elsewhere it keeps the tint from populateTicketFields.
     */
    private fun applyColors() {
        val bg = if (isHistoryView) (uiParams.secondaryIcon100 to uiParams.white100) else (uiParams.primaryIcon100 to uiParams.primary100)
        val headerIcon = bg.first
        val headerBg = bg.second
        val headerText = if (isHistoryView) Triple(uiParams.black100, uiParams.black50, uiParams.secondaryIcon100) else Triple(uiParams.white100, uiParams.white100, uiParams.white100)
        val tvColorPrimary = headerText.first
        val tvColorSecondary = headerText.second
        val tvColorSecondaryIcon = headerText.third

        ticketBinding.apply {
            ticketIdDetailsField.applyColorOnDetailFiledIcons(headerIcon)
            varioflexDetailsField.applyColorOnDetailFiledIcons(headerIcon)
            ticketCarNameDetailsField.applyColorOnDetailFiledIcons(headerIcon)
            ticketStatusDetailField.applyColorOnDetailFiledIcons(headerIcon)
            ticketProductDetailField.applyColorOnDetailFiledIcons(headerIcon)
            noteCategoryField.applyColorOnDetailFiledIcons(headerIcon)
            ticketAutorenewDetailsField.applyColorOnDetailFiledIcons(headerIcon)
            redeemCodeDetailsField.applyColorOnDetailFiledIcons(headerIcon)
            ticketNoteField.applyColorOnDetailFiledIcons(headerIcon)

            if (isHistoryView) {
                ticketMainDetailsTableLayout.background?.applyTintColorOnDrawable(headerBg)
            }
            fromIcon.applyTintColorOnImageView(tvColorSecondaryIcon)
            durationIcon.applyTintColorOnImageView(tvColorSecondaryIcon)
            faresIcon.applyTintColorOnImageView(tvColorSecondaryIcon)
            toIcon.applyTintColorOnImageView(tvColorSecondaryIcon)
            consumptionIcon.applyTintColorOnImageView(tvColorSecondaryIcon)
            totalFeeIcon.applyTintColorOnImageView(tvColorSecondaryIcon)

            fromDate.applyTextColor(tvColorPrimary)
            fromTime.applyTextColor(tvColorPrimary)
            toDate.applyTextColor(tvColorPrimary)
            toTime.applyTextColor(tvColorPrimary)
            priceTextView.applyTextColor(tvColorPrimary)
            ticketDurationTextView.applyTextColor(tvColorPrimary)
            consumptionTextView.applyTextColor(tvColorPrimary)
            evFeeTextView.applyTextColor(tvColorPrimary)
            totalAmountValue.applyTextColor(tvColorPrimary)
            totalFeeValue.applyTextColor(tvColorPrimary)
            totalAmountTitle.applyTextColor(tvColorPrimary)
            evAmountTextView.applyTextColor(tvColorPrimary)
            feeTextView.applyTextColor(tvColorPrimary)

            parkLabel.applyTextColor(tvColorSecondary)
            chargeTitle.applyTextColor(tvColorSecondary)
            serviceFeeTitle.applyTextColor(tvColorSecondary)
            totalAmountTitle.applyTextColor(tvColorSecondary)
            ticketDetailsDurationLabel.applyTextColor(tvColorSecondary)
            ticketDetailsToLabel.applyTextColor(tvColorSecondary)
            ticketDetailsFromLabel.applyTextColor(tvColorSecondary)
            ticketDetailsFaresLabel.applyTextColor(tvColorSecondary)

            startSessionTable.apply {
                root.background?.applyTintColorOnDrawable(headerBg)
                fromIconStart.applyTintColorOnImageView(tvColorSecondaryIcon)
                ticketDetailsFromLabelStart.applyTextColor(tvColorSecondary)
                fromDateStart.applyTextColor(tvColorPrimary)
                fromTimeStart.applyTextColor(tvColorPrimary)
            }

            // Start/stop tickets outside the history look then take the primary button colors,
            // overriding the table colors set above.
            if (productType == ProductType.START_STOP && !isHistoryView) {
                applyPrimaryButtonColors()
            }
        }
    }

    /**
     * Table icons follow the vehicle category and the four ids are used in the order from, to,
     * duration, fares; a drawable that fails to load leaves the old icon.
     */
    private fun applyIcons(orderDetails: OrderDetails) {
        val context = context ?: return

        val iconIds = resHelper.getIconIdsForTable(orderDetails.vehicleCategory)
        AppCompatResources.getDrawable(context, iconIds[0])?.let(ticketBinding.fromIcon::setImageDrawable)
        AppCompatResources.getDrawable(context, iconIds[1])?.let(ticketBinding.toIcon::setImageDrawable)
        AppCompatResources.getDrawable(context, iconIds[2])?.let(ticketBinding.durationIcon::setImageDrawable)
        AppCompatResources.getDrawable(context, iconIds[3])?.let(ticketBinding.faresIcon::setImageDrawable)
    }

    /**
     * Status shows only when tariff visibility is on and a status label exists; status "S" with
     * tariff "T" shows as "S (T)". An expiration date adds a second line, green while still in the
     * future and red otherwise.
     */
    private fun showStatus(orderDetails: OrderDetails) {
        val context = context ?: return
        if (uiParams.isTarriffVisibility && !TextUtils.isEmpty(orderDetails.statusLabel)) {
            ticketBinding.ticketStatusDetailField.setText(
                orderDetails.statusLabel + (orderDetails.tariffLabel?.let { " ($it)" } ?: "")
            )
            orderDetails.usertypeExpirationDate?.let { usertypeExpirationDate ->
                val offsetDateTime = usertypeExpirationDate.getDateFromString()?.utcToOffset(ZoneId.of(orderDetails.timeZone))
                // If the expiration date does not parse, 0 ms is formatted instead and the line is
                // colored as expired.
                val date = offsetDateTime?.toInstant()?.toEpochMilli() ?: 0L
                val expiredVal = DateUtils.formatDateTime(
                    context,
                    date,
                    DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_ABBREV_ALL
                )
                ticketBinding.ticketStatusDetailField.setSecondLineText(context.getString(R.string.ticket_expire_at) + " " + expiredVal)

                val currentTime = getCurrentTime(ZoneId.of(orderDetails.timeZone))
                if (offsetDateTime != null && offsetDateTime > currentTime) {
                    ticketBinding.ticketStatusDetailField.setSecondLineTextColor(ContextCompat.getColor(context, R.color.success100))
                } else {
                    ticketBinding.ticketStatusDetailField.setSecondLineTextColor(ContextCompat.getColor(context, R.color.error100))
                }
            }
        } else {
            ticketBinding.ticketStatusDetailField.visibility = View.GONE
        }
    }

    /**
     * Shows a support box with the favourite country's phone number; without a number the box is
     * hidden and gets no click listener.
     */
    private fun setupSupport(binding: TicketDetailsBinding) {
        val phone = NoTitleActivity.getUserFavouriteCountry(flowbirdRepository.getAccountRepository())?.contact?.phoneNumber
        val phoneVisible = !phone.isNullOrEmpty()

        binding.supportRoot.root.isVisible = phoneVisible

        if (phoneVisible) {
            val color = uiParams.warning100

            binding.supportRoot.root.background = UiParamsSetter.getBorderBackgroundDrawable(requireContext(), color, uiParams.white100)
            binding.supportRoot.phoneIcon.applyTintColorOnImageView(color)
            binding.supportRoot.supportTitle.applyTextColor(color)
            binding.supportRoot.supportText.applyTextColor(color)

            binding.supportRoot.root.setOnClickListener { callPhone(it, this, phone) }
        }
    }

    /**
     * Swaps the main table for the start-session table, showing only the start date and time in
     * the ticket's zone.
     */
    private fun showStartSession(binding: TicketDetailsBinding, orderDetails: OrderDetails) {
        val date = orderDetails.beginningDateRaw.getDateFromString()?.utcToOffset(ZoneId.of(orderDetails.timeZone))

        binding.startSessionTable.root.visibility = View.VISIBLE
        binding.ticketMainDetailsTableLayout.visibility = View.GONE

        binding.startSessionTable.fromDateStart.text =
            date?.getMediumDate(context = requireActivity())

        binding.startSessionTable.fromTimeStart.text =
            date?.getShortTime(context = requireActivity())
    }

    /**
     * The auto-renew field shows only for renewable tickets, and its action text says whether auto
     * renewal is on.
     */
    private fun setAutoRenew(isRenew: Boolean, isAutoRenew: Boolean) =
        ticketBinding.ticketAutorenewDetailsField.apply {
            visibility = if (isRenew) View.VISIBLE else View.GONE
            if (isRenew) {
                setActionInclude(R.layout.go_to_sp_link_text)
                findViewById<TextView>(R.id.goToSpLinkTextView)?.text =
                    if (isAutoRenew) getTranslatedString(R.string.ticket_auto_renew_enabled) else
                        getTranslatedString(R.string.ticket_auto_renew_disabled)
            }
        }

    /**
     * Fills the ticket fields in a fixed order: the header background switch runs before
     * populateDetails, and the extension rows read isHistoryView, which bindTicket set earlier.
     */
    private fun populateTicketFields(orderDetails: OrderDetails) {
        setOperatorIcon(InterParkingOperator.getByName(orderDetails.theme))

        ticketBinding.apply {
            ticketIdDetailsField.setText(getTranslatedString(R.string.order_id) + orderDetails.orderId)
            // The internal order id field shows the ticket id only for VARIOFLEX and is hidden
            // otherwise; without a view the lookup does nothing.
            view?.findViewById<DetailField>(R.id.ticketVario_flex_internal_order_id_details_field)?.let {
                when (productType) {
                    ProductType.VARIOFLEX -> it.setText(orderDetails.ticketId)
                    else -> it.visibility = View.GONE
                }
            }
            vehicleUpdateHeader.apply {
                setBackgroundColor(uiParams.primary20)
                applyTextColor(uiParams.primary100)
            }

            val isValidMentionEnabled = uiParams.isValidZoneMentionEnabled
            // The ticket type icon shows only on current parkings with valid-zone mention on: a
            // meter icon for METER tickets and the consistent car time icon for all others.
            if (isValidMentionEnabled && isCurrentParkings) {
                ticketTypeIcon.visibility = View.VISIBLE
                this@TicketDetailsFragment.context?.let { context ->
                    ticketTypeIcon.setImageDrawable(
                        AppCompatResources.getDrawable(
                            context,
                            if (productType == ProductType.METER) R.drawable.ic_meter_parking_icon else R.drawable.ic_consistent_car_time
                        )
                    )
                }
                ticketTypeIcon.applyTintColorOnImageView(uiParams.white100)
            } else ticketTypeIcon.visibility = View.GONE

            setupNoteCategory(orderDetails.noteCategory, orderDetails.orderId!!)

            // Long-term tickets get a warning tint plus product and auto-renew fields; VARIOFLEX
            // and MINIPARK get an accent header with both fields hidden; the rest get the default
            // primary header.
            when (productType) {
                ProductType.HOURLY -> applyDefaultBackground(
                    ticketAutorenewDetailsField,
                    ticketProductDetailField,
                    ticketMainDetailsTableLayout
                )
                ProductType.LONG_TERM -> {
                    ticketMainDetailsTableLayout.background?.applyTintColorOnDrawable(uiParams.warning100)
                    ticketProductDetailField.apply {
                        visibility = View.VISIBLE
                        setText(orderDetails.productName)
                    }
                    setAutoRenew(orderDetails.isRenewable, orderDetails.isAutoRenewal)
                }
                ProductType.VARIOFLEX,
                ProductType.MINIPARK -> {
                    ticketMainDetailsTableLayout.background =
                        AppCompatResources.getDrawable(requireContext(), R.drawable.header_base)
                            ?.applyTintColorOnDrawable(ContextCompat.getColor(requireContext(), R.color.accent100))
                    ticketProductDetailField.visibility = View.GONE
                    ticketAutorenewDetailsField.visibility = View.GONE
                }
                else -> applyDefaultBackground(
                    ticketAutorenewDetailsField,
                    ticketProductDetailField,
                    ticketMainDetailsTableLayout
                )
            }
            // The header shows the beginning date in the ticket's zone and stays unchanged when
            // there is no beginning date.
            orderDetails.beginningDateRaw?.let { beginningDateRaw ->
                header.root.text = this@TicketDetailsFragment.context?.let { context ->
                    beginningDateRaw.getDateFromString()?.utcToOffset(ZoneId.of(orderDetails.timeZone))
                        ?.getMediumDate(context = context)
                }
            }

            showCarName(orderDetails)
            initLocation(orderDetails)
            setupNavigation(orderDetails)
            showStatus(orderDetails)
            // Employees never get the banking card field filled here.
            if (flowbirdRepository.getAccountRepository().getCurrentCustomer()?.category != CustomerCategory.EMPLOYEE) {
                showBankingCard(orderDetails.transaction)
            }
            populateDetails(orderDetails)
            showNote(orderDetails)
            showCarHistory(orderDetails)
            showExpansions(orderDetails)
            showFreeTime(orderDetails)
            showFpsWarning(orderDetails)
            showRedeemCode(orderDetails)
            showPrdbWarning(orderDetails)

            if (!uiParams.isVehicleVisibilityEnabled) {
                ticketCarNameDetailsField.visibility = View.GONE
            }
            // hide go to car button in history
            val origin = arguments?.getInt("com.parkeon-mpp.androidapp.origin") ?: -1
            // getInt without a default yields 0 for a missing key, and the range check keeps the
            // enum lookup in bounds.
            if (origin in (0 until OriginScreen.values().size) && OriginScreen.values()[origin] == OriginScreen.HISTORY) {
                goToCarView.root.visibility = View.GONE
            }
        }
    }

    /**
     * Navigation shows only when the point of sale is visible, the feature is on in both branding
     * and order, both coordinates are non-zero and the screen is not in the history look; the
     * click is attached only in that case.
     */
    private fun setupNavigation(orderDetails: OrderDetails) {
        val showNavigation = !orderDetails.hidePos &&
            uiParams.isPedestrianNavigationEnabled &&
            orderDetails.pedestrianNavigationActive &&
            orderDetails.area!!.latitude != 0.0 &&
            orderDetails.area!!.longitude != 0.0 &&
            !isHistoryView

        if (showNavigation) {
            ticketBinding.goToCarView.root.setOnClickListener { openMaps(it, this, orderDetails) }
        }

        ticketBinding.goToCarView.root.isVisible = showNavigation
    }

    /**
     * End date and time come from the raw ending date in the ticket's zone; a failed parse clears
     * both texts.
     */
    private fun showEndDate(context: Context, result: OrderDetails) {
        val date = result.endingDateRaw.getDateFromString()?.utcToOffset(ZoneId.of(result.timeZone))
        ticketBinding.toDate.text = date?.getCustomDateTypeTwo(context = context)
        ticketBinding.toTime.text = date?.getShortTime(context = context)
    }

    /**
     * A running start/stop ticket shows its amount, "0" when absent, with the currency placed by
     * symbol; a PRDB failure without a successful retry shows a processing message; a cancelled
     * ticket shows the currency symbol and a cancelled label; any other ticket shows the
     * free-or-amount label.
     */
    private fun showPrice(result: OrderDetails) {
        // This local is the raw value from the details, not the fragment's productType field.
        val productType = result.productType
        val currency = result.currency
        ticketBinding.priceTextView.text =
            if (isCurrentParkings && productType == ProductType.START_STOP)
                ParkeonUtils.adaptCurrencyPositionToSymbol(result.amount ?: "0", currency)
            else {
                if (result.isPRDBFailure && !result.isPRDBRetrySuccess) {
                    getTranslatedString(R.string.ticket_processing_message)
                } else if (result.ticketCancellationTime != null) {
                    "${currency?.symbol} ${getTranslatedString(R.string.ticket_cancelled_label)}"
                } else {
                    ParkeonUtils.getFreeOrAmountLabel(activity, result.amount, currency)
                }
            }
    }

    /**
     * The valid-zone label shows only for current parkings with the valid-zone mention on.
     */
    private fun showValidOnlyLabel() {
        ticketBinding.validOnlyLabel.visibility = if (isCurrentParkings && uiParams.isValidZoneMentionEnabled) View.VISIBLE else View.GONE
    }

    /**
     * Shows while a PRDB failure has no successful retry, the same condition that makes showPrice
     * show the processing message.
     */
    private fun showPrdbWarning(orderDetails: OrderDetails) {
        ticketBinding.prdbWarningLayout.apply {
            root.visibility =
                if (orderDetails.isPRDBFailure && !orderDetails.isPRDBRetrySuccess) View.VISIBLE else View.GONE
        }
    }

    /**
     * Running start/stop tickets show the consumed time; all others format parkingTicketDuration
     * through IsoUtils.
     */
    private fun showDuration(result: OrderDetails) {
        val context = context ?: return
        val productType = result.productType
        val duration = if (isCurrentParkings && productType == ProductType.START_STOP) getShortNotEmptyDate(context, result.consumedTime)
        else IsoUtils.formatDate(result.parkingTicketDuration).getShortMode(context)
        ticketBinding.ticketDurationTextView.text = duration
    }

    /**
     * A missing beginning date leaves the start texts as they are.
     */
    private fun showStartDate(context: Context, result: OrderDetails) {
        result.beginningDateRaw?.let { startDateRaw ->
            val startDate = startDateRaw.getDateFromString()?.utcToOffset(ZoneId.of(result.timeZone))
            ticketBinding.fromDate.text = startDate?.getCustomDateTypeTwo(context = requireActivity())
            ticketBinding.fromTime.text = startDate?.getShortTime(context = context)
        }
    }

    /**
     * The car line shows a name built from label and plate with a category icon; a down arrow
     * marks that car history exists.
     */
    private fun showCarName(result: OrderDetails) {
        val car: Car? = result.car
        ticketBinding.apply {
            ticketCarNameDetailsField.setText(
                StringFormatter.getCarName(car?.label, car?.plate, requireContext())
            )
            ticketCarNameDetailsField.setLeftImage(resHelper.getVehicleIconId(car?.category))
            if (result.carHistory.isNotEmpty()) {
                ticketCarNameDetailsField.setRightImage(R.drawable.ic_arrow_down)
            }
        }
    }

    /**
     * The redeem code field shows only with a non-empty code.
     */
    private fun showRedeemCode(orderDetails: OrderDetails) {
        view?.findViewById<DetailField>(R.id.redeemCodeDetailsField)?.let {
            if (TextUtils.isEmpty(orderDetails.redeemCode)) {
                it.visibility = View.GONE
            } else {
                it.setText(orderDetails.redeemCode)
                it.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Inflates one extension row without attaching it; showExpansions adds it. The details must
     * carry a product type. Icons are set in the order from, to, duration, fares and tinted muted
     * for history-look tickets outside current parkings; values get black text and labels black50.
     */
    private fun createExpansionBinding(result: OrderDetails): TicketDetailsExpansionBinding {
        return TicketDetailsExpansionBinding.inflate(layoutInflater, ticketBinding.root, false).also { binding ->
            val icons = resHelper.getIconIdsForTable(result.productType!!, result.vehicleCategory)
            arrayOf(binding.fromIcon, binding.toIcon, binding.durationIcon, binding.faresIcon).forEachIndexed { idx, imageView ->
                imageView.setImageResource(icons[idx])
                imageView.applyTintColorOnImageView(if (!isCurrentParkings && isHistoryView) uiParams.secondaryIcon100 else uiParams.primaryIcon100)
            }
            arrayOf(
                binding.fromDate,
                binding.fromTime,
                binding.toDate,
                binding.toTime,
                binding.ticketDurationTextView,
                binding.priceTextView,
                binding.cardNumber
            ).forEach {
                it.applyTextColor(uiParams.black100)
            }
            arrayOf(
                binding.ticketDetailsFromLabel,
                binding.ticketDetailsToLabel,
                binding.ticketDetailsDurationLabel,
                binding.ticketDetailsFaresLabel,
                binding.cardLabel
            ).forEach {
                it.applyTextColor(uiParams.black50)
            }
        }
    }

    /**
     * When notes are enabled, shows the note field and wires its click to the note editor;
     * otherwise the field stays as laid out.
     */
    private fun setupNoteClick() {
        if (uiParams.isTransactionNotesEnabled) {
            ticketBinding.ticketNoteField.apply {
                setOnClickListener { editNote(it, this@TicketDetailsFragment) }
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * Adds an analytics event after the parent download starts, only while the fragment is
     * attached.
     */
    override fun downloadTicketPDF(customer: CustomerModel?, ticketId: String) {
        super.downloadTicketPDF(customer, ticketId)
        checkIfFragmentAttached {
            trackEvent(getString(R.string.analytics_tag_history_detail_download), null)
        }
    }

    /**
     * The default header uses header_base tinted primary100 and hides the product and auto-renew
     * fields; null views are skipped.
     */
    private fun applyDefaultBackground(
        autorenewField: DetailField?,
        productField: DetailField?,
        backgroundTicketDataView: View?
    ) {
        backgroundTicketDataView?.let {
            it.background = AppCompatResources.getDrawable(it.context, R.drawable.header_base)
                ?.applyTintColorOnDrawable(uiParams.primary100)
        }

        productField?.visibility = View.GONE
        autorenewField?.visibility = View.GONE
    }

    /**
     * Free time shows only when the holder exists, is not empty and lasts more than 60 seconds: 60
     * s stays hidden, 61 s shows, filled into the billing free time format with the actual
     * duration label.
     */
    private fun showFreeTime(result: OrderDetails) {
        val context = context ?: return
        ticketBinding.ticketFreeTimeTextView.root.apply {
            val freeDateHolder: DateHolder? = result.freeDateHolder
            if (freeDateHolder == null || freeDateHolder.durationInSeconds <= 60 || freeDateHolder.isEmpty) {
                visibility = View.GONE
            } else {
                applyTextColor(uiParams.success100)
                val actualFreeDuration = getString(R.string.billing_freetime)
                text = String.format(
                    actualFreeDuration,
                    getTranslatedString(R.string.ticket_actual_duration),
                    freeDateHolder.getShortMode(context)
                )
                if (!text.isNullOrEmpty()) {
                    background.applyTintColorOnDrawable(uiParams.success100)
                    applyTextColor(uiParams.success100)
                }
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * Draws icon and title of a category; ON_NOTE_CATEGORY_UPDATED also calls it, redrawing only
     * this field.
     */
    private fun setNoteCategoryLeft(noteCategory: NoteCategory) {
        ticketBinding.noteCategoryField.apply {
            setLeftImage(resourceHelper.getNoteCategoryIcon(noteCategory, uiParams.primary100))
            setText(getTranslatedString(noteCategory.titleId))
        }
    }

    /**
     * Reports the fetched order id before teardown; nothing is sent when no fetch succeeded.
     */
    override fun onDestroy() {
        loadedOrderId?.let { NotificationCenter.notify(NotificationCenter.ON_TICKET_DETAILS_RESULT, it) }
        super.onDestroy()
    }

    /**
     * Category updates redraw the field with the sent category; note and plate updates fetch the
     * order named in the payload again, and a null payload is ignored.
     */
    override fun onNotification(id: Int, `object`: Any?) {
        super.onNotification(id, `object`)
        when (id) {
            NotificationCenter.ON_NOTE_CATEGORY_UPDATED -> setNoteCategoryLeft(`object` as NoteCategory)
            NotificationCenter.ON_NOTE_UPDATED, NotificationCenter.ON_VEHICLE_PLATE_UPDATED -> {
                val itemId: String = `object` as String? ?: return
                loadOrder(itemId)
            }
        }
    }
}
