/*
 * Shows the result of linking a transit service account. On creation it starts authorization for
 * the product named in the fragment arguments. Once the view exists it shows a progress dialog and
 * asks the view model for the profile. Four LiveData streams then drive the screen: personal info
 * fills the card, the product supplies the large image, and errors or a logout result close the
 * progress dialog. A logout, whether reported by the view model or by a NotificationCenter event,
 * leaves the screen through the activity's back press.
 */
package group.flowbird.transit.fragment.services

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding

import com.bumptech.glide.Glide

import lordeno.response.model.Product

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.TransitServiceSuccessLoginBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.error.ErrorType
import group.flowbird.transit.utils.view.setVisibleView
import group.flowbird.transit.viewmodel.ServiceSuccessLoginViewModel
import group.flowbird.transit.viewmodel.ServiceSuccessLoginViewModel.ShortPersonalInfo

class ServiceSuccessLoginFragment(
    override val trackScreenNameResId: Int? = null
) : HeaderAbstractFragment() {

    /**
     * This cast holds only because initViewBinding returns this binding type.
     */
    private val transitBinding: TransitServiceSuccessLoginBinding
        get() = binding as TransitServiceSuccessLoginBinding

    private val viewModel: ServiceSuccessLoginViewModel by viewModels()

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return TransitServiceSuccessLoginBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment creation, before any view exists. A missing "product" argument
        // passes null into Product.
        viewModel.proceedAuthorizationService(Product(arguments?.getString("product")))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        (activity as? NoTitleActivity)?.setDefaultToolbar(transitBinding.toolbar.root)
        initUI()
        observeViewModel()
        // The dialog stays until short info, an error or a logout result arrives. The product
        // image callback never hides it.
        displayProgressDialog()
        viewModel.getProfile()
    }

    override fun onNotification(id: Int, `object`: Any?) {
        super.onNotification(id, `object`)
        when (id) {
            NotificationCenter.ON_TRANSIT_SERVICE_LOGOUT_SUCCESS -> activity?.onBackPressed()
            // A payload that is not a Product reaches setProfile as null.
            NotificationCenter.ON_TRANSIT_PROFILE_CHANGED -> viewModel.setProfile(`object` as? Product)
        }
    }

    private fun initUI() {
        transitBinding.transitThirdPartyDescription.isGone = true

        with(transitBinding.cardViewSuccess) {
            transitServiceInfoName.applyTextColor(uiParams.black100)
            transitServiceInfoEmail.applyTextColor(uiParams.black100)
            transitServiceInfoTitle.apply {
                applyTextColor(uiParams.black100)
                text = getTranslatedString(R.string.transit_label_account_hoisted)
            }
        }

        transitBinding.transitThirdPartyOkButton.apply {
            applyColorOnButton(uiParams.primary100)
            text = getTranslatedString(R.string.ok)
            setOnClickListener(::handleBackClick)
        }
    }

    private fun observeViewModel() {
        viewModel.getError.observe(viewLifecycleOwner, ::handleTransitError)
        viewModel.shortInfoLiveData.observe(viewLifecycleOwner, ::handleShortInfo)
        viewModel.productLiveData.observe(viewLifecycleOwner, ::loadProductImage)
        viewModel.logoutLiveData.observe(viewLifecycleOwner, ::handleLogoutSuccess)
    }

    private fun handleShortInfo(info: ShortPersonalInfo?) {
        hideProgressDialog()
        showPersonalInfo(info)
    }

    private fun showPersonalInfo(personalInfo: ShortPersonalInfo?) {
        with(transitBinding.cardViewSuccess) {
            // The card is shown even for null info, which leaves the name and email texts
            // unchanged.
            root.setVisibleView(true)
            personalInfo?.let {
                // First and last name are joined by a single space.
                transitServiceInfoName.text = "${it.firstName} ${it.lastName}"
                transitServiceInfoEmail.text = it.email
            }
        }
    }

    /**
     * Glide loads the large image into the view and scales it to fit, keeping its proportions.
     */
    private fun loadProductImage(product: Product) {
        Glide.with(transitBinding.transitThirdPartyImage.context)
            .load(product.imageBig)
            .fitCenter()
            .into(transitBinding.transitThirdPartyImage)
    }

    private fun handleBackClick(view: View) {
        activity?.onBackPressed()
    }

    private fun handleTransitError(errorType: ErrorType) {
        hideProgressDialog()
        showTransitError(errorType)
    }

    private fun handleLogoutSuccess(logoutSuccess: Boolean?) {
        hideProgressDialog()
        // Null and false only dismiss the dialog. Only an explicit true broadcasts the logout and
        // leaves the screen.
        if (logoutSuccess != true) return
        NotificationCenter.notify(NotificationCenter.ON_TRANSIT_SERVICE_LOGOUT_SUCCESS, null)
        activity?.onBackPressed()
    }
}
