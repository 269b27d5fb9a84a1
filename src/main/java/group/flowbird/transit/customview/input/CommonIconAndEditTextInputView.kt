/*
 * Inflates an icon-plus-text-field layout into the root, binds the input layout, icon and tooltip
 * button, and themes them from the UI params. The container gets the caller's layout params and a
 * white background, and the tooltip gets an info drawable tinted with the secondary colour. The
 * input layout's end icon depends on the concrete subclass. All three view properties stay null
 * until inflate runs.
 */
package group.flowbird.transit.customview.input

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView

import com.google.android.material.textfield.TextInputLayout

import group.flowbird.transit.R
import group.flowbird.mpp.views.viewFields.MTextInputLayout
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnTextInputLayout
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView

open class CommonIconAndEditTextInputView(val layout: Int) : InputView {

    override fun inflate(context: Context, rootView: ViewGroup, layoutParams: ViewGroup.LayoutParams, uiParamsPresenter: UiParamsPresenter) {
        View.inflate(context, layout, rootView)

        inputLayout = rootView.findViewById(R.id.textInputLayout)
        imageField = rootView.findViewById(R.id.imageField)
        tooltipBtn = rootView.findViewById(R.id.tooltipBtn)

        val uiParams = uiParamsPresenter.uiParams
        // The layout must contain iconAndEditTextContainer. The passed layout params go on this
        // container, not on the root view.
        rootView.findViewById<ViewGroup>(R.id.iconAndEditTextContainer).apply {
            this.layoutParams = layoutParams
            this.setBackgroundColorForView(uiParams.white100)
        }

        tooltipBtn?.apply {
            setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.my_info))
            this.applyTintColorOnImageView(uiParams.secondary100)
        }

        inputLayout?.apply {
            // Both icon subclasses share one layout, so this type check is what sets them apart.
            // IconAndPasswordInputView gets the show/hide password toggle, and the other gets no
            // end icon.
            endIconMode = if (this@CommonIconAndEditTextInputView is IconAndPasswordInputView) TextInputLayout.END_ICON_PASSWORD_TOGGLE else TextInputLayout.END_ICON_NONE
            this.applyColorOnTextInputLayout(uiParamsPresenter.uiParams)
            // The end icon tint is not covered by the dynamic theme, so it is set here
            setEndIconTintList(ColorStateList.valueOf(uiParams.secondary100))
        }
    }

    final override var inputLayout: MTextInputLayout? = null
        private set
    final override var imageField: AppCompatImageView? = null
        private set
    final override var tooltipBtn: AppCompatImageView? = null
        private set

    override val inputField: EditText?
        get() = inputLayout?.editText
}
