/*
 * Binds an e-purse settings view by looking up its child views once, at construction. It then
 * tints them with colors from the activity's uiParams, hides the delete button and auto-recharge
 * row, and wires the top-up button to the given callback. Assigning a lambda to
 * autoRechargeSettingsAction or deleteAction later shows the matching view and makes clicks call
 * it. Assigning null hides it again. updateIsEnabledLabel sets the status label's translated text
 * and color for the active or inactive state.
 */
package group.flowbird.mpp.fragments.epurse

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

class EPurseSettingsHelper(val context: AbstractActivity, val view: View, topUpAction: (View) -> Unit) {

    private val title = view.findViewById<TextView>(R.id.title)

    /**
     * The explicit non-null type makes construction throw if the layout lacks this id.
     */
    private val autoRechargeSettings: ViewGroup = view.findViewById(R.id.epurseAutoRechargeSettings)

    private val settingsIcon = view.findViewById<ImageView>(R.id.auto_reload_settings_icon)
    private val chevron = view.findViewById<ImageView>(R.id.auto_reload_settings_chevron)
    private val settingsButtonTitle = view.findViewById<TextView>(R.id.auto_reload_settings_buttonTitle)
    private val isEnabledTitle = view.findViewById<TextView>(R.id.auto_reload_is_enabled)

    private val topUpButton = view.findViewById<Button>(R.id.top_up_button)

    private val deleteButton: Button = view.findViewById(R.id.deleteEpurse)

    init {
        applyColors()
        // Hidden here because the null initial values of the action properties below are stored in
        // their backing fields without running their setters.
        deleteButton.isVisible = false
        autoRechargeSettings.isVisible = false
        topUpButton.setOnClickListener {
            topUpAction(it)
        }
    }

    var autoRechargeSettingsAction: ((View) -> Unit)? = null
        set(value) {
            // Visibility follows whether an action is set; a null value also passes null to
            // setOnClickListener, which removes any earlier listener.
            autoRechargeSettings.isVisible = value != null
            autoRechargeSettings.setOnClickListener(value?.let { action ->
                View.OnClickListener {
                    action(it)
                }
            })
            field = value
        }

    var deleteAction: ((View) -> Unit)? = null
        set(value) {
            deleteButton.isVisible = value != null
            deleteButton.setOnClickListener(value?.let { action ->
                View.OnClickListener {
                    action(it)
                }
            })
            field = value
        }

    private fun applyColors() {
        context.uiParams.apply {
            title.applyTextColor(black100)

            settingsIcon.applyTintColorOnImageView((secondary100))
            chevron.applyTintColorOnImageView(black50)
            settingsButtonTitle.applyTextColor(black100)

            topUpButton.applyColorOnButton(primary100)
            deleteButton.applyColorOnButton(error100)
            deleteButton.applyTextColor(error100)
        }
    }

    fun updateIsEnabledLabel(isEnabled : Boolean) {
        context.uiParams.apply {
            // Chooses between the active and inactive string resources, and the success and error
            // colors, from the same flag.
            isEnabledTitle.text = context.getTranslatedString(if (isEnabled) R.string.autoReload_card_active else R.string.autoReload_card_inactive)
            isEnabledTitle.applyTextColor( if (isEnabled) success100 else error100)
        }
    }
}
