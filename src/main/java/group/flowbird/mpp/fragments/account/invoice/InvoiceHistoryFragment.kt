/*
 * Shows the account's invoices as a paged list and lets the user download, open, share or trace
 * the tickets of one invoice. Paging comes from InvoiceSourceFactory, and a boundary callback
 * switches between the empty-state container and the header plus banner. Tapping a row's popup
 * icon stores its position in selectedPosition and hands downloadInvoice to
 * runDownloadManagerWithStoragePermissionCheck. downloadInvoice fetches the PDF, writes it to a
 * file, turns that file into a FileProvider URI and then opens a popup menu anchored on the same
 * row. The filter menu item opens InvoiceHistorySearchFragment, and the
 * ON_APPLY_INVOICE_HISTORY_FILTER_PARAMS notification makes the list reload.
 */
package group.flowbird.mpp.fragments.account.invoice

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.annotation.WorkerThread
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.FileProvider
import androidx.lifecycle.switchMap
import androidx.lifecycle.lifecycleScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.InvoiceHistoryFragmentBinding
import group.flowbird.mpp.fragments.BaseMySessionsFragment
import group.flowbird.mpp.fragments.base_recycler.AbstractPagingRecyclerFragment
import group.flowbird.mpp.fragments.base_recycler.Listing
import group.flowbird.mpp.fragments.tickets.history.HistoryListFragment
import group.flowbird.mpp.fragments.tickets.history.HistoryTicketSearchObject
import group.flowbird.mpp.fragments.tickets.paging.invoice.InvoiceDataSource
import group.flowbird.mpp.fragments.tickets.paging.invoice.InvoiceSourceFactory
import group.flowbird.mpp.model.invoice.InvoiceModel
import group.flowbird.mpp.model.invoice.InvoicePaymentStatus
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.InvoiceHistoryFragmentSetter

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.ResponseBody

import okio.buffer
import okio.sink

/**
 * trackScreenNameResId defaults to the invoices-history analytics screen, and callers may pass
 * another id or null.
 */
class InvoiceHistoryFragment(override val trackScreenNameResId: Int? = R.string.analytics_screen_invoices_history) :
    AbstractPagingRecyclerFragment<InvoiceModel>() {

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        InvoiceHistoryFragmentBinding.inflate(inflater, container, false)

    /**
     * This cast only holds because initViewBinding inflates InvoiceHistoryFragmentBinding. It
     * throws if binding is read before the view exists or holds any other type.
     */
    private val invoiceBinding: InvoiceHistoryFragmentBinding
        get() = binding as InvoiceHistoryFragmentBinding

    private val headerTextResId = R.string.invoice_history_title
    /**
     * Adapter position of the row whose popup icon was tapped last, or null before any tap.
     * downloadInvoice, showPopupMenu and shareInvoice all read it, so a new tap redirects every
     * one of them to the new row.
     */
    private var selectedPosition: Int? = null

    /**
     * Logs the select event only when hosted by an AuthenticatedActivity. It sets selectedPosition
     * before the download starts because downloadInvoice reads it. The trailing Unit makes the
     * lambda's type (Int) -> Unit, which is what InvoiceHistoryViewHolder expects.
     */
    private val itemClickListener = { position: Int ->
        (activity as? AuthenticatedActivity)?.let { authenticatedActivity ->
            val eventName = getString(R.string.analytics_event_payment_invoices_select)
            val bundle = Bundle()
            bundle.putString(getString(R.string.analytics_screen), getString(R.string.analytics_download))
            authenticatedActivity.trackEvent(eventName, bundle)
        }
        selectedPosition = position
        runDownloadManagerWithStoragePermissionCheck { downloadInvoice() }
        Unit
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? AuthenticatedActivity)?.setDefaultToolbar(
            invoiceBinding.toolbar.root
        )

        // Applies the white-branding uiParams to the inflated views before the texts below are
        // set.
        InvoiceHistoryFragmentSetter().setParams(binding, uiParams)

        // Without this call, onCreateOptionsMenu is not invoked and the filter item never appears.
        setHasOptionsMenu(true)

        invoiceBinding.invoiceHistoryBannerView.invoiceBannerSettingsBody.text =
            getTranslatedString(R.string.invoice_banner_information)
        invoiceBinding.invoiceHistoryBannerView.root.setPadding(0, 0, 0, 0)
        invoiceBinding.apply {
            noInvoicesContainer.tvNoResultsTitle.text =
                getTranslatedString(R.string.invoice_history_title)
            noInvoicesContainer.tvNoResultsMessage.text =
                getTranslatedString(R.string.invoice_list_empty_message)
        }
    }

    override fun getHeaderStringResId(): Int = headerTextResId

    override fun getDiffUtilCallback(): DiffUtil.ItemCallback<InvoiceModel> =
        InvoiceModel.diffUtilCallback

    /**
     * Returning null gives the list no item decoration.
     */
    override fun getItemDecoration(context: Context): RecyclerItemDecoration? = null

    override fun initPagedListBuilder(config: PagedList.Config): Listing<InvoiceModel> {
        // The data sources do their work on a CoroutineScope created here on Dispatchers.IO, and
        // the factory is given the account repository.
        val sourceFactory = InvoiceSourceFactory(
            flowbirdRepository.accountRepository,
            CoroutineScope(Dispatchers.IO)
        )

        val livePagedList = LivePagedListBuilder(sourceFactory, config)
            .setBoundaryCallback(object : PagedList.BoundaryCallback<InvoiceModel>() {
                // Shows the empty state only while the fragment is attached and the adapter has no
                // extra row. The header and banner are hidden so only the no-results message
                // remains.
                override fun onZeroItemsLoaded() {
                    super.onZeroItemsLoaded()
                    if (isAdded && !pagingAdapter.hasExtraRow()) {
                        invoiceBinding.apply {
                            noInvoicesContainer.root.visibility = View.VISIBLE
                            headerTextView.root.visibility = View.GONE
                            invoiceHistoryBannerView.root.visibility = View.GONE
                        }

                        updateSearchIcon()
                    }
                }

                // A first item exists, so this reverses onZeroItemsLoaded: the empty state is
                // hidden and the header and banner are shown again.
                override fun onItemAtFrontLoaded(itemAtFront: InvoiceModel) {
                    super.onItemAtFrontLoaded(itemAtFront)
                    if (isAdded) {
                        invoiceBinding.apply {
                            noInvoicesContainer.root.visibility = View.GONE
                            headerTextView.root.visibility = View.VISIBLE
                            invoiceHistoryBannerView.root.visibility = View.VISIBLE
                        }
                        updateSearchIcon()
                    }
                }
            })
            .build()

        // switchMap makes networkState and initialLoad follow whichever data source the factory
        // created last, so they keep working after refresh invalidates the old source. Both
        // refresh and retry do nothing while invoiceLiveData has no value yet.
        return Listing(
            pagedList = livePagedList,
            networkState = sourceFactory.invoiceLiveData.switchMap(InvoiceDataSource::networkState),
            initialLoad = sourceFactory.invoiceLiveData.switchMap(InvoiceDataSource::initialLoad),
            refresh = { sourceFactory.invoiceLiveData.value?.invalidate() },
            retry = { sourceFactory.invoiceLiveData.value?.retryAllFailed() }
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first leaves only the items of menu_fragment_filter in the menu.
        menu.clear()
        inflater.inflate(R.menu.menu_fragment_filter, menu)

        // The history search item from the shared menu is hidden, and only sessions_search stays
        // usable here.
        menu.findItem(R.id.historySearchItem)?.isVisible = false
        // Sets the filter icon according to whether the invoice search is still at its defaults.
        updateSearchIcon()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.sessions_search -> {
                (activity as? AuthenticatedActivity)?.let { authenticatedActivity ->
                    val eventName = getString(R.string.analytics_event_payment_invoices_select)
                    val bundle = Bundle()
                    bundle.putString(getString(R.string.analytics_screen), getString(R.string.analytics_screen_filter))
                    authenticatedActivity.trackEvent(eventName, bundle)
                }

                // Opens the search screen by its canonical class name. The true returned below
                // marks the item as handled.
                screenManager?.goToFragment(
                    InvoiceHistorySearchFragment::class.java.canonicalName,
                    null,
                    false
                )

                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    private fun downloadInvoice() {
        // Each guard returns silently: no row selected, no InvoiceModel at that position, a null
        // id, or an id whose string is empty.
        val position = selectedPosition ?: return
        val invoice = pagingAdapter.getItemByPosition(position) as? InvoiceModel ?: return
        val invoiceId = invoice.id?.toString() ?: return

        if (invoiceId.isEmpty()) return

        // The with block brings manageProgressbarVisibility into scope, and it is applied to the
        // Job that launch returns.
        with(ProgressBarJobUtils) {
            lifecycleScope.launch {
                // safeApiCall wraps the request in an HttpResult. On Success the body is written
                // to disk on Dispatchers.IO, and the popup is then shown back in lifecycleScope's
                // context. On Error the API error goes to onUnSuccessResponse.
                val result = BaseRepository.safeApiCall { Rest.getInvoicePDF(invoiceId) }
                when (result) {
                    is HttpResult.Success -> {
                        val uri = withContext(Dispatchers.IO) {
                            savePdf(result.data, invoice.externalNumber)
                        }
                        showPopupMenu(uri, invoice.externalNumber)
                    }
                    is HttpResult.Error -> onUnSuccessResponse(result.parkeonApiError)
                }
            }.manageProgressbarVisibility()
        }
    }

    private fun showPopupMenu(uri: Uri?, externalNumber: String?) {
        // The popup needs the row's current view as its anchor. If that row has no laid-out view
        // holder, for example because it scrolled away, no menu is shown even though the file was
        // saved.
        val view = selectedPosition?.let {
            recyclerView.findViewHolderForLayoutPosition(it)?.itemView
        } ?: return
        val context = view.context ?: return

        PopupMenu(context, view, Gravity.END).apply {
            menuInflater.inflate(R.menu.menu_invoice_popup, menu)
            setOnMenuItemClickListener { item ->
                when (item.itemId) {

                    R.id.open_by_default -> {
                        // When uri is null the item is still reported as handled but does nothing.
                        if (uri != null) {
                            try {
                                context.startActivity(createChooserIntent(uri))
                            } catch (e: ActivityNotFoundException) {
                                // Reached when no installed app can handle the chooser's intent.
                                displayMessage(R.string.ticket_history_list_view_pdf_catch_block)
                            }
                        }
                        true
                    }

                    R.id.share -> {
                        if (uri != null) {
                            shareInvoice(uri)
                        }
                        true
                    }

                    R.id.view_tickets -> {
                        // Puts the invoice number into the shared ticket-search object. It then
                        // asks for the action_ongoings bottom tab, with arguments that name
                        // HistoryListFragment.
                        HistoryTicketSearchObject.documentNumber = externalNumber
                        NotificationCenter.notify(
                            NotificationCenter.ON_SELECT_BOTTOM_NAV,
                            NoTitleActivity.BottomNavData(
                                R.id.action_ongoings,
                                BaseMySessionsFragment.createArguments(HistoryListFragment::class.java.canonicalName)
                            )
                        )
                        true
                    }

                    else -> false
                }
            }

            show()
        }
    }

    private fun createChooserIntent(uri: Uri): Intent {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, "application/pdf")
            // The read grant lets the chosen viewer open the FileProvider content URI. NO_HISTORY
            // keeps that viewer out of the back stack once the user leaves it.
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NO_HISTORY
        }
        return Intent.createChooser(intent, getTranslatedString(R.string.open_invoices_with))
    }

    private fun shareInvoice(uri: Uri) {
        val context = context ?: return
        val position = selectedPosition ?: return
        val invoice = pagingAdapter.getItemByPosition(position) as? InvoiceModel ?: return

        // The test is case-sensitive against prefixCreditNote. For example, "c42" gives the
        // credit-notice title followed by " c42", while "C42" or a null number gives the invoice
        // title.
        val title =
            if (invoice.externalNumber?.startsWith(prefixCreditNote) == true)
                "${getTranslatedString(R.string.share_credit_notice)} ${invoice.externalNumber}"
            else
                "${getTranslatedString(R.string.share_invoice)} ${invoice.externalNumber}"

        // status stays empty when the payment status is null or UNKNOWN, so the last line of the
        // body then ends after the colon.
        var status = ""
        invoice.getInvoicePaymentStatus()?.let {
            status = when (it) {
                InvoicePaymentStatus.INVOICED -> getTranslatedString(R.string.invoice_status_invoiced)
                InvoicePaymentStatus.NOT_PAID -> getTranslatedString(R.string.invoice_status_not_paid)
                InvoicePaymentStatus.PAID -> getTranslatedString(R.string.invoice_status_paid)
                InvoicePaymentStatus.PARTIAL_PAID -> getTranslatedString(R.string.invoice_status_partial_paid)
                InvoicePaymentStatus.CANCELED -> getTranslatedString(R.string.invoice_status_canceled)
                InvoicePaymentStatus.WRITE_OFF -> getTranslatedString(R.string.invoice_status_write_off)
                InvoicePaymentStatus.CREDITED -> getTranslatedString(R.string.invoice_status_credited)
                InvoicePaymentStatus.CREDIT_ISSUED -> getTranslatedString(R.string.invoice_status_credit_issued)
                InvoicePaymentStatus.UNKNOWN -> ""
            }
        }
        // Each "\n " ends a line and starts the next one with a space. The result is three lines:
        // amount, issue date and status.
        val shareBody =
            "${getTranslatedString(R.string.share_invoice_amount)}: ${invoice.formattedAmount()}\n " +
                    "${getTranslatedString(R.string.share_invoice_issue_date)}: ${invoice.formattedIssuedDate(context)}\n " +
                    "${getTranslatedString(R.string.share_invoice_status)}: $status"

        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.putExtra(Intent.EXTRA_STREAM, uri)
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, title)
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
        sendIntent.type = "application/pdf"

        context.startActivity(sendIntent)
    }

    /**
     * Runs inside withContext(Dispatchers.IO) from downloadInvoice. It returns Uri.EMPTY when the
     * fragment is no longer attached to a context.
     */
    @WorkerThread
    private fun savePdf(responseBody: ResponseBody?, pdfName: String?): Uri {
        val context = context ?: return Uri.EMPTY
        // The name comes from the invoice's external number, so "A17" becomes "A17.pdf". A null
        // number becomes "null.pdf" through string templating, and a repeat download of the same
        // invoice overwrites the same file.
        val fileName = "${pdfName}.pdf"

        val file = File(
            context.applicationContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absoluteFile,
            fileName
        )

        // A null body writes nothing, but a URI for the path is still built and returned.
        responseBody?.let {
            val sink = file.sink().buffer()
            sink.writeAll(responseBody.source())
            sink.close()
        }

        // FileProvider.getUriForFile throws IllegalArgumentException unless a provider with this
        // authority is declared and its paths cover the downloads directory.
        return FileProvider.getUriForFile(
            context,
            context.applicationContext.packageName + ".provider",
            file
        )
    }

    /**
     * Every row reports the same type, and onCreateViewHolder ignores viewType.
     */
    override fun getItemViewType(position: Int): Int = -1

    override fun onNotification(id: Int, payload: Any?) {
        super.onNotification(id, payload)
        when (id) {
            // Posted when a filter is applied, and it makes the list reload through refreshData.
            NotificationCenter.ON_APPLY_INVOICE_HISTORY_FILTER_PARAMS -> {
                refreshData.invoke()
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder =
        InvoiceHistoryViewHolder(
            layoutInflater.inflate(R.layout.invoice_row_item, parent, false),
            itemClickListener
        )

    /**
     * Only the popup icon reacts to taps. getOnClickAction returns null, so no action is supplied
     * for taps on the rest of the row.
     */
    private inner class InvoiceHistoryViewHolder(view: View, private val itemClick: (Int) -> Unit) :
        ViewHolder(view) {

        private val numberView: TextView = view.findViewById(R.id.invoice_history_item_number)
        private val faresView: TextView = view.findViewById(R.id.invoice_history_item_fares)
        private val dateView: TextView = view.findViewById(R.id.invoice_history_item_date)
        private val statusView: TextView = view.findViewById(R.id.invoice_history_item_status)
        private val popupIcon: ImageView = view.findViewById(R.id.invoice_history_popup_icon)

        init {
            // Number, amount and date share the branded black100 color, while the status text gets
            // its color from updateStatus.
            uiParams.black100.apply {
                numberView.applyTextColor(this)
                faresView.applyTextColor(this)
                dateView.applyTextColor(this)
            }
        }

        override fun getOnClickAction(): ((InvoiceModel) -> Unit)? = null

        // Maps each payment status to a branded color and a translated label. PAID, PARTIAL_PAID
        // and CREDITED share success100, NOT_PAID and CANCELED share error100, and WRITE_OFF and
        // CREDIT_ISSUED share accent100.
        private fun updateStatus(invoiceModel: InvoiceModel) {
            when (invoiceModel.getInvoicePaymentStatus()) {
                InvoicePaymentStatus.INVOICED -> applyStatus(
                    uiParams.warning100,
                    R.string.invoice_status_invoiced
                )
                InvoicePaymentStatus.NOT_PAID -> applyStatus(
                    uiParams.error100,
                    R.string.invoice_status_not_paid
                )
                InvoicePaymentStatus.PAID -> applyStatus(uiParams.success100, R.string.invoice_status_paid)
                InvoicePaymentStatus.PARTIAL_PAID -> applyStatus(
                    uiParams.success100,
                    R.string.invoice_status_partial_paid
                )
                InvoicePaymentStatus.CANCELED -> applyStatus(
                    uiParams.error100,
                    R.string.invoice_status_canceled
                )
                InvoicePaymentStatus.WRITE_OFF -> applyStatus(
                    uiParams.accent100,
                    R.string.invoice_status_write_off
                )
                InvoicePaymentStatus.CREDITED -> applyStatus(
                    uiParams.success100,
                    R.string.invoice_status_credited
                )
                InvoicePaymentStatus.CREDIT_ISSUED -> applyStatus(
                    uiParams.accent100,
                    R.string.invoice_status_credit_issued
                )
                // UNKNOWN clears the text but leaves whatever color this recycled view already
                // had.
                InvoicePaymentStatus.UNKNOWN -> statusView.text = ""
            }
        }

        private fun applyStatus(color: Int, @StringRes textResId: Int) {
            statusView.applyTextColor(color)
            statusView.text = getTranslatedString(textResId)
        }

        override fun updateUI(prevItem: InvoiceModel?, item: InvoiceModel?) {
            // Uses the fragment's context and skips binding entirely once the fragment is
            // detached.
            val context = context ?: return

            item?.let {
                numberView.text = item.externalNumber
                faresView.text = item.formattedAmount()
                dateView.text = item.formattedIssuedDate(context)

                updateStatus(item)
                popupIcon.setOnClickListener {
                    // adapterPosition is read when the tap happens, not at bind time, so the
                    // position stays correct after items shift.
                    itemClick.invoke(adapterPosition)
                }
            }
        }
    }

    companion object {
        /**
         * Lowercase marker that shareInvoice compares against the start of an invoice's external
         * number to pick the credit-note title.
         */
        const val prefixCreditNote = "c"
    }

    /**
     * Does nothing while the fragment has no activity. When InvoiceHistorySearchObject.isDefault
     * is true the outline filter icon is set, otherwise the filled icon, on the sessions_search
     * item of the toolbar's menu.
     */
    private fun updateSearchIcon() {
        val activity = activity ?: return
        invoiceBinding.toolbar.root.menu?.let {
            ((InvoiceHistorySearchObject.isDefault))
                .run {
                    it.findItem(R.id.sessions_search)?.setIcon(
                        AppCompatResources.getDrawable(
                            activity,
                            if (this)
                                R.drawable.ic_filter_gt_dark_grey_24
                            else
                                R.drawable.ic_filter_gt_filled_24
                        )
                    )
                }
        }
    }
}
