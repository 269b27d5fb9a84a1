/*
 * Provides the Transfolio variant of the third-party authorization screen by filling in the hooks
 * of AbstractAuthorizationServiceFragment. initUI sets the translated title and button text and
 * disables the login button. initUIWithData shows the product image and its HTML short
 * description. loginAction asks for confirmation through TransferConfirmDialog, and only on
 * acceptance shows progress and calls viewModel.login().
 */
package group.flowbird.transit.fragment.services

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button

import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewbinding.ViewBinding

import com.bumptech.glide.Glide

import lordeno.response.model.Product

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.databinding.TransitTransfolioAuthorizationBinding
import group.flowbird.mpp.utils.ApplicationUtils
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.customview.ContainerParametersStyle
import group.flowbird.transit.fragment.dialog.TransferConfirmDialog
import group.flowbird.transit.utils.view.applyLinkFeatures
import group.flowbird.transit.utils.view.setEnableView

@StabilityInferred(parameters = 0)
class TransfolioAuthorizationServiceFragment(
    override val trackScreenNameResId: Int? = null,
) : AbstractAuthorizationServiceFragment() {

    override fun initUI() {
        transitBinding.run{
            transitThirdPartyTitle.apply {
                applyTextColor(uiParams.black100)
                text = getTranslatedString(R.string.transit_third_party_title)
            }

            authHeader.transitThirdPartyDescriptionSmall.applyLinkFeatures(uiParams)
            authBody.transitThirdPartyLoginButton.text =
                getTranslatedString(R.string.transit_third_party_login_button_small_desc)
            // The login button starts disabled whatever the product data is.
            loginBtn().setEnableView(false)
        }
    }

    override fun initUIWithData(service: Product) {
        transitBinding.authHeader.run {
            transitThirdPartyImage.run{
                // The large product image is scaled with fitCenter to fit the header view.
                Glide.with(context)
                    .load(service.imageBig)
                    .fitCenter()
                    .into(this)
            }
            // A null short description leaves the view's existing text in place.
            service.descriptionSmall?.let{
                transitThirdPartyDescriptionSmall.text = ApplicationUtils.formatHtmlString(it)
            }
        }
    }

    /**
     * The cast holds only because initViewBinding inflates TransitTransfolioAuthorizationBinding.
     */
    private val transitBinding get() = binding as TransitTransfolioAuthorizationBinding

    override val toolBar: Toolbar get() = transitBinding.toolbar.root

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        TransitTransfolioAuthorizationBinding.inflate(inflater, container, false)

    override fun loginAction() {
        // This assumes the fragment's context is an AbstractActivity, and declining the dialog
        // does nothing.
        TransferConfirmDialog.open(context as AbstractActivity, uiParams) { isAcceptAction ->
            when (isAcceptAction) {
                true -> {
                    displayProgressDialog()
                    viewModel.login()
                }
                else -> {}
            }
        }
    }

    override fun styleForParameters(): ContainerParametersStyle = ContainerParametersStyle(1)

    override fun loginBtn(): Button =
        transitBinding.authBody.transitThirdPartyLoginButton
}
