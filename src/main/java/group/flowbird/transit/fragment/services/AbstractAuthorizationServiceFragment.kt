/*
 * Base screen for an authorization service. On creation it passes three products from its
 * arguments to the view model. Each product the view model emits then refreshes the subclass UI
 * and swaps in a new parameters child screen. That child reports back under
 * "parameters_request_code", which can replace the product and switch the login button on or off.
 * Login shows a progress dialog until the view model reports success, which posts a notification
 * with the "canonical_name" argument, or an error, which is shown.
 */
package group.flowbird.transit.fragment.services

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.viewModels
import lordeno.response.model.Product
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.transit.customview.ContainerParametersStyle
import group.flowbird.transit.fragment.TransitParametersFragment
import group.flowbird.transit.utils.view.setEnableView
import group.flowbird.transit.viewmodel.AuthorizationServiceViewModel

abstract class AbstractAuthorizationServiceFragment : HeaderAbstractFragment() {

    protected val viewModel by viewModels<AuthorizationServiceViewModel>()

    // Receives the parameters screen result: an updated product and whether the login button may be enabled
    private val resultListener = FragmentResultListener { _, bundle ->
        if (bundle.containsKey("product")) {
            viewModel.updateProduct(
                Product(bundle.getString("product"))
            )
        }

        // The button changes only when both keys are present, and it is enabled only if both flags
        // are true. For example, all_conditions true with all_mandatory false disables it. If a
        // key is missing, the button is left as it was.
        if (bundle.containsKey("all_conditions") &&
            bundle.containsKey("all_mandatory")
        ) {
            loginBtn()?.setEnableView(
                bundle.getBoolean("all_conditions") &&
                        bundle.getBoolean("all_mandatory")
            )
        }
    }

    abstract val toolBar: Toolbar?

    //region initialize screen UI
    abstract fun initUI()

    abstract fun initUIWithData(service: Product)

    /**
     * Runs after initUI, so loginBtn can return the view the subclass set up. A null button skips
     * both the colouring and the click handler.
     */
    private fun setupLoginButton() = loginBtn()?.apply {
        val textColor = uiParams.primary100
        applyColorOnButton(
            textColor,
        )

        setOnClickListener { loginAction() }
    }

    abstract fun loginBtn(): Button?

    //endregion

    //region parameters fragment
    private fun showParametersFragment(product: Product) {
        // Uses replace rather than add, so each product emission puts a fresh parameters screen in
        // place of the previous one instead of stacking them.
        childFragmentManager.beginTransaction().apply {
            replace(
                2131363535,
                TransitParametersFragment.newInstance(
                    AbstractAuthorizationServiceFragment::class.java.canonicalName,
                    product,
                    styleForParameters()
                ),
                TransitParametersFragment::class.java.canonicalName
            )
        }.commit()
    }

    abstract fun styleForParameters(): ContainerParametersStyle
    //endregion

    //region login action
    open fun loginAction() {
        displayProgressDialog()
        viewModel.login()
    }
    //endregion

    //region lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs only when arguments exist. Each of the three products is built from its own
        // string argument.
        arguments?.let {
            viewModel.proceedAuthorizationService(
                Product(it.getString("product")),
                Product(it.getString("register_service")),
                Product(it.getString("picked_product"))
            )
        }

        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? NoTitleActivity?)?.setDefaultToolbar(toolBar)

        initUI()
        setupLoginButton()
        observeProducts()
        observeLoginSuccess()
        observeErrors()
        // Registered on the child manager with the view lifecycle owner, so results from the
        // embedded parameters screen arrive only while this view exists.
        childFragmentManager.setFragmentResultListener(
            "parameters_request_code",
            viewLifecycleOwner,
            resultListener
        )
    }
    //endregion

    //region observe live data
    private fun observeErrors() {
        viewModel.getError.observe(viewLifecycleOwner) { error ->
            hideProgressDialog()
            showTransitError(error)
        }
    }

    private fun observeProducts() {
        viewModel.productLiveData.observe(viewLifecycleOwner) { product ->
            initUIWithData(product)
            showParametersFragment(product)
        }
    }

    private fun observeLoginSuccess() {
        viewModel.loginSuccessData.observe(viewLifecycleOwner) { _ ->
            hideProgressDialog()
            // The value goes to the notification unchanged. It is null when there are no arguments
            // or the key is absent.
            val canonicalName = arguments?.get("canonical_name")
            NotificationCenter.notify(NotificationCenter.ON_TRANSIT_SERVICE_ACTION_SUCCESS, canonicalName)
        }
    }
    //endregion
}
