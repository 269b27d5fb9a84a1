/*
 * Themes the header of the account list. The header background is either a left-to-right two-color
 * gradient or a flat navigation bar color, depending on navBarGradientEnabled. The user icon,
 * name, email and arrow all share accountScreenTextColor. The binding is cast unchecked and must
 * be an AccountListFragmentBinding.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import android.graphics.drawable.GradientDrawable
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.AccountListFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView

class AccountListFragmentSetter : FragmentUiParamsBehaviour {

    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        (binding as AccountListFragmentBinding).headerAccountContainer.apply {
            if (uiParams.navBarGradientEnabled) {
                // With LEFT_RIGHT orientation, navBarGradientFirstColor sits at the left edge and
                // navBarGradientSecondColor at the right edge.
                val imageGradient = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                        uiParams.navBarGradientFirstColor,
                        uiParams.navBarGradientSecondColor
                    )
                ).apply {
                    // A radius of 0 keeps square corners, so the gradient fills the header edge to
                    // edge.
                    cornerRadius = 0F
                }
                root.background = imageGradient
            } else {
                // Used when the gradient is disabled; the two gradient colors are ignored in this
                // branch.
                root.setBackgroundColorForView(uiParams.navigationBarTintColor)
            }

            icUser.applyTintColorOnImageView(
                color = uiParams.accountScreenTextColor
            )

            tvFullName.applyTextColor(uiParams.accountScreenTextColor)

            tvEmail.applyTextColor(uiParams.accountScreenTextColor)

            icArrowRight.applyTintColorOnImageView(color = uiParams.accountScreenTextColor)
        }
    }
}
