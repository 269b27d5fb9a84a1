/*
 * Base layout for a parameter row. At construction it builds one set of layout params: full width,
 * a fixed height and equal top and bottom margins. Subclasses pass these params when they inflate
 * their input view. It also offers two helpers: setIcon turns an icon type into a drawable and
 * tints it, and setTooltip looks up the tooltip button of a supported input view and makes it open
 * a popup. viewCode holds the row's code for the ParameterUpdate contract.
 */
package group.flowbird.transit.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import lordeno.response.model.TypeIconParameter
import group.flowbird.mpp.R
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import group.flowbird.transit.customview.input.IconAndEditTextInputView
import group.flowbird.transit.customview.input.IconAndPasswordInputView
import group.flowbird.transit.customview.input.InputView
import group.flowbird.transit.utils.getIcon

abstract class ParameterCommonView(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), ParameterUpdate {

    override var viewCode: String? = null

    /**
     * Assigned in the base init, which runs before any subclass init, so subclasses can use it
     * while inflating.
     */
    val customLayoutParams: LayoutParams

    init {
        // getDimension returns float pixels and toInt truncates them, so 8.7px becomes 8. The
        // height uses getDimensionPixelSize instead.
        val verticalMargin = resources.getDimension(R.dimen.default_margin).toInt()
        val height = resources.getDimensionPixelSize(R.dimen.parameter_height)

        val customParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            height
        )

        // Only the vertical margins are set; the horizontal margins stay 0 so the row spans the
        // parent.
        customParams.setMargins(0, verticalMargin, 0, verticalMargin)
        customLayoutParams = customParams
    }


    /**
     * Makes the icon visible and builds a new Popup on every click, showing the tooltip with an OK
     * button that dismisses it.
     */
    protected fun applyTooltip(icon: AppCompatImageView, uiParams: UiParams, tooltip: String) {
        icon.visibility = View.VISIBLE

        icon.setOnClickListener {
            Popup(icon.context, uiParams).apply {
                setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
                setMessage(tooltip)
            }.show()
        }
    }

    private fun applyIconTint(iconParam: AppCompatImageView, uiParams: UiParams, iconDrawable: Int) {
        iconParam.setImageDrawable(AppCompatResources.getDrawable(iconParam.context, iconDrawable))
        iconParam.applyTintColorOnImageView(uiParams.secondary100)
    }

    /**
     * Only these two input view types expose a tooltip button. Any other type gives null, so
     * setTooltip then does nothing.
     */
    private fun findTooltipButton(inputView: InputView): AppCompatImageView? = when (inputView) {
        is IconAndEditTextInputView -> inputView.tooltipBtn
        is IconAndPasswordInputView -> inputView.tooltipBtn
        else -> null
    }

    protected fun setIcon(iconParam: AppCompatImageView, uiParams: UiParams, typeOfImage: TypeIconParameter) {
        val drawable = typeOfImage.getIcon()
        applyIconTint(iconParam, uiParams, drawable)
    }

    /**
     * Returns null when the input view has no tooltip button.
     */
    protected fun setTooltip(inputView: InputView, uiParams: UiParams, tooltip: String) = findTooltipButton(inputView)?.let { button ->
        applyTooltip(button, uiParams, tooltip)
    }
}
