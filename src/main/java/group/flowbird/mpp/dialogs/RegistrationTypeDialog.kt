/*
 * Shows a popup that asks the user to pick a private, business or travel card registration, and
 * reports the choice through a callback. The layout is inflated and coloured from the UiParams
 * once, in the constructor. Each button calls a companion function, which calls a private handler
 * on the same dialog; that handler closes the dialog and then runs the callback set for that
 * choice. Callbacks are read only when a button is clicked, so they can be set at any time before
 * then.
 */
package group.flowbird.mpp.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.RegistrationTypeDialogBinding
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class RegistrationTypeDialog(
    context: Context,
    val uiParams: UiParams,
    private val showTravelCard: Boolean = true
) : Popup(context, uiParams) {

    /**
     * Each of these stays null until its setter is called; a click with no callback set only
     * closes the dialog.
     */
    private var privateClickListener: (() -> Unit)? = null
    private var businessClickListener: (() -> Unit)? = null
    private var travelCardClickListener: (() -> Unit)? = null

    init {
        // Runs at construction, so the buttons and texts are ready before the caller can set any
        // callback.
        buildContent()
    }

    private fun buildContent() {
        val binding = RegistrationTypeDialogBinding.inflate(LayoutInflater.from(context))

        binding.tvDialogMessage.applyTextColor(uiParams.black100)

        binding.privateAccountButton.apply {
            applyColorOnButton(uiParams.primary100)
            // Goes through the companion's handleClick, which calls privateAccount on this dialog.
            setOnClickListener { view -> handleClick(this@RegistrationTypeDialog, view) }
        }
        binding.privateAccountTitle.apply {
            text = getTranslatedString(R.string.fair_price_windscreen_displayed)
            applyTextColor(uiParams.primaryButton100)
        }
        binding.privateAccountDesc.apply {
            text = getTranslatedString(R.string.fair_price_mobility)
            applyTextColor(uiParams.primaryButton100)
        }

        binding.businessAccountButton.apply {
            applyColorOnButton(uiParams.secondary100)
            // Goes through the companion's handleOtherClick, which calls business on this dialog.
            setOnClickListener { view -> handleOtherClick(this@RegistrationTypeDialog, view) }
        }
        binding.businessAccountTitle.apply {
            text = getTranslatedString(R.string.flat_rate_description)
            applyTextColor(uiParams.textSecondaryButton100)
        }
        binding.businessAccountDesc.apply {
            text = getTranslatedString(R.string.flat_rate_business)
            applyTextColor(uiParams.textSecondaryButton100)
        }

        binding.travelCardAccountButton.apply {
            // Unlike the other two buttons, this one takes its background from a fixed app colour
            // resource, not from UiParams.
            applyColorOnButton(ContextCompat.getColor(context, R.color.colorPrimaryMPP))
            applyTextColor(uiParams.white100)
            setOnClickListener { view -> invokeTravelCardClick(this@RegistrationTypeDialog, view) }

            // Travel card registration is only offered for the Netherlands
            visibility =
                if (ParkeonUtils.getFavouriteCountryCode(
                        flowbirdRepository.accountRepository, uiParams
                    ) == "NL" && uiParams.isTravelCardEnableEnabled && showTravelCard
                ) {
                    // Shown only when all three hold: the favourite country code is "NL", the
                    // UiParams flag is on and the constructor's showTravelCard is true (its
                    // default); otherwise GONE, so it takes no space.
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }

        // The whole inflated layout, buttons included, is passed to setCustomTitle.
        setCustomTitle(binding.root)
    }

    fun setOnPrivateClickListener(listener: () -> Unit) {
        privateClickListener = listener
    }

    fun setOnBusinessClickListener(listener: () -> Unit) {
        businessClickListener = listener
    }

    fun setOnTravelCardClickListener(listener: () -> Unit) {
        travelCardClickListener = listener
    }

    private fun privateAccount() {
        // The dialog is dismissed before the callback runs, so whatever the callback opens comes
        // after this popup has closed.
        dismiss()
        privateClickListener?.invoke()
    }

    private fun business() {
        dismiss()
        businessClickListener?.invoke()
    }

    private fun travelCard() {
        dismiss()
        travelCardClickListener?.invoke()
    }

    /**
     * Static entry points of the three choices, the dialog passed in explicitly.
     */
    companion object {
        /** The private account choice. */
        @JvmStatic
        fun handleClick(dialog: RegistrationTypeDialog, view: View) = dialog.privateAccount()

        /** The business account choice. */
        @JvmStatic
        fun handleOtherClick(dialog: RegistrationTypeDialog, view: View) = dialog.business()

        /** The travel card choice. */
        @JvmStatic
        fun invokeTravelCardClick(dialog: RegistrationTypeDialog, view: View) = dialog.travelCard()
    }
}
