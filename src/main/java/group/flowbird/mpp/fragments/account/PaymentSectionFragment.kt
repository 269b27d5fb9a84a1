/*
 * Shows the payment part of the account section as a static list of rows, each opening a payment
 * or invoice screen when tapped. initList builds the first rows from the repository's current
 * customer. onViewCreated then starts observing the view model and asks it for the billing
 * account. When that account arrives, it is stored in the account repository and can add a parking
 * credit row. The payment detail row reads that stored billing account at tap time to pick where
 * to go.
 */
package group.flowbird.mpp.fragments.account

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.PaymentMethodsActivity
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.enumeration.PaymentMethodInteractionMode
import group.flowbird.mpp.fragments.BaseStaticListFragment
import group.flowbird.mpp.fragments.account.invoice.InvoiceHistoryFragment
import group.flowbird.mpp.fragments.account.invoice.InvoiceSettingsFragment
import group.flowbird.mpp.fragments.directDebit.AfterInvoiceFragment
import group.flowbird.mpp.fragments.directDebit.BaseFleetPaymentFragment
import group.flowbird.mpp.fragments.directDebit.DirectDebitValidationFragment
import group.flowbird.mpp.holders.ListItemModel
import group.flowbird.mpp.holders.StaticListItemModel
import group.flowbird.mpp.model.pojo.Country
import group.flowbird.mpp.model.pojo.payment.billing.BillingAccount
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.viewModel.account.PaymentSectionViewModel
import java.util.ArrayList

class PaymentSectionFragment @JvmOverloads constructor(
    @StringRes trackScreenNameResId: Int = R.string.analytics_screen_payment_detail
) : BaseStaticListFragment() {

    /**
     * Created lazily on first access, using the viewModelFactory supplied by the base fragment.
     */
    private val viewModel by viewModels<PaymentSectionViewModel> { viewModelFactory }

    override fun getHeaderStringResId(): Int = R.string.account_summary_item_payment

    override val trackScreenNameResId: Int = trackScreenNameResId

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing after super removes every item the base class put in the menu, so this screen
        // shows no option items.
        menu.clear()
    }

    override fun initList(country: Country?): ArrayList<ListItemModel> {
        val listItems = arrayListOf<ListItemModel>()
        // With no current customer the list is returned empty, so no rows are shown.
        val customer = flowbirdRepository.accountRepository.currentCustomer ?: return listItems
        val category = customer.category

        listItems.add(createPaymentDetailItem())
        listItems.add(createInvoiceHistoryItem())

        // Rows come out in this order: payment detail, invoice history, then invoice settings for
        // BUSINESS customers only.
        if (category == CustomerCategory.BUSINESS) {
            listItems.add(createInvoiceSettingsItem())
        }

        return listItems
    }


    /**
     * initList never adds this row; only the billing account observer appends it.
     */
    private fun createParkingCreditItem(): StaticListItemModel {
        return StaticListItemModel(
            R.drawable.pre_payment,
            R.string.payment_parking_credit_payment_detail_row_title,
            {
                screenManager?.goToFragment(ParkingCreditFragment::class.java.canonicalName)
            },
            uiParams.primaryIcon100
        )
    }

    private fun createPaymentDetailItem(): StaticListItemModel {
        return StaticListItemModel(
            R.drawable.ic_credit_card,
            R.string.payment_detail_row_title,
            {
                // Logs the row selection as an analytics event before any navigation happens.
                val tNavigationChoice = getString(R.string.analytics_event_account_overview_select_item)
                val data = Bundle().apply {
                    putString(
                        getString(R.string.analytics_parameter_data_1),
                        getString(R.string.analytics_data_1_navigate_payment_screen)
                    )
                }
                trackEvent(tNavigationChoice, data)
                // go to payement methode
                val activity = this.activity
                // If the fragment has no activity, the tap only logs the event and goes nowhere.
                if (activity != null) {

                    // Reads the account saved by the observer. Before the fetch delivers, this is
                    // whatever the repository already holds, and a null value falls through to the
                    // payment methods screen.
                    val billingAccount = flowbirdRepository.accountRepository.billingAccount
                    val data = billingAccount?.data
                    // afterInvoiceActive is checked first, so when both flags are true the after
                    // invoice screen wins over direct debit validation.
                    if (data?.afterInvoiceActive == true) {
                        screenManager?.goToFragment(
                            AfterInvoiceFragment::class.java.canonicalName,
                            BaseFleetPaymentFragment.createArguments(BaseFleetPaymentFragment.ScreenType.PaymentDetail)
                        )
                    } else if (data?.directDebitValidationExemptActive == true) {
                        screenManager?.goToFragment(
                            DirectDebitValidationFragment::class.java.canonicalName,
                            BaseFleetPaymentFragment.createArguments(BaseFleetPaymentFragment.ScreenType.PaymentDetail)
                        )
                    } else {
                        // This is the fallback when neither flag is true, opening the payment
                        // methods activity in ADD_N_EDIT mode.
                        activity.startActivity(
                            PaymentMethodsActivity.getIntent(
                                activity,
                                workingMode = PaymentMethodInteractionMode.ADD_N_EDIT
                            )
                        )
                    }
                }
            }, uiParams.primaryIcon100
        )
    }

    private fun createInvoiceHistoryItem(): StaticListItemModel {
        return StaticListItemModel(
            iconId = R.drawable.svg_invoice_history,
            textId = R.string.account_summary_item_invoice_history,
            action = {
                val tNavigationChoice = getString(R.string.analytics_event_account_overview_select_item)
                val data = Bundle().apply {
                    putString(
                        getString(R.string.analytics_parameter_data_1),
                        getString(R.string.analytics_data_4_navigate_invoice_history_screen)
                    )
                }
                trackEvent(tNavigationChoice, data)
                screenManager?.goToFragment(InvoiceHistoryFragment::class.java.canonicalName)
            },
            iconColor = uiParams.primaryIcon100
        )
    }

    private fun createInvoiceSettingsItem(): StaticListItemModel {
        return StaticListItemModel(
            R.drawable.invoice_setting,
            R.string.invoice_setting_title,
            {
                screenManager?.goToFragment(InvoiceSettingsFragment::class.java.canonicalName)
            },
            uiParams.primaryIcon100
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Needed so onCreateOptionsMenu is called, which then clears the menu.
        setHasOptionsMenu(true)
        // Observers are registered before the request is made, so the result and any error reach
        // them.
        observeViewModel()
        viewModel.getBillingAccount()

        // A non-empty fragment name passed under this argument key is opened right after the view
        // is created; a missing or empty value is ignored.
        arguments?.getString("cross_link_second_page_canonical_name")?.takeIf { it.isNotEmpty() }?.let {
            screenManager?.goToFragment(it)
        }
    }

    private fun observeViewModel() {
        // Bound to the view lifecycle, so updates stop when the view is destroyed.
        viewModel.billingAccountLiveData.observe(viewLifecycleOwner) { account: BillingAccount? ->
            if (account != null) {
                // Stored so the payment detail row's tap handler can read the account later.
                flowbirdRepository.accountRepository.billingAccount = account
                // the parking credit row is only offered when the billing account has a parking credit
                if (account.data?.parkingCredit != null) {
                    // Added through the adapter, so the row comes after the rows built by
                    // initList.
                    adapter.addItem(createParkingCreditItem())
                }
            }
        }
        // API errors go to the base fragment's shared user error handling.
        viewModel.errorMessageAccount.observe(viewLifecycleOwner) { result: ParkeonApiError ->
            super.onUserErrorResponse(result)
        }
    }

}
