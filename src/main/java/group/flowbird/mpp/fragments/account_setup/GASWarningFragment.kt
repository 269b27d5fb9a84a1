/*
 * Shows a warning screen whose buttons lead to unfinished account setup, e-mail verification or
 * phone verification for the current customer. onViewCreated reads that customer from the account
 * repository and the deployment country's verification flags, then shows or hides each button.
 * Each action button first calls the host activity's onBackPressed to leave the warning, and then
 * starts the matching activity. The bottom message only goes back.
 */
package group.flowbird.mpp.fragments.account_setup

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.activities.AccountSetupActivity
import group.flowbird.mpp.activities.MessageSentActivity
import group.flowbird.mpp.activities.VerifyNewPhoneActivity
import group.flowbird.mpp.databinding.GasWarningFragmentLayoutBinding
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.views.ManagedAbstractFragment
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.GASWarningFragmentSetter

class GASWarningFragment : ManagedAbstractFragment() {

    /**
     * Casts the base class's binding, so it throws ClassCastException if that binding is not a
     * GasWarningFragmentLayoutBinding. It relies on initViewBinding having produced this type.
     */
    private val gasWarningBinding: GasWarningFragmentLayoutBinding
        get() = binding as GasWarningFragmentLayoutBinding

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return GasWarningFragmentLayoutBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The setter runs before the visibility logic below, so any visibility assigned further
        // down replaces what the setter set.
        GASWarningFragmentSetter().setParams(binding, uiParams)

        val gasWarningBinding: GasWarningFragmentLayoutBinding = this.gasWarningBinding
        val customer = flowbirdRepository.accountRepository.currentCustomer

        //Account setup button customization start
        val btnOpenGAS = gasWarningBinding.btnOpenGAS
        // Treated as completed when there is no customer or person
        val isAccountSetupCompleted = customer?.person?.isAccountSetupCompleted ?: true
        // For example, a null customer gives true and the button is GONE, while a person with
        // isAccountSetupCompleted false gives VISIBLE.
        btnOpenGAS.visibility = if (isAccountSetupCompleted) View.GONE else View.VISIBLE
        btnOpenGAS.setOnClickListener { backAndOpenAccountSetup(this, it) }
        //Account setup button customization end

        // E-mail verification button customization start
        val deploymentCountry = TrademarkSingleton.getDeploymentCountry(customer?.favouriteCountryCode)
        // The button shows only when the brand check passes and the status is not exactly
        // "verified". A null customer, person or status compares unequal, so it also shows the
        // button.
        if (MigrationUtils.isBrandVerificationActive(deploymentCountry?.emailVerificationActive, customer?.category)) {
            if ("verified" != customer?.person?.emailStatus) {
                val btnVerifyEmail = gasWarningBinding.btnVerifyEmail
                btnVerifyEmail.visibility = View.VISIBLE
                btnVerifyEmail.setOnClickListener { onEmailVerifyClick(this, it) }
            } else {
                gasWarningBinding.btnVerifyEmail.visibility = View.GONE
            }
        } else {
            gasWarningBinding.btnVerifyEmail.visibility = View.GONE
        }
        // E-mail verification button customization end

        // Phone verification button customization start
        if (MigrationUtils.isBrandVerificationActive(deploymentCountry?.telephoneVerificationActive, customer?.category)) {
            if ("verified" != customer?.person?.telephoneStatusValue) {
                val btnVerifyPhone = gasWarningBinding.btnVerifyPhone
                btnVerifyPhone.visibility = View.VISIBLE
                btnVerifyPhone.setOnClickListener { onPhoneVerifyClick(this, it) }
            } else {
                gasWarningBinding.btnVerifyPhone.visibility = View.GONE
            }
        } else {
            gasWarningBinding.btnVerifyPhone.visibility = View.GONE
        }
        // Phone verification button customization end

        gasWarningBinding.tvBottomMessage.setOnClickListener { onBackClick(this, it) }
    }

    /**
     * All click handlers take the fragment as bind and never use the view argument.
     */
    private fun onBackClick(bind: GASWarningFragment, view: View) = bind.goBack(bind, view)

    private fun onEmailVerifyClick(bind: GASWarningFragment, view: View) = bind.backAndOpenEmailVerification(bind, view)

    private fun onPhoneVerifyClick(bind: GASWarningFragment, view: View) = bind.backAndOpenPhoneVerification(bind, view)

    private fun goBack(bind: GASWarningFragment, view: View) {
        bind.activity?.onBackPressed()
    }

    private fun backAndOpenAccountSetup(bind: GASWarningFragment, view: View) {
        // Back navigation comes before the launch, so the new activity starts after the warning
        // has been popped.
        bind.activity?.onBackPressed()
        openAccountSetup()
    }

    private fun backAndOpenEmailVerification(bind: GASWarningFragment, view: View) {
        bind.activity?.onBackPressed()
        openEmailVerification()
    }

    private fun backAndOpenPhoneVerification(bind: GASWarningFragment, view: View) {
        bind.activity?.onBackPressed()
        openPhoneVerification()
    }

    private fun openAccountSetup() {
        val bIntent = Intent(activity, AccountSetupActivity::class.java).apply {
            // The false flag tells the setup screen that it was not opened from registration.
            putExtra("is_from_registration_flow", false)
        }
        startActivity(bIntent)
    }

    private fun openEmailVerification() {
        // This check guards the activity!! below, which would throw on a detached fragment.
        // Without an activity, the critical error dialog shows instead. A null email is passed as
        // an empty string.
        if (activity != null) {
            val customer = flowbirdRepository.accountRepository.currentCustomer
            activity?.startActivity(
                MessageSentActivity.getEmailVerificationIntent(
                    activity!!,
                    customer?.email.orEmpty(),
                    true
                )
            )
        } else {
            screenManager?.showCriticalErrorDialog()
        }
    }

    private fun openPhoneVerification() {
        val customer = flowbirdRepository.accountRepository.currentCustomer

        val bIntent = Intent(activity, VerifyNewPhoneActivity::class.java).apply {
            // A null phone is still put as a null String extra. The redirect flag is set to true,
            // unlike the account setup intent.
            putExtra("identifier", customer?.phone)
            putExtra("is_from_registration_flow", false)
            putExtra("redirect_to_modify_phone_number", true)
        }
        startActivity(bIntent)
    }
}
