/*
 * Shows one transit service product and switches its screen between login and logout controls.
 * onCreate hands the product JSON and logged flag from the arguments to the view model, and once
 * the view exists, LiveData observers drive the UI: product data fills the image and texts, the
 * logged flag picks the visible controls, logout results flip that flag, and errors are shown.
 * Login goes to an authorization screen tagged with this class's canonical name, and a success
 * notification carrying that name brings the flow back here. Stopping always broadcasts a
 * need-to-update notification.
 */
package group.flowbird.transit.fragment.services

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding

import com.bumptech.glide.Glide

import lordeno.response.model.Product

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.TransitServiceInfoLoginBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.utils.ApplicationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColorOnButton
import group.flowbird.transit.error.ErrorType
import group.flowbird.transit.fragment.dialog.ConfirmLogout
import group.flowbird.transit.utils.view.applyLinkFeatures
import group.flowbird.transit.viewmodel.ServiceInfoLoginViewModel

/**
 * Shows a third party service and lets the user log in or out of it
 */
class ServiceInfoLoginFragment(override val trackScreenNameResId: Int? = null) : HeaderAbstractFragment() {
    /**
     * Scoped to this fragment through viewModels(), so it survives configuration changes but not
     * removal of the fragment.
     */
    private val viewModel: ServiceInfoLoginViewModel by viewModels()

    /**
     * Casts the base class's binding to the type made in initViewBinding; the cast throws if
     * binding holds any other type.
     */
    private val loginBinding: TransitServiceInfoLoginBinding get() = binding as TransitServiceInfoLoginBinding
    /*------------------------------------------------------------------------------------------------
	 * - Lifecycle
	 *------------------------------------------------------------------------------------------------*/

    // == Construction ================================================================================
    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // Passes attachToParent false because the fragment framework attaches the returned root
        // view itself.
        return TransitServiceInfoLoginBinding.inflate(inflater, container, false)
    }


    // == Methods =====================================================================================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.also {
            // Runs on every onCreate, so the view model is reset from the arguments each time;
            // getBoolean gives false when "is_logged" is missing, and nothing is set when there
            // are no arguments.
            viewModel.setData(Product(it.getString("product")), it.getBoolean("is_logged"))
        }
    }

    override fun onNotification(id: Int, `object`: Any?) {
        super.onNotification(id, `object`)

        when (id) {
            NotificationCenter.ON_TRANSIT_SERVICE_ACTION_SUCCESS -> {
                val canonicalName = `object` as? String
                // Reacts only when the payload equals the name this fragment sent as
                // "canonical_name" in goToAuthorization, so success from flows started by other
                // screens is ignored.
                if (canonicalName == ServiceInfoLoginFragment::class.java.canonicalName) {
                    activity?.onBackPressed()

                    // Marks logged in only after the back press, then opens the success screen
                    // with the same product JSON.
                    viewModel.isLoggedLiveData.value = true
                    screenManager?.goToFragment(
                        ServiceSuccessLoginFragment::class.java.canonicalName,
                        Bundle().apply { putString("product", viewModel.product?.jsonDataAsString) }
                    )
                }
            }
            NotificationCenter.ON_TRANSIT_SERVICE_LOGOUT_SUCCESS -> {
                // Unlike action success, logout success has no payload check, so a logout reported
                // by any screen clears the logged state here.
                viewModel.isLoggedLiveData.value = false
            }
        }
    }

    override fun onStop() {
        // Sent before super.onStop with a null payload, on every stop, including navigation to
        // child screens.
        NotificationCenter.notify(NotificationCenter.ON_TRANSIT_SERVICE_NEED_TO_UPDATE, null)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Menu
        setHasOptionsMenu(true)
        (activity as? NoTitleActivity)?.run {
            // The toolbar is set only when the host is a NoTitleActivity; other hosts get none.
            setDefaultToolbar(loginBinding.toolbar.root)
        }

        // UI
        initUI()

        // Runs after initUI so observers that fire at once, since LiveData delivers its current
        // value on registration, update views that are already styled.
        observeViewModel()
    }

    /*------------------------------------------------------------------------------------------------
	 * - Observers
	 *------------------------------------------------------------------------------------------------*/
    /**
     * Start observation of entries data
     */
    private fun observeViewModel() {
        observeErrors()
        observeLoggedState()
        observeProduct()
        observeLogoutState()
    }

    /**
     * Observe liveData 'logoutLiveData'
     */
    private fun observeLogoutState() {
        viewModel.logoutLiveData.observe(viewLifecycleOwner) { handleLogoutResult(it) }
    }

    /**
     * Observe liveData 'isLoggedLiveData'
     */
    private fun observeLoggedState() {
        // Uses viewLifecycleOwner so the observer is dropped when the view is destroyed and added
        // again with the next view.
        viewModel.isLoggedLiveData.observe(viewLifecycleOwner) { updateLoginViews(it) }
    }

    /**
     * Observe error liveData 'getError'
     */
    private fun observeErrors() {
        viewModel.getError.observe(viewLifecycleOwner) { handleError(it) }
    }

    /**
     * Observe product liveData 'productLiveData'
     */
    private fun observeProduct() {
        viewModel.productLiveData.observe(viewLifecycleOwner) { onProductLoaded(it) }
    }

    /**
     * Observe 'productLiveData' update
     */
    private fun onProductLoaded(data: Product) {
        initUIWithData(data)
    }

    /*------------------------------------------------------------------------------------------------
	 * - UI
	 *------------------------------------------------------------------------------------------------*/

    /**
     * Init the UI
     */
    private fun initUI() {
        //We initialize the UI components we know from the beginning
        loginBinding.transitThirdPartyActionTitle.also {
            // Only the colour is set here; the text arrives later from the product in
            // initUIWithData.
            it.applyTextColor(uiParams.black100)
        }

        loginBinding.transitThirdPartyDescription.also {
            // Link handling is set up before any text exists; initUIWithData later fills in the
            // description HTML.
            it.applyLinkFeatures(uiParams)
        }

        loginBinding.yourAccount.also {
            it.setText(getTranslatedString(R.string.flixbus_c02_002_001_mobile_no_fbl_title))
            it.applyTextColor(uiParams.primary100)
            // Visible only while logged in, as set by updateLoginViews.
            it.setOnClickListener(::onAccountClicked)
        }

        loginBinding.transitThirdPartyLogoutButton.also {
            it.applyColorOnButton(uiParams.primary100)
            it.setText(getTranslatedString(R.string.global_logout))
            it.applyTextColorOnButton(uiParams.primary100)
            it.setOnClickListener(::onLogoutClicked)
        }

        loginBinding.transitThirdPartyLoginButton.also {
            it.setText(getTranslatedString(R.string.flixbus_c02_002_001_mobile_no_fbl_login_button))
            it.applyColorOnButton(uiParams.primary100)
            // Visible only while not logged in.
            it.setOnClickListener(::onLoginClicked)
        }

        loginBinding.titleForLoginBtn.also {
            it.applyTextColor(uiParams.black100)
            it.setText(getTranslatedString(R.string.flixbus_c02_002_001_mobile_no_fbl_login_text))
        }

        loginBinding.descriptionForLoginBtn.also {
            it.applyTextColor(uiParams.black100)
            it.setText(getTranslatedString(R.string.flixbus_c02_002_001_mobile_no_fbl_text))
        }
    }

    /**
     * Init some UI components by injecting the [service]
     */
    private fun initUIWithData(service: Product) {
        // Service image
        Glide.with(loginBinding.transitThirdPartyImage.context)
            .load(service.imageBig)
            .fitCenter()
            .into(loginBinding.transitThirdPartyImage)

        // Service title label
        loginBinding.transitThirdPartyActionTitle.text = service.label

        // Service description label
        service.descriptionBig?.also {
            // When descriptionBig is null the description view keeps whatever text it already had.
            loginBinding.transitThirdPartyDescription.text = ApplicationUtils.formatHtmlString(it)
        }
    }

    /**
     * Show confirm dialog before logout user
     */
    private fun showLogoutConfirmation() {
        // Throws if the context is not an AbstractActivity. A true callback value means the user
        // confirmed, and only then is the progress dialog shown and logout started;
        // handleLogoutResult hides the dialog again.
        ConfirmLogout.open(context as AbstractActivity, uiParams) {
            if (it) {
                displayProgressDialog()
                viewModel.logout()
            }
        }
    }

    /*------------------------------------------------------------------------------------------------
	 * - Actions
	 *------------------------------------------------------------------------------------------------*/

    /**
     * User click on 'Login button'
     */
    private fun onLoginClicked(view: View) {
        goToAuthorization()
    }

    /**
     * User click on 'Logout' button
     */
    private fun onLogoutClicked(view: View) {
        showLogoutConfirmation()
    }

    /**
     * User click on 'My account' button
     */
    private fun onAccountClicked(view: View) {
        // If product is null, the bundle stores a null "product" string.
        screenManager?.goToFragment(
            ThirdPartyAccountFragment::class.java.canonicalName,
            Bundle().apply { putString("product", viewModel.product?.jsonDataAsString) }
        )
    }

    /*------------------------------------------------------------------------------------------------
	 * - Process
	 *------------------------------------------------------------------------------------------------*/

    /**
     * Go to authorization screen
     */
    private fun goToAuthorization() {
        screenManager?.goToFragment(
            AuthorizationServiceFragment::class.java.canonicalName,
            Bundle().apply {
                putString("product", viewModel.product?.jsonDataAsString)
                // The caller's canonical name travels through the authorization screen and returns
                // as the payload of ON_TRANSIT_SERVICE_ACTION_SUCCESS, which onNotification
                // matches.
                putString("canonical_name", ServiceInfoLoginFragment::class.java.canonicalName)
            }
        )
    }

    /*------------------------------------------------------------------------------------------------
	 * - Handlers
	 *------------------------------------------------------------------------------------------------*/
    /**
     * Handler 'logoutLiveData'
     */
    private fun handleLogoutResult(success: Boolean) {
        hideProgressDialog()

        // Inverts the result: success true sets logged to false, while a failed logout (false)
        // leaves the user shown as logged in (true).
        viewModel.isLoggedLiveData.value = !success
    }

    /**
     * Update buttons according to [isLogged]
     */
    private fun updateLoginViews(isLogged: Boolean) {
        // With isLogged true, the account link and logout button show and the login button and its
        // two texts are gone; with false it is the reverse, so exactly one group is visible.
        loginBinding.yourAccount.visibility = if (isLogged) View.VISIBLE else View.GONE
        loginBinding.transitThirdPartyLogoutButton.visibility = if (isLogged) View.VISIBLE else View.GONE
        loginBinding.transitThirdPartyLoginButton.visibility = if (isLogged) View.GONE else View.VISIBLE
        loginBinding.titleForLoginBtn.visibility = if (isLogged) View.GONE else View.VISIBLE
        loginBinding.descriptionForLoginBtn.visibility = if (isLogged) View.GONE else View.VISIBLE
    }


    /**
     * Handler 'error'
     */
    private fun handleError(error: ErrorType) {
        // Shown through the base class's transit error display.
        showTransitError(error)
    }
}
