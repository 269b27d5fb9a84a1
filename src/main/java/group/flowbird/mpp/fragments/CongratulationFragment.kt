/*
 * Shows a congratulation screen after registration and lets the user continue to the main screen.
 * An integer read from the fragment arguments chooses the image, the title, the body text and the
 * button label. Both known values re-fetch the account setup steps to update the current customer,
 * and the setup-finished value also fetches rate plans so it can put the registration fee into the
 * body text. Network calls run in lifecycleScope coroutines wrapped by the progress-bar helper.
 * The button logs an analytics event and, for the two known values, restarts the app at
 * MainActivity.
 */
package group.flowbird.mpp.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.lifecycleScope

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.databinding.CongratulationFragmentLayoutBinding
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.amountFormat.CurrencyAmountFormatter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.CongratulationFragmentSetter

import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class CongratulationFragment(
    override val trackScreenNameResId: Int? = R.string.analytics_screen_congratulations
) : ScreenTrackAbstractFragment() {

    /**
     * Stays 0 when no argument is given; 0 matches neither case, so the views keep their layout
     * defaults and the button only logs the event without navigating.
     */
    private var registrationId: Int = 0

    /**
     * Values expected under the "fragment_registration_id_bundle" argument key; updateViews and
     * trackSubmitAndNavigate branch on them.
     */
    companion object {
        const val KEY_ACCOUNT_CREATED = 201
        const val KEY_ACCOUNT_SETUP_FINISHED = 202
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            registrationId = it.getInt("fragment_registration_id_bundle", 0)
        }
        CongratulationFragmentSetter().setParams(binding, uiParams)
        updateViews(registrationId)
        bindButtonListeners()
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CongratulationFragmentLayoutBinding {
        return CongratulationFragmentLayoutBinding.inflate(inflater, container, false)
    }

    private fun updateViews(registrationId: Int) =
        with(requireLayoutBinding()) {
            when (registrationId) {
                KEY_ACCOUNT_CREATED -> {
                    activity?.let {
                        ivCongratulationLogo.setImageDrawable(
                            AppCompatResources.getDrawable(it, R.drawable.congratulation_account_created_ic)
                        )
                    }
                    tvTitleCongratulation.text = getTranslatedString(R.string.registration_congrat_account_created_title)
                    tvBodyCongratulation.text = getTranslatedString(R.string.registration_congrat_account_created_body)
                    btnGetStarted.text = getTranslatedString(R.string.registration_complete_your_setup)

                    refreshAccountSetup()
                }

                KEY_ACCOUNT_SETUP_FINISHED -> {
                    // If the request succeeds with a fee above zero, the fee text replaces the
                    // default body text set further down in this branch.
                    loadRegistrationFee()
                    refreshAccountSetup()
                    activity?.let {
                        ivCongratulationLogo.setImageDrawable(
                            AppCompatResources.getDrawable(it, R.drawable.congratulation_setup_finished_ic)
                        )
                    }
                    tvTitleCongratulation.text = getTranslatedString(R.string.registration_congrat_setup_finished_title)
                    tvBodyCongratulation.text = getTranslatedString(R.string.registration_congrat_setup_finished_body)
                    btnGetStarted.text = getTranslatedString(R.string.registration_get_started)
                }
            }
        }

    private fun refreshAccountSetup() {
        // With no current customer, no request is made and nothing is updated.
        flowbirdRepository.accountRepository.currentCustomer?.let { customer ->

            ProgressBarJobUtils.manageProgressbarVisibility(
                lifecycleScope.launch {
                    val callResult = BaseRepository.safeApiCall { Rest.getAccountSetupSteps(customer.login) }
                    // Results other than success are dropped silently here, while
                    // loadRegistrationFee reports errors.
                    if (callResult is HttpResult.Success) {
                        callResult.data?.person?.let { person ->
                            customer.updateCustomer(
                                person.accountCompletion,
                                person.emailStatus,
                                person.telephoneStatusValue
                            )
                        }
                    }
                }
            )
        }
    }

    private fun bindButtonListeners() {
        requireLayoutBinding().btnGetStarted.setOnClickListener { trackSubmitAndNavigate() }
    }

    private fun loadRegistrationFee() {
        // Falls back to an empty string when there is no customer or no activity, and that empty
        // string is still sent to getRatePlans.
        val language =
            flowbirdRepository.accountRepository.currentCustomer?.let { customer ->
                activity?.let { customer.getLanguage(it) }
            }.orEmpty()
        ProgressBarJobUtils.manageProgressbarVisibility(
            lifecycleScope.launch {
                val callResult = BaseRepository.safeApiCall { Rest.getRatePlans(language, null) }
                if (callResult is HttpResult.Success) {
                    callResult.data?.let { ratePlans ->
                        val registrationFeeAmount = ratePlans.registrationFeeAmount?.toFloatOrNull() ?: 0F
                        if (registrationFeeAmount > 0F ) {
                            // The currency comes from the first rate plan only; with no plans or
                            // no currency the formatter is null, so showTitle is null and
                            // String.format puts "null" into the text.
                            val currencyFormatter =
                                ratePlans.ratePlans
                                    ?.firstOrNull()
                                    ?.currency
                                    ?.let { currency -> CurrencyAmountFormatter(currency, false) }

                            val showTitle = currencyFormatter?.getFormattedAmount(registrationFeeAmount)
                            requireLayoutBinding().tvBodyCongratulation.text = String.format(
                                getTranslatedString(R.string.congratulation_setup_finished_body_full),
                                showTitle
                            )
                        }
                    }
                } else if (callResult is HttpResult.Error) {
                    // Only the Error result is reported; any other result that is not a success is
                    // ignored.
                    onUnSuccessResponse(callResult.parkeonApiError)
                }
            }
        )
    }
    private fun trackSubmitAndNavigate() {
         val screenEventName = getString(R.string.analytics_event_congratulation)
        Bundle().apply {
            putString(getString(R.string.analytics_customer_type),
                    flowbirdRepository.accountRepository.currentCustomer?.customerCategory.toString()
            )
            trackEvent(
                screenEventName,
                this
            )
        }
        // Unknown ids, including the default 0, never leave this screen.
        if (registrationId == KEY_ACCOUNT_CREATED || registrationId == KEY_ACCOUNT_SETUP_FINISHED) {
            navigateToMain()
        }
    }

    private fun navigateToMain() {
        activity?.let {
            val intent = Intent(it, MainActivity::class.java)
            // Start the main screen as a fresh task, dropping the registration screens
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            it.startActivity(intent)
            it.finish()
        }
    }

    /**
     * Casts the base binding; this relies on initViewBinding having inflated this layout type.
     */
    private fun requireLayoutBinding() = binding as CongratulationFragmentLayoutBinding

}
