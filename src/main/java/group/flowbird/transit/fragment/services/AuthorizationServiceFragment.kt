/*
 * Shows a third-party authorization screen built from TransitThirdPartyAuthorizationBinding,
 * filling the header from the product and setting up the login and register buttons. The register
 * button calls viewModel.register(). Two observers then act on the view model.
 * openRegisterLiveData opens RegistrationServiceFragment with the product JSON and the forwarded
 * canonical_name, and registerVisibilityLiveData shows or hides the register button.
 */
package group.flowbird.transit.fragment.services

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding

import com.bumptech.glide.Glide

import lordeno.response.model.Product

import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.TransitThirdPartyAuthorizationBinding
import group.flowbird.mpp.utils.ApplicationUtils
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColorOnButton
import group.flowbird.transit.customview.ContainerParametersStyle
import group.flowbird.transit.utils.view.applyLinkFeatures

class AuthorizationServiceFragment(
    override val trackScreenNameResId: Int? = null
) : AbstractAuthorizationServiceFragment() {

    private fun observeRegisterState() {
        viewModel.openRegisterLiveData.observe(viewLifecycleOwner) { product ->
            navigateToRegistration(product)
        }
        viewModel.registerVisibilityLiveData.observe(viewLifecycleOwner) { visible ->
            updateRegisterButtonVisibility(visible)
        }
    }

    private fun navigateToRegistration(product: Product?) {
        screenManager?.goToFragment(
            RegistrationServiceFragment::class.java.canonicalName,
            Bundle().apply {
                // These are the same keys AbstractRegistrationServiceFragment reads from its
                // arguments; a null product is stored as a null string.
                putString("product", product?.jsonDataAsString)
                putString("canonical_name", arguments?.getString("canonical_name"))
            }
        )
    }

    private fun updateRegisterButtonVisibility(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden button also frees its layout space.
        authorizationBinding.authBody.transitThirdPartyRegisterButton.visibility =
            if (isVisible) View.VISIBLE else View.GONE
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return TransitThirdPartyAuthorizationBinding.inflate(inflater, container, false)
    }

    override fun initUI() {
        authorizationBinding.authBody.apply {
            transitThirdPartyLoginButton.text =
                getTranslatedString(R.string.translation_third_party_login_form_submit_button)
            transitThirdPartyRegisterButton.apply {
                text = getTranslatedString(R.string.transit_benefits_explore_label2)
                applyColorOnButton(uiParams.primary100)
                applyTextColorOnButton(uiParams.tertiaryButton100)
                setOnClickListener {
                    onRegisterButtonClicked()
                }
            }
        }
        authorizationBinding.authHeader.transitThirdPartyDescriptionSmall.applyLinkFeatures(uiParams)
    }

    override fun initUIWithData(service: Product) {
        authorizationBinding.authHeader.apply {
            // Glide ties the request to the image view's context and scales the big image to fit
            // inside the view.
            with(transitThirdPartyImage) {
                Glide.with(context)
                    .load(service.imageBig)
                    .fitCenter()
                    .into(this)
            }
            // A null descriptionSmall keeps whatever text the view already had.
            service.descriptionSmall?.let {
                transitThirdPartyDescriptionSmall.text = ApplicationUtils.formatHtmlString(it)
            }
        }
    }

    private fun onRegisterButtonClicked() {
        // Unlike the register button in AbstractRegistrationServiceFragment, this shows no
        // progress dialog first.
        viewModel.register()
    }

    override val toolBar: Toolbar
        get() = authorizationBinding.toolbar.root

    /**
     * The cast works only while binding holds the object returned by initViewBinding; anything
     * else throws ClassCastException.
     */
    private val authorizationBinding: TransitThirdPartyAuthorizationBinding
        get() = binding as TransitThirdPartyAuthorizationBinding

    override fun loginBtn(): Button {
        return authorizationBinding.authBody.transitThirdPartyLoginButton
    }

    override fun styleForParameters(): ContainerParametersStyle {
        return ContainerParametersStyle(1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Added after super.onViewCreated and bound to viewLifecycleOwner, so these observers are
        // removed with the view and added again for each new one.
        observeRegisterState()
    }
}
