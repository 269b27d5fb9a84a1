/*
 * Lets a signed-in customer turn email and push marketing offers on or off through two checkboxes
 * and an update button. On view creation the checkboxes are first filled from the cached customer
 * and then refreshed with the latest customer the view model fetches. Each checkbox change
 * compares the boxes with the cached customer, and the button is enabled only when they differ.
 * Pressing it logs an analytics event and asks the view model to patch the customer. A successful
 * patch closes the screen, while a request error goes to the shared error handling.
 */
package group.flowbird.mpp.fragments.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.databinding.MarketingCommunicationFragmentBinding
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.pojo.backup.AccountNotificationData
import group.flowbird.mpp.utils.getCheckBoxStateToString
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.viewModel.account.AccountNotificationViewModel
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.MarketingCommunicationFragmentSetter

class MarketingCommunicationFragment(
    override val trackScreenNameResId: Int? = R.string.analytics_marketing_communication_label
) : HeaderAbstractFragment(), CompoundButton.OnCheckedChangeListener {

    //region Variables
    override fun getHeaderStringResId(): Int = R.string.marketing_communication_title
    /**
     * Built by the shared view model factory, so it holds the customer fetch, the patch result and
     * the request errors that this fragment observes.
     */
    private val viewModel: AccountNotificationViewModel by viewModels { viewModelFactory }

    private val fragmentBinding: MarketingCommunicationFragmentBinding
        get() = binding as MarketingCommunicationFragmentBinding
    //endregion Variables

    //region ViewBinding methods
    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding =
        MarketingCommunicationFragmentBinding.inflate(inflater, container, false)
    //endregion ViewBinding methods

    //region life cycle methods
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AuthenticatedActivity)?.setDefaultToolbar(fragmentBinding.toolbar.root)
        // Branding parameters are applied before initViews, so the button's disabled state and
        // translated text set there take precedence.
        MarketingCommunicationFragmentSetter().setParams(binding, uiParams)
        initViews()
        observeViewModel()
        // The observers are attached on the line above, so the fetched customer lands in
        // applyCustomerPreferences.
        viewModel.getLatestCustomer()
    }
    //endregion life cycle methods

    //region Data observers methods
    private fun observeViewModel() {
        viewModel.latestCustomer.observe(viewLifecycleOwner) { customer ->
            applyCustomerPreferences(customer)
        }
        viewModel.patchCustomer.observe(viewLifecycleOwner) { request ->
            onPatchCustomerSuccess(request)
        }
        viewModel.requestError.observe(viewLifecycleOwner) { exception ->
            handleRequestError(exception)
        }
    }

    private fun applyCustomerPreferences(customer: CustomerModel) {
        // Setting isChecked here also calls onCheckedChanged, which updates the button state.
        fragmentBinding.checkBoxLatestNews.isChecked = customer.isAcceptOffersEmail
        fragmentBinding.checkBoxLatestPromo.isChecked = customer.isAcceptOffersPush
    }

    private fun onPatchCustomerSuccess(customer: CustomerModel) {
        // Disabling the button first stops a second patch from being sent while the screen closes.
        fragmentBinding.button.root.isEnabled = false
        activity?.onBackPressed()
    }

    private fun handleRequestError(exception: ParkeonApiError) {
        onUnSuccessResponse(exception)
    }
    //endregion Data observers methods

    //region Interface and Listener methods
    override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
        // The button is compared with the cached customer, not with the one from latestCustomer.
        // When that customer is null, the button keeps its current state.
        flowbirdRepository.accountRepository.currentCustomer?.mpp?.let {
            fragmentBinding.button.root.isEnabled =
                (fragmentBinding.checkBoxLatestNews.isChecked != it.isAcceptOffersEmail)
                        || (fragmentBinding.checkBoxLatestPromo.isChecked != it.isAcceptOffersPush)
        }
    }
    //endregion Interface and Listener methods

    //region Private methods
    private fun initViews() = with(fragmentBinding) {
        button.root.apply {
            isEnabled = false
            text = getTranslatedString(R.string.update)
            setOnClickListener { onSubmitClicked(this@with, it) }
        }

        // The listeners are registered before the initial checks below, so those assignments also
        // pass through onCheckedChanged. Because the values equal the cached ones, the button
        // stays disabled.
        checkBoxLatestPromo.setOnCheckedChangeListener(this@MarketingCommunicationFragment)
        checkBoxLatestNews.setOnCheckedChangeListener(this@MarketingCommunicationFragment)

        flowbirdRepository.accountRepository.currentCustomer?.mpp?.let {
            // `== true` makes a missing flag show as unchecked.
            checkBoxLatestNews.isChecked = it.isAcceptOffersEmail == true
            checkBoxLatestPromo.isChecked = it.isAcceptOffersPush == true
        }
        // When opt-in subscription is disabled, the email box is hidden but still keeps its
        // checked state, and that state is still sent on submit.
        checkBoxLatestNews.visibility =
            if (uiParams.isOptInSubscriptionEnabled) View.VISIBLE else View.GONE
    }

    private fun onSubmitClicked(binding: MarketingCommunicationFragmentBinding, view: View) {
        val labelEmail = getString(R.string.nav_latest_offers_newsletter)
        val labelEmailValue = binding.checkBoxLatestNews.getCheckBoxStateToString()
        val eventValue = getString(R.string.analytics_update_label)

        // Only the email choice is logged, as the label directly followed by the checkbox state
        // string, with no separator.
        val parameters = bundleOf(getString(R.string.analytics_param_label)
            to (labelEmail + labelEmailValue))

        this.trackEvent(eventValue, parameters)
        patchReminders(binding.checkBoxLatestNews.isChecked, binding.checkBoxLatestPromo.isChecked)
    }

    private fun patchReminders(emailOffers: Boolean, pushOffers: Boolean) {
        // If there is no current customer, nothing is sent and the button stays enabled.
        viewModel.getCurrentCustomer()?.let {
            val customerNotification = AccountNotificationData(emailSubscription = emailOffers,
                acceptOffersPush =  pushOffers,
                defaultUserTypeCategory =  it.defaultUserTypeCategory,
                null, null, null)
            viewModel.patchCustomerReminders(it, customerNotification)
        }

    }
    //endregion Private methods
}
