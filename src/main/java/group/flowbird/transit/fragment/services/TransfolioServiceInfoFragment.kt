/*
 * Shows a product's service information and lets the user either sign in to transfer a pass or,
 * once logged in, confirm a transfer or open account information. onCreate passes the product,
 * transfer and login flag from the arguments to the view model. onViewCreated styles the views and
 * subscribes to the view model's LiveData streams. Observers fill in the product header, switch
 * the login panels, navigate to the authorization or account screens, and report errors. A
 * transfer starts from the confirm dialog or from a NotificationCenter event that names this
 * class, and each success selects the transit bottom-navigation tab.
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
import group.flowbird.mpp.databinding.TransitThirdPartyAuthorizationWithTitlesFragmentBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.utils.ApplicationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.error.ErrorType
import group.flowbird.transit.fragment.dialog.TransferConfirmDialog
import group.flowbird.transit.utils.authorizationBundleCreator
import group.flowbird.transit.utils.view.applyLinkFeatures
import group.flowbird.transit.viewmodel.TransfolioServiceInfoViewModel

class TransfolioServiceInfoFragment(override val trackScreenNameResId: Int? = null) : HeaderAbstractFragment() {

    private val viewModel by viewModels<TransfolioServiceInfoViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Both products are built from raw strings stored under "product" and "transfer", and
            // a missing "is_logged" reads as false. If there are no arguments, setData is never
            // called.
            viewModel.setData(Product(it.getString("product")), Product(it.getString("transfer")), it.getBoolean("is_logged"))
        }
    }

    override fun onNotification(id: Int, obj: Any?) {
        super.onNotification(id, obj)
        when (id) {
            NotificationCenter.ON_TRANSIT_SERVICE_ACTION_SUCCESS -> {
                // Events with this id must carry a String, and only the one equal to this class's
                // canonical name starts a transfer, so events meant for other screens are ignored.
                // The progress dialog is shown before the call so the wait is visible, and
                // showError hides it again.
                if((obj as String) == TransfolioServiceInfoFragment::class.java.canonicalName) {
                    displayProgressDialog()
                    viewModel.transfer()
                }
            }
        }
    }

    private fun showTransferDialog() {
        // The hosting context must be an AbstractActivity; the callback receives the user's
        // choice, and only true starts the transfer.
        TransferConfirmDialog.open(
            context as AbstractActivity,
            uiParams
        ) { transfer ->
            if (transfer) {
                displayProgressDialog()
                viewModel.transfer()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        (activity as? NoTitleActivity)?.setDefaultToolbar(transitBinding.toolbar.root)
        initUI()
        // The observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed and added again on the next onViewCreated.
        observeAll()
    }

    private fun observeAll() {
        viewModel.run {
            observeErrors()
            observeIsLogged()
            observeAuthorization()
            observeNavigation()
            observeTransferSuccess()
        }
    }

    private fun observeTransferSuccess() {
        // The emitted value is ignored, so any emission switches the bottom navigation to the
        // action_transit tab.
        viewModel.observeTransferIsSuccess().observe(viewLifecycleOwner) { activateIsSuccess ->
            NotificationCenter.notify(NotificationCenter.ON_SELECT_BOTTOM_NAV, NoTitleActivity.BottomNavData(R.id.action_transit))
        }
    }


    private fun observeIsLogged() {
        viewModel.observeIsLoggedResult().observe(viewLifecycleOwner) { isLogged ->
            updateLoginViews(isLogged)
        }
    }

    private fun observeAuthorization() {
        viewModel.observeTransfolioAuthorization().observe(viewLifecycleOwner) {
            showProduct(it)
        }
    }

    private fun observeNavigation() {
        // Both navigation streams emit a Product; the first leads to the authorization flow and
        // the second to the account screen.
        viewModel.observeOpenTransferPass().observe(viewLifecycleOwner) { product ->
            navigateToAuthorization(product)
        }
        viewModel.observeOpenAccountInformation().observe(viewLifecycleOwner) { product ->
            navigateToThirdPartyAccount(product)
        }
    }

    private fun showProduct(product: Product) {
        initUIWithData(product)
    }

    private fun showError(error: ErrorType) {
        hideProgressDialog()
        showTransitError(error)
    }

    private fun navigateToThirdPartyAccount(product: Product) {
        screenManager?.let {
            // The product is passed as its JSON string under "product", the same key name this
            // fragment reads in onCreate.
            it.goToFragment(ThirdPartyAccountFragment::class.java.canonicalName, Bundle().apply {
                putString(
                    "product", product.jsonDataAsString
                )
            })
        }
    }

    private fun navigateToAuthorization(
        transfolio: Product
    ) {
        val bundle = authorizationBundleCreator(
            serviceList = listOf(transfolio), canonicalName = TransfolioServiceInfoFragment::class.java.canonicalName
        )
        // When authorizationBundleCreator returns null, the fragment does not navigate and the
        // screen stays unchanged.
        if (bundle != null) screenManager?.goToFragment(
            TransfolioAuthorizationServiceFragment::class.java.canonicalName, bundle
        )
    }

    private fun observeErrors() {
        viewModel.getError.observe(viewLifecycleOwner) {
            showError(it)
        }
    }

    private fun initUIWithData(product: Product) {

        transitBinding.loginHeader.apply {
            Glide.with(transitThirdPartyImage.context).load(product.imageBig).fitCenter()
                .into(transitThirdPartyImage)
            // The large description is formatted as HTML and only replaces the current text when
            // it is non-null. The label is set even when it is null.
            product.descriptionBig?.let {
                transitThirdPartyDescription.text = ApplicationUtils.formatHtmlString(it)
            }
            transitThirdPartyLabel.text = product.label
        }
    }

    private fun openAccountInformation(
       view: View
    ) {
        viewModel.accountInformation()
    }

    private fun onLoginButtonClick(isLogged: Boolean, view: View) {
        // isLogged is the value captured when updateLoginViews set the listener. Each new login
        // result sets a fresh listener, so a click always uses the latest value.
        if (isLogged)
            showTransferDialog()
        else viewModel.openTransferPassLogin()
    }

    /**
     * transferView always shows the same texts, and only the click behaviour follows isLogged.
     * Example: with false, its button calls openTransferPassLogin and isLoggedView hides its title
     * and button. With true, the same button opens the confirm dialog and isLoggedView shows a
     * button that opens account information.
     */
    private fun updateLoginViews(isLogged: Boolean) { // initial login view
        transitBinding.transferView.apply {
            thirdPartyTitle.text = getTranslatedString(R.string.already_have_an_account)
            thirdPartyDescription.text =
                getTranslatedString(R.string.already_have_an_account_desc)
            thirdPartyButton.apply {
                text = getTranslatedString(R.string.sign_in_text)
                setOnClickListener { onLoginButtonClick(isLogged, it) }
            }
        }

        // Logged-in state view
        transitBinding.isLoggedView.apply {
            // The description in isLoggedView is hidden in both states.
            thirdPartyDescription.visibility = View.GONE
            if (isLogged) {
                thirdPartyTitle.visibility = View.VISIBLE
                thirdPartyTitle.text = getTranslatedString(R.string.already_have_an_account_title)
                thirdPartyButton.apply {
                    visibility = View.VISIBLE
                    text = getTranslatedString(R.string.see_transit_transfer_text)
                    setOnClickListener { openAccountInformation(it) }
                }
            } else {
                thirdPartyTitle.visibility = View.GONE
                thirdPartyButton.visibility = View.GONE
            }
        }
    }

    private fun initUI() {
        transitBinding.transferView.run {
            // Colours come from uiParams. The isLoggedView description is not styled here because
            // updateLoginViews always hides it.
            thirdPartyTitle.applyTextColor(uiParams.black100)
            thirdPartyDescription.applyTextColor(uiParams.black100)
            thirdPartyButton.applyColorOnButton(uiParams.primary100)
        }
        transitBinding.isLoggedView.run {
            thirdPartyTitle.applyTextColor(uiParams.black100)
            thirdPartyButton.applyColorOnButton(uiParams.primary100)
        }
        transitBinding.loginHeader.run {
            transitThirdPartyLabel.applyTextColor(uiParams.black100)
            transitThirdPartyDescription.applyLinkFeatures(uiParams)
        }
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // attachToParent is false because the fragment framework adds the returned root view to
        // the container itself.
        return TransitThirdPartyAuthorizationWithTitlesFragmentBinding.inflate(
            inflater,
            container,
            false
        )
    }

    /**
     * This cast succeeds because initViewBinding always inflates this binding type.
     */
    private val transitBinding get() = binding as TransitThirdPartyAuthorizationWithTitlesFragmentBinding

}
