/*
 * Lets the user edit the invoice history filter held in InvoiceHistorySearchObject, then apply it
 * or clear it. When the view is created, the pickers get fixed option lists and every field is
 * filled from the object's current values. The search button writes the inputs back, resolves
 * issue-date bounds in a timezone, leaves the screen and posts
 * ON_APPLY_INVOICE_HISTORY_FILTER_PARAMS. The clear menu action resets the object, refills the
 * views and posts the same notification, but stays on this screen.
 */
package group.flowbird.mpp.fragments.account.invoice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.databinding.FragmentInvoiceHistorySearchBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.ticketSearch.DocumentType
import group.flowbird.mpp.ticketSearch.InvoiceStatusType
import group.flowbird.mpp.ticketSearch.Period
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.InvoiceHistorySearchFragmentSetter
import java.time.ZoneId

class InvoiceHistorySearchFragment(
    override val trackScreenNameResId: Int? = null
) : HeaderAbstractFragment() {

    override fun getHeaderStringResId(): Int = R.string.util_filter

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentInvoiceHistorySearchBinding.inflate(inflater, container, false)
    }

    /**
     * The cast holds because initViewBinding always inflates this binding type, so this may only
     * be called once the binding exists.
     */
    private fun invoiceBinding(): FragmentInvoiceHistorySearchBinding {
        return binding as FragmentInvoiceHistorySearchBinding
    }

    /**
     * Every input is written into the shared filter object before the notification is posted, so
     * listeners read the new values.
     */
    private fun onSearchClicked() {
        val binding = invoiceBinding()
        InvoiceHistorySearchObject.documentType = binding.documentTypeInputField.selectedValue
        InvoiceHistorySearchObject.paymentStatus = binding.statusInputField.selectedValue

        // Relative periods are computed at click time in the timezone of the park facility for the
        // favourite country. With no facility or no timezone, the device default zone is used.
        val countryToTimezone = parkFacilityProvider.getParkFacilityByFavouriteCountry(flowbirdRepository)
        val timezoneId = countryToTimezone?.timezone?.let { ZoneId.of(it) } ?: ZoneId.systemDefault()
        InvoiceHistorySearchObject.setIssueDate(timezoneId, binding.issueDateInputField.selectedValue)
        // An empty field stores an empty string, not null; requestParams skips a blank number and
        // isDefault treats blank text as unset.
        binding.documentNumberInputField.editText?.text?.let {
            InvoiceHistorySearchObject.documentNumber = it.toString()
        }

        binding.minInputField.editText?.text?.let {
            InvoiceHistorySearchObject.minAmount = it.toString()
        }

        binding.maxInputField.editText?.text?.let {
            InvoiceHistorySearchObject.maxAmount = it.toString()
        }

        activity?.onBackPressed()
        notifySearchChanged()
    }

    /**
     * Fills each picker with its fixed options and restores all fields from the filter object, so
     * reopening the screen shows the stored filter. It runs again after a clear to push the reset
     * values into the views.
     */
    private fun initViews() {
        val binding = invoiceBinding()

        val documentList = arrayListOf<DocumentType?>(
            DocumentType.INVOICE,
            DocumentType.CREDIT_NOTE
        )

        binding.documentTypeInputField.businessObjects = documentList
        // The value text uses the action colour while an option is chosen and black50 once the
        // selection is cleared; the two pickers below repeat this rule.
        binding.documentTypeInputField.setOnPickListener {
            if (it != null) {
                binding.documentTypeInputField.setValueTextViewColor(uiParams.textActionColor)
            } else {
                binding.documentTypeInputField.setValueTextViewColor(uiParams.black50)
            }
        }
        binding.documentTypeInputField.selectedValue = InvoiceHistorySearchObject.documentType

        binding.issueDateInputField.run {
            businessObjects = arrayListOf(
                Period.LAST_3_MONTH,
                Period.LAST_6_MONTH,
                Period.LAST_12_MONTH,
                Period.THIS_YEAR,
                Period.LAST_YEAR,
                Period.ALL_DOCUMENTS
            )
            setOnPickListener {
                if (it != null) {
                    this.setValueTextViewColor(uiParams.textActionColor)
                } else {
                    this.setValueTextViewColor(uiParams.black50)
                }
            }
        }
        binding.issueDateInputField.selectedValue = InvoiceHistorySearchObject.issueDate

        binding.statusInputField.run {
             businessObjects = arrayListOf(
                InvoiceStatusType.INVOICED,
                InvoiceStatusType.PAID,
                InvoiceStatusType.PARTIAL_PAID,
                InvoiceStatusType.NOT_PAID,
                InvoiceStatusType.CANCELED,
                InvoiceStatusType.WRITE_OFF,
                InvoiceStatusType.CREDITED
            )
            setOnPickListener {
                if (it != null) {
                    this.setValueTextViewColor(uiParams.textActionColor)
                } else {
                    this.setValueTextViewColor(uiParams.black50)
                }
            }
        }
        binding.statusInputField.selectedValue = InvoiceHistorySearchObject.paymentStatus
        binding.documentNumberInputField.editText?.setText(InvoiceHistorySearchObject.documentNumber)
        binding.minInputField.editText?.setText(InvoiceHistorySearchObject.minAmount)
        binding.maxInputField.editText?.setText(InvoiceHistorySearchObject.maxAmount)
        binding.searchButton.setOnClickListener { onSearchClicked() }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removing the existing items leaves the clear-filter action as the only menu entry.
        menu.clear()
        inflater.inflate(R.menu.clear_filter_action, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Clearing resets the filter, refreshes the inputs and notifies listeners; unlike search,
        // it keeps this screen open.
        return if (item.itemId == R.id.clear) {
            InvoiceHistorySearchObject.reset()
            initViews()
            notifySearchChanged()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        menu.findItem(R.id.clear)?.let { item ->
            item.isVisible = true
            // The cast throws if the item's action view is not a TextView. The label is copied
            // from the item title because the action view shows its own text.
            val textView = item.actionView as TextView
            textView.applyTextColor(uiParams.navBarActionColor)
            textView.text = item.title

            // Taps land on the custom action view, so they are forwarded to run the same clear
            // logic.
            textView.setOnClickListener { onOptionsItemSelected(item) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar is installed only when the host is an AuthenticatedActivity.
        if (activity is AuthenticatedActivity) {
            (activity as AuthenticatedActivity).setDefaultToolbar(invoiceBinding().toolbar.root)
        }
        // Branding params are applied before initViews, and setHasOptionsMenu(true) is required
        // for the menu callbacks above to run.
        InvoiceHistorySearchFragmentSetter().setParams(binding, uiParams)
        setHasOptionsMenu(true)
        initViews()
    }

    private fun notifySearchChanged() {
        NotificationCenter.notify(NotificationCenter.ON_APPLY_INVOICE_HISTORY_FILTER_PARAMS)
    }
}
