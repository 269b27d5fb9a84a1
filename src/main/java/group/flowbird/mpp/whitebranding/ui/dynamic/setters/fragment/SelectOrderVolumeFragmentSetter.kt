/*
 * Recolours the order volume screen: the quantity, price and VAT labels, the minus and plus
 * controls, and two action buttons that each get a tinted leading icon. Unlike the other setters
 * it uses a safe cast, so it does nothing when the binding is null or of another type. It also
 * changes state beyond colour: on every call the minus control is dimmed to half opacity and
 * disabled.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import android.graphics.drawable.GradientDrawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.SelectOrderVolumeFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

class SelectOrderVolumeFragmentSetter : FragmentUiParamsBehaviour {
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        val selectOrderVolumeFragmentBinding: SelectOrderVolumeFragmentBinding? =
            binding as? SelectOrderVolumeFragmentBinding
        if (selectOrderVolumeFragmentBinding != null) {
            // Both colours are read once because the checkout button reuses them for its icon
            // tint, fill and text.
            val primaryButton100 = uiParams.primaryButton100
            val primary100 = uiParams.primary100

            selectOrderVolumeFragmentBinding.apply {
                tvNumberOfProductTitle.applyTextColor(uiParams)
                tvNumberOfProduct.applyTextColor(uiParams)
                tvTotalPriceTitle.applyTextColor(uiParams)
                tvTotalPrice.applyTextColor(uiParams)
                tvVatTitle.applyTextColor(uiParams)
                fabMinusAction.apply {
                    // Half alpha together with isEnabled = false makes the minus control look
                    // inactive; each new call to setParams puts it back in this state.
                    alpha = 0.5f
                    isEnabled = false
                    applyTintColorOnImageView(
                        uiParams.textActionColor
                    )
                }
                fabAddAction.applyTintColorOnImageView(
                    uiParams.textActionColor
                )
                // The add-to-cart button is drawn as an outline: the icon tint, a 1-pixel stroke
                // and the label all use accent100. The stroke is skipped when the background is
                // not a GradientDrawable.
                addToCardButton.apply {
                    // getDrawable returns null if the resource cannot be loaded, and the let chain
                    // then skips both the tint and the icon, leaving the button's current
                    // drawables as they are.
                    val drawableLeft = AppCompatResources.getDrawable(
                        addToCardButton.context,
                        R.drawable.ic_bag
                    )?.let {
                        it.applyTintColorOnDrawable(
                            uiParams.accent100
                        )
                    }
                    // The tinted icon goes in the left slot; passing null for top, right and
                    // bottom clears any drawables there.
                    drawableLeft?.let { drawable ->
                        this.setCompoundDrawablesWithIntrinsicBounds(
                            drawable,
                            null,
                            null,
                            null
                        )
                    }
                    (background as? GradientDrawable)?.setStroke(
                        1,
                        uiParams.accent100
                    )
                    applyTextColor(uiParams.accent100)
                }
                checkOutButton.apply {
                    // The checkout icon is tinted primaryButton100, the same colour as its label,
                    // over a primary100 fill.
                    val drawableLeft = AppCompatResources.getDrawable(
                        checkOutButton.context,
                        R.drawable.ic_arrow_forward
                    )?.let {
                        it.applyTintColorOnDrawable(
                            primaryButton100
                        )
                    }
                    drawableLeft?.let { drawable ->
                        this.setCompoundDrawablesWithIntrinsicBounds(
                            drawable,
                            null,
                            null,
                            null
                        )
                    }
                    applyColorOnButton(primary100)
                    applyTextColor(primaryButton100)
                }
            }
        }
    }
}
