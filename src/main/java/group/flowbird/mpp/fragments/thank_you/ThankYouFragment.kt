/*
 * Standard thank-you screen that gives the base class the bought-ticket confirmation text and the
 * current customer's count of default PSP references. On creation it checks for a pending wallet
 * transfer amount and asks ThankYouViewModel to refresh payment methods when one exists.
 */
package group.flowbird.mpp.fragments.thank_you

import android.os.Bundle

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import group.flowbird.mpp.R
import group.flowbird.mpp.viewModel.account.ThankYouViewModel

import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class ThankYouFragment : BaseThankYouFragment() {

    // Uses the base class viewModelFactory
    private val viewModel: ThankYouViewModel by viewModels(
        factoryProducer = { viewModelFactory }
    )

    @Override
    override fun getConfirmationEmailLabel(): String {
        return getTranslatedString(R.string.app_modal_yourBoughtTicketSent_text)
    }

    @Override
    override fun getPspCount(): Int {
        // A missing customer or a missing reference list both count as 0.
        return flowbirdRepository.accountRepository.getCurrentCustomer()
            ?.defaultPspReference?.size ?: 0
    }

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Refresh payment methods when a wallet transfer amount is pending
        lifecycleScope.launch {
            // The customer's walletTransferAmount is used only if it parses as a Long. Otherwise
            // the first value of the shared-preferences flow is awaited, which gives null if the
            // flow completes without emitting.
            val walletTransferAmount =
                flowbirdRepository.accountRepository.getCurrentCustomer()?.person?.walletTransferAmount?.toLongOrNull()
                    ?: sharedPreferences.eWalletAmountRequiresResolution(flowbirdRepository.accountRepository)
                        .firstOrNull()
            if (walletTransferAmount != null) {
                viewModel.updatePaymentMethods()
            }
        }
    }
}
