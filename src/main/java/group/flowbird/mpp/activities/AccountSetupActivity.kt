/*
 * Runs a four-step account setup flow. On creation it loads the customer's billing account, then
 * the setup-step status, and shows the fragment for the step the server reports as current. It
 * falls back to step 0 when that data is missing or the call fails. The step bar,
 * `setLastCompletedStep` and `setSelectionFragment` all share `accountCompletion`. Step 3 picks
 * one of three payment screens from flags on the stored billing account, which is why the billing
 * fetch runs before the steps fetch. Leaving goes through a confirmation popup that restarts
 * MainActivity and finishes this screen.
 */
package group.flowbird.mpp.activities

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.lifecycleScope

import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.ActivityAccountSetupBinding
import group.flowbird.mpp.fragments.account_setup.AddVehicleStepFragment
import group.flowbird.mpp.fragments.account_setup.BillingAddressStepFragment
import group.flowbird.mpp.fragments.account_setup.PaymentStepFragment
import group.flowbird.mpp.fragments.account_setup.RatePlanFragment
import group.flowbird.mpp.fragments.directDebit.AfterInvoiceFragment
import group.flowbird.mpp.fragments.directDebit.BaseFleetPaymentFragment
import group.flowbird.mpp.fragments.directDebit.DirectDebitValidationFragment
import group.flowbird.mpp.model.customer.AccountCompletion
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.pojo.payment.billing.BillingAccount
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.views.AccountSetupStepBar
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity.AccountSetupActivitySetter

import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class AccountSetupActivity : AbstractActivity() {

    companion object {
        @JvmStatic
        fun onSetupLinkClick(activity: AccountSetupActivity, view: View) {
            handleSetupLinkClick(activity, view)
        }

        @JvmStatic
        fun onLeaveDialogConfirmed(activity: AccountSetupActivity, dialog: DialogInterface, which: Int) {
            navigateToMainAndClear(activity, dialog, which)
        }

        private fun handleSetupLinkClick(activity: AccountSetupActivity, view: View) {
            activity.showLeaveDialog()
        }

        private fun navigateToMainAndClear(activity: AccountSetupActivity, dialog: DialogInterface, which: Int) {
            val intent = Intent(activity, MainActivity::class.java)
            // `CLEAR_TOP` removes any activities above an existing MainActivity in the task and
            // brings it forward, and `finish()` then removes this setup screen as well, so Back
            // cannot return to it.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(intent)
            activity.finish()
        }
    }

    //region ATTRIBUTES

    private lateinit var binding: ActivityAccountSetupBinding
    /**
     * Null until the steps fetch returns a completion object. Until then, the safe calls in
     * `setLastCompletedStep` change nothing and the step bar receives null.
     */
    private var accountCompletion: AccountCompletion? = null

    //endregion

    //region INITIALIZATION

    private fun fetchAccountSetupSteps() {
        val customer = flowbirdRepository.accountRepository.currentCustomer
        // Without a logged-in customer with a login, nothing is fetched and no step fragment is
        // shown at all.
        val login = customer?.login ?: return

        val job = lifecycleScope.launch {
            when (val result = BaseRepository.safeApiCall { Rest.getAccountSetupSteps(login) }) {
                is HttpResult.Success -> {
                    // A null model, person or completion at any level takes the `?:` branch below
                    // and opens step 0.
                    val customerModel = result.data as CustomerModel?
                    customerModel?.person?.accountCompletion?.let { completion ->
                        accountCompletion = completion
                        setSelectionFragment(completion.currentStep)
                    } ?: setSelectionFragment(0)
                }
                is HttpResult.Error -> {
                    // The error is passed to the base handler, and step 0 is still shown so the
                    // container is not left empty.
                    super.onUnSuccessResponse(result.parkeonApiError)
                    setSelectionFragment(0)
                }
            }
        }
        // Ties progress bar visibility to this job's lifetime.
        with(ProgressBarJobUtils) { job.manageProgressbarVisibility() }
    }

    private fun fetchBillingAccount() {
        val customer = flowbirdRepository.accountRepository.currentCustomer
        val login = customer?.login ?: return

        val job = lifecycleScope.launch {
            when (val result = BaseRepository.safeApiCall { Rest.getBillingAccount(login) }) {
                is HttpResult.Success -> {
                    // Only the first account is kept. A null or empty list stores null, which
                    // later sends step 3 to `PaymentStepFragment`.
                    val billingAccounts = result.data as List<BillingAccount>?
                    flowbirdRepository.accountRepository.billingAccount = billingAccounts?.firstOrNull()
                    // Chained here so the billing account is stored before any step, including
                    // step 3, is displayed.
                    fetchAccountSetupSteps()
                }
                is HttpResult.Error -> {
                    // On error the previously stored billing account is left as it was and the
                    // setup steps still load.
                    fetchAccountSetupSteps()
                }
            }
        }
        with(ProgressBarJobUtils) { job.manageProgressbarVisibility() }
    }

    //endregion

    //region LIFE CYCLE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccountSetupBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // The link does not leave directly; it opens the leave confirmation dialog.
        binding.setupAccountLink.setOnClickListener { view -> onSetupLinkClick(this, view) }

        binding.headerToolbar.setTextTitleWithoutLogo(
            getTranslatedText(R.string.yourAccount_setupYourAccount_title)
        )

        setupStepBar()
        fetchBillingAccount()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Applies branding parameters after `onCreate` has built the views they target.
        AccountSetupActivitySetter().setParams(this, uiParams)
    }

    //endregion

    //region UI

    private fun setupStepBar() {
        binding.accountSetupStepBar.init(uiParams)
        binding.accountSetupStepBar.setOnStepClickListener(object : AccountSetupStepBar.OnStepClickListener {
            override fun onStepClick(step: Int) {
                // Any step the bar reports is opened, whether or not earlier steps are complete.
                setSelectionFragment(step)
            }
        })
    }

    /**
     * Maps a step index to its completion flag; for example, 2 sets `billingAddress`. Indices
     * outside 0..3 are ignored.
     */
    fun setLastCompletedStep(lastCompletedStep: Int) {
        when(lastCompletedStep) {
            0 -> this.accountCompletion?.vehicle = true
            1 -> this.accountCompletion?.ratePlan = true
            2 -> this.accountCompletion?.billingAddress = true
            3 -> this.accountCompletion?.paymentMethod = true
        }
    }

    fun setSelectionFragment(step: Int) {
        // The bar is updated before the switch, so a step outside 0..3 still moves the selection
        // but replaces no fragment.
        binding.accountSetupStepBar.setStepSelection(step, accountCompletion)
        when(step) {
            0 -> {
                goToFragment(AddVehicleStepFragment::class.java.canonicalName, null, true)
            }
            1 -> {
                goToFragment(RatePlanFragment::class.java.canonicalName, null, true)
            }
            2 -> {
                goToFragment(BillingAddressStepFragment::class.java.canonicalName, null, true)
            }
            3 -> {
                val billingAccount = flowbirdRepository.accountRepository.billingAccount
                val data = billingAccount?.data
                // The after-invoice flag is checked first, so when both flags are true
                // `AfterInvoiceFragment` wins. Both fleet screens receive arguments built for the
                // `GAS` screen type.
                if (data?.afterInvoiceActive == true) {
                    goToFragment(
                        AfterInvoiceFragment::class.java.canonicalName,
                        BaseFleetPaymentFragment.createArguments(BaseFleetPaymentFragment.ScreenType.GAS),
                        true
                    )
                } else if (data?.directDebitValidationExemptActive == true) {
                    goToFragment(
                        DirectDebitValidationFragment::class.java.canonicalName,
                        BaseFleetPaymentFragment.createArguments(BaseFleetPaymentFragment.ScreenType.GAS),
                        true
                    )
                } else {
                    // Reached when there is no billing account, no data, or neither flag is true.
                    goToFragment(PaymentStepFragment::class.java.canonicalName, null, true)
                }
            }
        }
    }

    private fun showLeaveDialog() {
        val dialog = Popup(this, uiParams, R.string.yourAccount_setupYourAccount_title)
        dialog.setMessage(getTranslatedString(R.string.yourAccount_setupYourAccount_leaveConfirmation_body))
        dialog.setNegativeButton(getTranslatedString(R.string.global_cancel_buttonText))
        // The negative button has no listener and only dismisses. Only this button leaves the
        // flow.
        dialog.setPositiveButton(
            getTranslatedString(R.string.yourAccount_setupYourAccount_leaveConfirmation_closeButton_buttonText),
            DialogInterface.OnClickListener { dialogInterface, which ->
                onLeaveDialogConfirmed(this, dialogInterface, which)
            }
        )
        dialog.show()
    }

    //endregion
}
