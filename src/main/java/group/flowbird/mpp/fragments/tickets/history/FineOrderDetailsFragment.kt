/*
 * Shows one paid fine order, taken from a FineOrderConfirmation passed in the fragment arguments.
 * onCreate reads the confirmation and its starting note, then onViewCreated sets the toolbar,
 * fills every detail row through populateFineDetails and tints the row icons. When transaction
 * notes are enabled, the note row subscribes to the account repository's current note stream and
 * redraws on each emission; onDestroyView disposes that subscription. A PDF download can start
 * from the PDF row or the menu item, always behind a storage permission check. Whether legal rows
 * show depends on the deployment country looked up from the fine's country.
 */
package group.flowbird.mpp.fragments.tickets.history

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.databinding.FineOrderDetailsFragmentBinding
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.fragments.confirmation.EditNoteToTransactionFragment
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.order.json.FineOrderConfirmation
import group.flowbird.mpp.model.order.json.TransactionJson
import group.flowbird.mpp.pdfDownload.FinePdfDownloader
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.utils.getFullDate
import group.flowbird.mpp.utils.getMediumDate
import group.flowbird.mpp.utils.getShortTime
import group.flowbird.mpp.utils.isNotNullOrBlank
import group.flowbird.mpp.utils.utcToOffset
import group.flowbird.mpp.utils.TextViewUnderliner
import group.flowbird.mpp.utils.amountFormat.CurrencyAmountFormatter
import group.flowbird.mpp.views.ManagedAbstractFragment
import group.flowbird.mpp.views.util.FineLegalIdFormatter
import group.flowbird.mpp.views.viewFields.DetailField
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.time.OffsetDateTime
import java.time.ZoneId

class FineOrderDetailsFragment : ManagedAbstractFragment() {

    /**
     * Set in onCreate from the arguments; every fill, note and download method reads it, so using
     * it before onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var fineOrderConfirmation: FineOrderConfirmation

    /**
     * Created only when notes are enabled, and disposed in onDestroyView.
     */
    private var subscription: Disposable? = null

    /**
     * Starts as the confirmation's note and is then replaced by each value from the note stream;
     * null or empty shows the add-note prompt.
     */
    private var transactionNote: String? = null

    private fun navigateToEditNote() {

        // Passes the order id and the note as currently shown, so the edit screen opens with the
        // same text.
        screenManager?.goToFragment(
            EditNoteToTransactionFragment::class.java.canonicalName,
            EditNoteToTransactionFragment.createArguments(fineOrderConfirmation.orderId, transactionNote), false
        )
    }

    private fun populateFineDetails() {
        // With no fine data the method returns at once and every row keeps its layout defaults.
        val fineData = fineOrderConfirmation.fine ?: return

        val fineBinding = fineBinding


        // The payment time is parsed and then shifted from UTC into the fine's own timezone. If
        // parsing gives null, the header and payment time rows get null text. ZoneId.of throws if
        // the id from getTimezone is not valid.
        val paymentDate = getDateFromString(fineData.paymentDateTime)?.let { paymentLocalDateTime ->
            paymentLocalDateTime.utcToOffset(ZoneId.of(fineData.getTimezone()))
        }

        showPaymentDateHeader(paymentDate)

        showPaymentTime(paymentDate)


        fineData.fineLegalId?.let {
            showFineNumber(it)
        }


        val licensePlate = fineData.plate

        setVehicleField(fineBinding.vehicleDetailsField, licensePlate)


        val locationAddress = fineOrderConfirmation.fine?.statementStreetAddress
        setLocationField(fineBinding.locationDetailsField, locationAddress, fineOrderConfirmation.fine?.city)


        // Employees get no card row, so it keeps its layout state.
        val isEmployee = flowbirdRepository.accountRepository.currentCustomer?.category == CustomerCategory.EMPLOYEE


        if (!isEmployee) {

            // Only the first transaction of the first order is used; empty lists give null, and
            // showCardIcon still shows the row, with a null masked PAN.
            val paymentDetails = fineOrderConfirmation.orders.firstOrNull()?.transactions?.firstOrNull()

            showCardIcon(fineBinding.cardDetailsField, paymentDetails)
        }

        // currency, fineAmount and totalAmount must be present; each !! throws
        // NullPointerException otherwise.
        val feeFormatter = CurrencyAmountFormatter(fineData.currency!!)
        setAmountField(fineBinding.fineAmountDetailsField, R.string.fineAmount, feeFormatter.getFormattedAmount(fineData.fineAmount!!))

        // The total row follows the same legal-info rule as the PDF row.
        fineBinding.totalAmountDetailsField.isGone = !shouldShowLegalInfo()
        setAmountField(fineBinding.totalAmountDetailsField, R.string.totalAmount, feeFormatter.getFormattedAmount(fineData.totalAmount!!))

        setupPdfField()

        setupNoteField()

    }

    private fun showPaymentDateHeader(date: OffsetDateTime?) {
        val context: Context = this.context ?: return

        val headerField = fineBinding.headerTextView.root

        headerField.text = date?.getFullDate(context = context)

        headerField.applyTextColor(uiParams.black100)
    }

    private fun setupNoteField(){

        val noteField = fineBinding.fineNoteField

        if (uiParams.isTransactionNotesEnabled) {

            // Inflates a text action view into the note row, with an edit icon on its right side.
            noteField.setActionInclude(R.layout.text_action_view)
            noteField.actionView?.setOnClickListener { navigateToEditNote() }
            (noteField.actionView as TextView?)?.apply {
                setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit, 0)
                setTextColor(uiParams.warning100)
                // Index 2 is the right-hand drawable set just above; it is tinted to match the
                // text.
                compoundDrawables[2]?.colorFilter = PorterDuffColorFilter(uiParams.warning100, PorterDuff.Mode.SRC_IN)
            }

            // Draws the starting note first, so the row has text before the stream emits anything.
            refreshNoteField()

            observeTransactionNote()

            noteField.isVisible = true

        } else {
            noteField.isGone = true
        }
    }

    private fun observeTransactionNote() {
        // Results are delivered on the main thread because onTransactionNoteChanged writes to
        // views.
        subscription = flowbirdRepository.accountRepository.currentTransactionNote
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.computation())
            .subscribe { onTransactionNoteChanged(it) }
    }

    private fun setupPdfField() {

        val pdfDetailsField = fineBinding.pdfDetailsField

        pdfDetailsField.isVisible = shouldShowLegalInfo()
        setPdfLinkColor()
        setPdfLinkText()
        pdfDetailsField.setOnClickListener {
            runDownloadManagerWithStoragePermissionCheck {
                downloadPdf()
            }
        }
    }

    /**
     * A null country, or a country with no deployment entry, counts as showing legal info; only an
     * explicit hideLegalInformation = true hides it.
     */
    private fun shouldShowLegalInfo(): Boolean {

        val countryName = fineOrderConfirmation.fine?.country

        val deploymentCountry = TrademarkSingleton.getDeploymentCountry(countryName)

        return deploymentCountry?.hideLegalInformation != true
    }

    private fun showPaymentTime(paymentDateTime: OffsetDateTime?) {

        val context = activity?: return

        val detailField = fineBinding.paymentTimeDetailsField
        // Joins the medium date and the short time with a space; a null date leaves the value
        // null.
        val text = paymentDateTime?.let { "${it.getMediumDate(context = context)} ${it.getShortTime(context = context)}" }
        detailField.isVisible = true
        // Reuses the amount layout: a translated label on the left and the time as the action
        // text.
        setAmountField(detailField,R.string.payment_time, text)
    }

    private fun setPdfLinkColor() {
        val pdfDetailsField = fineBinding.pdfDetailsField
        pdfDetailsField.setLinkTextColor(uiParams.warning100)
    }

    private fun setPdfLinkText() {
        val pdfDetailsField = fineBinding.pdfDetailsField
        val descriptionText = getTranslatedString(R.string.exportTitle)
        val linkText = "${getTranslatedString(R.string.click)} "
        val spannableStringBuilder = TextViewUnderliner.getSpannableHyperlinkString(descriptionText)

        // Puts the translated "click " prefix in front of the hyperlink text built from the export
        // title.
        spannableStringBuilder.insert(0, linkText)

        pdfDetailsField.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
    }

    private fun showFineNumber(fineNumber: String) {
        val detailField = fineBinding.fineNumberDetailsField

        val prefix = getTranslatedString(R.string.fine_order_number)

        detailField.setText("$prefix ${FineLegalIdFormatter().format(fineNumber, shouldShowLegalInfo())}")
    }

    private fun setVehicleField(detailField: DetailField, licensePlate: String?) {

        val text = licensePlate

        detailField.setText(text)
        detailField.setLeftImage(resHelper.getVehicleIconId(fineOrderConfirmation.vehicleCategory))
        detailField.leftImageView.applyTintColorOnImageView(uiParams.warning100)
    }

    private fun setLocationField(detailField: DetailField, child: String?, parent: String?){

        detailField.setText(child)
        // If the statement time is null or blank, the first line is replaced by the city. The city
        // is always set as the second line.
        if (fineOrderConfirmation.fine?.statementDateTime.isNotNullOrBlank().not()) {
            detailField.setText(parent)
        }
        detailField.setSecondLineText(parent)
        parent.isNotNullOrBlank()
    }

    private fun showCardIcon(detailField: DetailField, paymentDetails: TransactionJson?) {

        detailField.setText(DynamicViewUtils.getMaskedPan(paymentDetails?.maskedPANNumber))
        detailField.isVisible = true
        // Clearing the tint lets the payment icon keep its own colours. Only a blank, non-null
        // card type gets the warning tint again; a null card type is left untinted.
        detailField.leftImageView.imageTintList = null
        detailField.setLeftImage(resHelper.getPaymentIconId(paymentDetails?.cardType))
        if (paymentDetails?.cardType?.isBlank() == true) {
            detailField.leftImageView.applyTintColorOnImageView(uiParams.warning100)
        }
    }

    private fun setAmountField(detailField: DetailField, descriptionResId: Int, amount: String?) {

        val text = getTranslatedString(descriptionResId)

        detailField.setText(text)

        // Inflates the action view on every call, then fills it with the amount in the warning
        // colour and no icons.
        detailField.setActionInclude(R.layout.text_action_view)

        val actionView = detailField.actionView as? TextView

        actionView?.text = amount
        actionView?.setTextColor(uiParams.warning100)
        actionView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Starts the same permission-checked download as the PDF row.
            R.id.download_fine -> {
                runDownloadManagerWithStoragePermissionCheck {
                    downloadPdf()
                }
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {

        // The menu item depends on the PDF-export flag, while the PDF row depends on the
        // legal-info rule, so the two can differ.
        menu.findItem(R.id.download_fine)?.isVisible = uiParams.isPDFExportEnabled

        super.onPrepareOptionsMenu(menu)
    }

    private fun downloadPdf() {
        // If the fragment is detached or no customer is signed in, the download is skipped without
        // any message.
        val context = context ?: return

        val customer = flowbirdRepository.accountRepository.currentCustomer ?: return

        FinePdfDownloader(context, uiParams, customer, fineOrderConfirmation.orderId).downloadPDF()
    }



    private fun refreshNoteField() {

        val noteField = fineBinding.fineNoteField

        // For example, a null or "" note shows the add-note text with the add-note action label,
        // while "Paid" shows "Paid" with Edit.
        val (text, actionRes) = if (transactionNote.isNullOrEmpty()) {
            getTranslatedString(R.string.fine_add_note) to R.string.fine_add_note_action
        } else {
            transactionNote to R.string.edit
        }

        noteField.setText(text)

        (noteField.actionView as TextView?)?.text = getTranslatedString(actionRes)
    }

    private fun onTransactionNoteChanged(transactionNote: String?) {
        this.transactionNote = transactionNote
        refreshNoteField()
    }

    companion object {

        /**
         * The key must match the one read in onCreate.
         */
        fun createArguments(fineOrderDetails: FineOrderConfirmation): Bundle = bundleOf(
            "fineOrderDetails" to fineOrderDetails
        )

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the arguments lack the confirmation.
        fineOrderConfirmation = requireArguments().getParcelable("fineOrderDetails")!!
        transactionNote = fineOrderConfirmation.note
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fineBinding.run {
            (activity as MainActivity?)?.setDefaultToolbar(toolbar.root)

            populateFineDetails()

            // The card row is left out of this list, so the tint choice made in showCardIcon
            // stays.
            arrayOf(vehicleDetailsField, locationDetailsField, fineAmountDetailsField, totalAmountDetailsField, fineNumberDetailsField, paymentTimeDetailsField, pdfDetailsField, fineNoteField).forEach {
                it.leftImageView.applyTintColorOnImageView(uiParams.warning100)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Clears any items already in this menu, so only this fragment's menu is shown.
        menu.clear()

        inflater.inflate(R.menu.fine_order_details, menu)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops note updates from reaching views that have been destroyed.
        subscription?.dispose()
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): FineOrderDetailsFragmentBinding =
        FineOrderDetailsFragmentBinding.inflate(inflater, container, false)

    /**
     * Casts the base binding created by initViewBinding, so it is only valid while the view
     * exists.
     */
    private val fineBinding
        get() = binding as FineOrderDetailsFragmentBinding
}
