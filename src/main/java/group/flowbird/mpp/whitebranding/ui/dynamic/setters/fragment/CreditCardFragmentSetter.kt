/*
 * Themes the card registration screen. The title drawables take primaryIcon100, and a cover layout
 * over the payment form gets a black background at partial opacity. The terms banner gets the text
 * colour, a white fill and a black stroke.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import android.graphics.drawable.GradientDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.CardRegistrationBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorTintOnTextViewDrawables

class CreditCardFragmentSetter : FragmentUiParamsBehaviour {
  override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
    val creditCardBinding = binding as CardRegistrationBinding

    creditCardBinding.also {
      it.cardRegistrationTitle.applyColorTintOnTextViewDrawables(uiParams.primaryIcon100)
      it.paymentFormCoverLayout.apply {
        setBackgroundColor(uiParams.black100)
        // An alpha of 128 out of 255 leaves the black background about half opaque.
        background.alpha = 128
      }
      it.termsBannerTextView.also { tv ->
        tv.applyTextColor(uiParams)
      }
      it.termsBannerTextView.also { tv ->
        val drawable = tv.background as GradientDrawable
        drawable.setColor(uiParams.white100)
        drawable.setStroke(
          tv.resources.getDimensionPixelSize(R.dimen.stroke_width_field),
          uiParams.black100,
        )
      }
      it.titleTextView.also { tv ->
        tv.applyTextColor(uiParams)
      }
    }
  }
}
