/*
 * Loads a third-party service profile for the product given in the arguments, shows its parameters
 * in a child TransitParametersFragment, and lets the user save changes or go back. onCreate starts
 * the fetch. onViewCreated wires observers on the view model's LiveData and a result listener for
 * the child fragment. A card-registration notification opens ThirdPartyCreditCardActivity with
 * request code 101, and its result either saves the profile or reloads it. When the fragment
 * stops, the current profile is broadcast through NotificationCenter.
 */
package group.flowbird.transit.fragment.services

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import lordeno.response.model.Product
import lordeno.response.model.options.CreditCardOption
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.TransitThirdPartyRegistrationBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.transit.customview.ContainerParametersStyle
import group.flowbird.transit.customview.ContainerTitleParameterView
import group.flowbird.transit.customview.CustomDivider
import group.flowbird.transit.error.ThirdPartyParamsError
import group.flowbird.transit.fragment.TransitParametersFragment
import group.flowbird.transit.utils.view.setEnableView
import group.flowbird.transit.viewmodel.ThirdPartyAccountViewModel

class ThirdPartyAccountFragment(
    override val trackScreenNameResId: Int? = null
) : HeaderAbstractFragment() {

    private val viewModel by viewModels<ThirdPartyAccountViewModel>()

    /**
     * Handles bundles from the child under "parameters_request_code" and from
     * onProductResultEvent. The two keys are checked independently, so one bundle can both replace
     * the view model's product and toggle the action button.
     */
    private val parametersResultListener = FragmentResultListener { _, bundle ->
        if (bundle.containsKey("product")) {
            viewModel.updateProduct(Product(bundle.getString("product")))
        }
        if (bundle.containsKey("all_conditions")) {
            val isAllConditionsLoaded = bundle.getBoolean("all_conditions")
            registrationBinding.transitThirdPartyButton.setEnableView(isAllConditionsLoaded)
        }
    }

    /**
     * Casts the base binding that initViewBinding creates, so it is usable only while the view
     * exists.
     */
    private val registrationBinding get() = binding as TransitThirdPartyRegistrationBinding

    override fun initViewBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding =
        TransitThirdPartyRegistrationBinding.inflate(inflater, parent, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a "product" argument, no progress dialog is shown and no profile request is
        // made. The account is wrapped in Product even when its argument is absent.
        arguments?.let { args ->
            args.getString("product")?.let { productValue ->
                displayProgressDialog()
                viewModel.proceedServiceProfile(Product(productValue), Product(args.getString("account")))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? NoTitleActivity)?.setDefaultToolbar(registrationBinding.toolbar.root)
        registrationBinding.transitThirdPartyButton.applyColorOnButton(uiParams.accent100)

        // All observers use viewLifecycleOwner, so they are dropped with the view and registered
        // again if it is recreated.
        observeProfile()
        observeError()
        observeProfileUpdated()
        observeAllowEdit()

        childFragmentManager.setFragmentResultListener(
            "parameters_request_code",
            viewLifecycleOwner,
            parametersResultListener
        )
    }

    private fun observeError() {
        viewModel.getError.observe(viewLifecycleOwner) {
            // Closes the progress dialog opened by onCreate, the save click or the card result, so
            // an error never leaves it spinning.
            hideProgressDialog()
            showTransitError(it)
        }
    }

    private fun observeAllowEdit() {
        // Every emission shows the button and replaces its click listener. In the editable case
        // the enabled state is left to the "all_conditions" result. In the read-only case the
        // button is forced enabled, because it only navigates back.
        viewModel.observeIsAllowToEditValues().observe(viewLifecycleOwner) {
            val button = registrationBinding.transitThirdPartyButton
            button.visibility = View.VISIBLE
            if (it) {
                button.text = getTranslatedString(R.string.action_btn_display)
                button.setOnClickListener {
                    displayProgressDialog()
                    viewModel.update()
                }
            } else {
                button.setEnableView(true)
                button.text = getTranslatedString(R.string.registration__information)
                button.setOnClickListener { activity?.onBackPressed() }
            }
        }
    }

    private fun observeProfile() {
        viewModel.profileLiveData.observe(viewLifecycleOwner) {
            // Each profile emission ends the pending progress. It titles the screen as the
            // translated prefix, a space and the profile label, then shows or refreshes the child
            // parameters fragment.
            hideProgressDialog()
            registrationBinding.transitThirdPartyTitle.text =
                getTranslatedString(R.string.parameters_list_title) + " " + it.label
            showParametersFragment(it)
        }
    }

    private fun observeProfileUpdated() {
        // The popup is shown on every emission, whatever the emitted value is.
        viewModel.profileIsUpdated.observe(viewLifecycleOwner) {
            showInfoPopup()
        }
    }

    private fun showInfoPopup() {
        // When the fragment has no context, no popup appears. The positive button only dismisses
        // the dialog, and the negative button gets a label but no handler here.
        context?.let {
            val popup = Popup(it, uiParams)
            popup.setMessage(R.string.registration_popup_messaging_entryies_after_transfert)
            popup.setPositiveButton(
                popup.getTranslatedString(R.string.registration__information)
            ) { dialog, _ ->
                dialog?.dismiss()
            }
            popup.setNegativeButton(R.string.action_home)
            displayDialog(popup)
        }
    }

    private fun showParametersFragment(product: Product) {
        // An existing child fragment is reused and only given the new product, which keeps its
        // state. Otherwise a new one is added, tagged with its class name and given this class's
        // canonical name.
        val fragment = childFragmentManager.findFragmentById(R.id.transit_third_party_fragment)
                as? TransitParametersFragment
        if (fragment == null)
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.transit_third_party_fragment,
                    TransitParametersFragment.newInstance(
                        ThirdPartyAccountFragment::class.java.canonicalName,
                        product,
                        ContainerParametersStyle(
                            divider = CustomDivider.DividerStyle.ALIGN_RIGHT,
                            borderDivider = ContainerTitleParameterView.BorderDividerStyle.FULL
                        )
                    ),
                    TransitParametersFragment::class.java.canonicalName
                )
                .commit()
        else
            fragment.setProduct(product)
    }

    override fun onNotification(notificationId: Int, value: Any?) {
        super.onNotification(notificationId, value)
        // Notification carrying the credit card option to register
        if (notificationId == NotificationCenter.ON_TRANSIT_PARAM_OPEN_CARD_ACTIVITY) {
            // The value is cast without a check, so a payload that is not a CreditCardOption
            // throws ClassCastException.
            startCreditCardActivity(value as CreditCardOption)
        }
    }

    private fun startCreditCardActivity(creditCardOption: CreditCardOption) {
        activity?.let { currentActivity ->
            val webViewUrl = creditCardOption.webViewUrl
            val webViewUrlToMatch = creditCardOption.matchUrl
            val webViewLoadData = creditCardOption.webViewLoadData
            val redirectionData = webViewLoadData?.redirectionData
            val redirectionVersion = webViewLoadData?.redirectionVersion
            // Passes false for the callback-request flag, overriding the activity's default of
            // true.
            val intentCreditCard = ThirdPartyCreditCardActivity.getIntent(
                currentActivity,
                webViewUrl,
                webViewUrlToMatch,
                redirectionData,
                redirectionVersion,
                false
            )
            // Request code 101 must match the branch in onActivityResult, or the card result is
            // never handled.
            startActivityForResult(
                intentCreditCard,
                101
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for any other request code are ignored here.
        when (requestCode) {
            101 -> {
                // A missing intent or a missing extra both count as failure (false).
                val successUpdateCreditCard =
                    data?.getBooleanExtra("is_success_update_credit_card", false)
                        ?: false
                handleCreditCdardResult(resultCode, successUpdateCreditCard)
            }
        }
    }

    private fun handleCreditCdardResult(
        resultCode: Int,
        successUpdateCreditCard: Boolean
    ) {
        displayProgressDialog()
        // The progress dialog is shown first in every case and is closed later by the profile or
        // error observer. With RESULT_OK and the success flag, the profile is saved. With
        // RESULT_OK but no flag, an error alert is shown and the profile is reloaded. Any other
        // result code only reloads the profile.
        when {
            resultCode == Activity.RESULT_OK && successUpdateCreditCard -> viewModel.update()
            resultCode == Activity.RESULT_OK -> {
                showAlertDialog(message = transitErrorGenerator.getError(ThirdPartyParamsError()))
                viewModel.getProfileAfterUpdateCreditCard()
            }
            else -> viewModel.getProfileAfterUpdateCreditCard()
        }
    }

    override fun onStop() {
        super.onStop()
        // Publishes the last loaded profile, which is null if none has arrived yet.
        NotificationCenter.notify(NotificationCenter.ON_TRANSIT_PROFILE_CHANGED, viewModel.profileLiveData.value)
    }

    companion object {
        /**
         * Hands a fragment result to the fragment's parameters result listener.
         */
        @JvmStatic
        fun onProductResultEvent(fragment: ThirdPartyAccountFragment, requestKey: String, result: Bundle) {
            // Routes an outside result through the same listener as the child's results. For
            // example, a bundle with "all_conditions" = false disables the action button.
            fragment.parametersResultListener.onFragmentResult(requestKey, result)
        }
    }
}
