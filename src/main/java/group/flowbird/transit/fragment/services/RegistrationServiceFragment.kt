/*
 * Supplies the registration layout, its button, its toolbar and its title text to
 * AbstractRegistrationServiceFragment, which owns the registration flow. The base binding is cast
 * to TransitThirdPartyRegistrationBinding for each view lookup.
 */
package group.flowbird.transit.fragment.services

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import lordeno.response.model.Product
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.TransitThirdPartyRegistrationBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class RegistrationServiceFragment(
    override val trackScreenNameResId: Int? = null,
) : AbstractRegistrationServiceFragment() {

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding = TransitThirdPartyRegistrationBinding.inflate(inflater, container, false)

    override fun registerBtn(): Button = getRegistrationBinding().transitThirdPartyButton

    override fun getToolbar(): Toolbar = getRegistrationBinding().toolbar.root

    override fun initUI() {
        // The title gets the theme's black100 color and a translated string, not the raw resource
        // text.
        getRegistrationBinding().transitThirdPartyTitle.apply {
            applyTextColor(uiParams.black100)
            text = getTranslatedString(R.string.mpp_cancel_registration_body_title)
        }
    }

    override fun initUIWithData(service: Product) {

    }

    /**
     * The cast only holds while initViewBinding inflates TransitThirdPartyRegistrationBinding.
     * Keep the two in step.
     */
    private fun getRegistrationBinding() = (binding as TransitThirdPartyRegistrationBinding)

}
