/*
 * Runs a service registration screen. Arguments read in onCreate start the view model, and each
 * product it publishes fills the subclass views and loads a TransitParametersFragment child. The
 * child sends back edits and condition checks under "parameters_request_code"; these update the
 * view model and enable or disable the register button. Pressing that button opens a progress
 * dialog that the success, error or field-error observer closes again.
 */
package group.flowbird.transit.fragment.services

import android.os.Bundle
import android.view.View
import android.widget.Button

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.viewModels

import lordeno.response.model.Product

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.transit.customview.ContainerParametersStyle
import group.flowbird.transit.customview.ContainerTitleParameterView
import group.flowbird.transit.customview.CustomDivider
import group.flowbird.transit.error.ErrorType
import group.flowbird.transit.fragment.TransitParametersFragment
import group.flowbird.transit.utils.view.setEnableView
import group.flowbird.transit.utils.view.setVisibleView
import group.flowbird.transit.viewmodel.RegistrationServiceViewModel

abstract class AbstractRegistrationServiceFragment : HeaderAbstractFragment() {

    /**
     * Created by viewModels() for this fragment, so subclasses read and drive the same instance,
     * and it outlives configuration changes.
     */
    protected val viewModel: RegistrationServiceViewModel by viewModels()

    // Results of the child parameters fragment: edited product and condition checks
    private val fragmentResultListener = FragmentResultListener { requestKey, result ->
        onParametersResultReceived(requestKey, result)
    }

    /**
     * May return null; every use here then does nothing.
     */
    abstract fun registerBtn(): Button?

    abstract fun initUI()

    /**
     * Called for every product that registerServiceLiveData publishes, just before the parameters
     * child is replaced.
     */
    abstract fun initUIWithData(service: Product)

    abstract fun getToolbar(): Toolbar

    private fun setupRegisterButton() {
        registerBtn()?.apply {
            text = getTranslatedString(R.string.transit_benefits_explore_label2)
            setVisibleView(true)
            // Starts disabled; only a parameters result with both all_conditions and all_mandatory
            // true enables it.
            setEnableView(false)
            applyColorOnButton(uiParams.accent100)
            setOnClickListener {
                onRegisterButtonClicked()
            }
        }
    }

    private fun onRegisterButtonClicked() {
        // The dialog stays open until the success, error or field-error observer hides it.
        displayProgressDialog()
        viewModel.register()
    }

    private fun onErrorReceived(type: ErrorType) {
        hideProgressDialog()
        showTransitError(type)
    }

    private fun onFieldErrorReceived(namesAsString: String) {
        hideProgressDialog()
        showTransitError(getTranslatedString(R.string.translation_registration_form_default_error))
    }

    private fun onProductLoaded(product: Product) {
        initUIWithData(product)
        showParametersFragment(product)
    }

    private fun onRegistrationSucceeded(product: Product) {
        hideProgressDialog()
        // Leaves the screen first, then broadcasts the canonical_name argument, which is null if
        // arguments lack it.
        activity?.onBackPressed()
        NotificationCenter.notify(NotificationCenter.ON_TRANSIT_SERVICE_ACTION_SUCCESS, arguments?.get("canonical_name"))
    }

    private fun onParametersResultReceived(requestKey: String, result: Bundle) {
        // Each key is handled on its own, so a result may carry only the edited product, only the
        // checks, or both.
        if (result.containsKey("product")) {
            viewModel.updateProduct(Product(result.getString("product")))
        }
        // Both flags must be present: all_conditions true with all_mandatory false disables the
        // button, while a result with one flag leaves it unchanged.
        if (result.containsKey("all_conditions") &&
            result.containsKey("all_mandatory")
        ) {
            registerBtn()?.setEnableView(
                result.getBoolean("all_conditions") &&
                        result.getBoolean("all_mandatory")
            )
        }
    }

    private fun showParametersFragment(product: Product) {
        // replace swaps out any earlier parameters child, so each new product rebuilds it instead
        // of stacking another.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.transit_parameters_container,
                TransitParametersFragment.newInstance(
                    AbstractRegistrationServiceFragment::class.java.canonicalName,
                    product,
                    ContainerParametersStyle(
                        divider = CustomDivider.DividerStyle.ALIGN_RIGHT,
                        borderDivider = ContainerTitleParameterView.BorderDividerStyle.FULL
                    )
                ),
                TransitParametersFragment::class.java.canonicalName
            ).commit()
    }

    // region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the view model is never started and no product is published.
        arguments?.apply {
            viewModel.proceedRegistrationService(
                Product(getString("product")),
                Product(getString("picked_product"))
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? NoTitleActivity)?.let { activity ->
            activity.setDefaultToolbar(getToolbar())
        }
        // initUI runs before any observer is attached, so the views are ready before a product
        // reaches initUIWithData.
        initUI()
        setupRegisterButton()
        observeRegisterService()
        observeRegisterSuccess()
        observeErrors()
        observeFieldErrors()
        // Set on childFragmentManager with the view lifecycle, so only child results arrive, and
        // the listener goes away with the view.
        childFragmentManager.setFragmentResultListener(
            "parameters_request_code",
            viewLifecycleOwner,
            fragmentResultListener
        )
    }

    private fun observeErrors() {
        viewModel.getError.observe(viewLifecycleOwner) { type ->
            onErrorReceived(type)
        }
    }

    private fun observeFieldErrors() {
        viewModel.registrationFieldError.observe(viewLifecycleOwner) { namesAsString ->
            onFieldErrorReceived(namesAsString)
        }
    }

    private fun observeRegisterService() {
        viewModel.registerServiceLiveData.observe(viewLifecycleOwner) { product ->
            onProductLoaded(product)
        }
    }

    private fun observeRegisterSuccess() {
        viewModel.registerSuccessLiveData.observe(viewLifecycleOwner) { product ->
            onRegistrationSucceeded(product)
        }
    }

    // endregion
}
