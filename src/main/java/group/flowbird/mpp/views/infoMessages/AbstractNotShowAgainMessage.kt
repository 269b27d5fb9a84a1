package group.flowbird.mpp.views.infoMessages

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.IdRes
import androidx.annotation.StringRes

import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.InfoMessageBinding
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.utils.getParkeonSharedPreference
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColorOnButton

/**
 * An explanation shown over a screen, closed with "OK". It shows by itself until the user ticks
 * "do not show again"; the info menu can still show and hide it.
 *
 * @param containerId the view group of [rootScreenView] the message is added to; 0 for the
 * root view itself.
 * @param preferenceKey the preference that keeps whether the message shows by itself.
 */
abstract class AbstractNotShowAgainMessage(
    context: Context?,
    private val rootScreenView: View?,
    protected val uiParams: UiParams,
    @IdRes private val containerId: Int,
    private val preferenceKey: String
) {

    protected val context: Context = requireNotNull(context ?: rootScreenView?.context)

    private val container: ViewGroup?
        get() = (if (containerId == 0) rootScreenView else rootScreenView?.findViewById(containerId)) as? ViewGroup

    private val binding = InfoMessageBinding.inflate(LayoutInflater.from(this.context), container, false)
        .apply { root.tag = preferenceKey }

    /**
     * The message of [preferenceKey] shown in the container, whichever message built for that key
     * added it, so one shows however many are built.
     */
    private val shownView: View?
        get() = container?.findViewWithTag(preferenceKey)

    private val isShown: Boolean
        get() = shownView != null

    /**
     * Fills the message views with the text of [messageRes]; subclasses call it once from their
     * init block.
     */
    protected fun initMessageViews(@StringRes messageRes: Int) {
        binding.rootMessageLinear.setCardBackgroundColor(uiParams.white100)
        binding.messageText.applyTextColor(uiParams.black100)
        binding.messageText.text = getMessage(messageRes)
        binding.dontShowAgainCheckbox.applyTextColor(uiParams.black100)
        binding.dontShowAgainCheckbox.text = getMessage(R.string.popup_do_not_show_again)
        binding.gotItButton.applyColorOnButton(uiParams.primary100)
        binding.gotItButton.applyTextColorOnButton(uiParams.primaryButton100)
        binding.gotItButton.text = getMessage(R.string.ok)
        binding.gotItButton.setOnClickListener { onGotItClicked() }
    }

    /**
     * The translated text of [messageRes].
     */
    protected open fun getMessage(@StringRes messageRes: Int): String? =
        DynamicViewUtils.getTranslatedText(context, messageRes, context.getString(messageRes))?.toString()

    /**
     * Shows the message unless the user asked not to see it again.
     */
    fun showMessageIfItNeedShowAutomatically() {
        if (context.getParkeonSharedPreference().getBoolean(preferenceKey, true)) {
            showMessage()
        }
    }

    /**
     * Shows the message when hidden, hides it when shown.
     */
    fun showHideExplanationMessage() {
        if (isShown) hideMessage() else showMessage()
    }

    private fun showMessage() {
        if (!isShown) {
            binding.dontShowAgainCheckbox.isChecked =
                !context.getParkeonSharedPreference().getBoolean(preferenceKey, true)
            container?.addView(binding.root)
        }
    }

    private fun hideMessage() {
        shownView?.let { (it.parent as? ViewGroup)?.removeView(it) }
    }

    private fun onGotItClicked() {
        context.getParkeonSharedPreference().edit()
            .putBoolean(preferenceKey, !binding.dontShowAgainCheckbox.isChecked)
            .apply()
        hideMessage()
    }
}
