/*
 * Themes the forgot-password screen. After the base status bar and fragmentLayout styling and the
 * action bar, it colors the title black100, tints the illustration with the icon color, styles the
 * reset button and colors the email field.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity

import group.flowbird.mpp.R
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnEditText
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.getIconColorFromUiParams

internal class ForgotPasswordActivitySetter : ActivityWithActionBarUiParamsSetter() {

    override fun setParams(activity: AppCompatActivity, uiParams: UiParams) {
        // Runs the base setParams first, which sets the status bar to secondary100 and paints
        // fragmentLayout white100.
        super.setParams(activity, uiParams)

        setUpActionBarParams(activity, uiParams)

        // Unlike the other lookups here, this one is not null-checked, so the layout must contain
        // titleForgotPassword.
        val titleTextView: TextView = activity.findViewById(R.id.titleForgotPassword)
        titleTextView.applyTextColor(uiParams.black100)

        activity.findViewById<AppCompatImageView>(R.id.forgotPasswordIllustration)?.also {
            it.applyTintColorOnImageView(uiParams.getIconColorFromUiParams())
        }

        activity.findViewById<Button>(R.id.reset_button)?.also { button ->
            button.applyMainThemeButtonBackground(uiParams)
            button.applyTextColor(uiParams.primaryButton100)
        }

        val emailEditText = activity.findViewById<EditText>(R.id.et_forgot_email)

        emailEditText?.also {
            // The field itself is colored with primary100, while its hint gets black50 in the next
            // step on the same view.
            it.applyColorOnEditText(uiParams.primary100)
        }

        emailEditText?.also {
            it.setHintTextColor(uiParams.black50)
        }
    }
}
