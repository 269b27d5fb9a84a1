/*
 * Shows a screen asking whether to keep a payment method, with optional make-default, business-use
 * and label choices, and reports the outcome to the hosting activity as an activity result. The
 * SavingScreenParameters parcelable in the fragment arguments decides which texts and options
 * appear; getArguments builds that bundle together with an optional ConfirmationModel. Checkbox
 * listeners keep the save checkbox and the extra options in step: ticking an extra option ticks
 * save, and unticking save clears the extras and disables OK. Pressing OK sends the choices to the
 * view model. When the update response carries a uid, saved methods are reloaded and the matching
 * one goes into the result intent before the activity closes.
 */
package group.flowbird.mpp.fragments.save_payment_method

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.SavingScreenParameters
import group.flowbird.mpp.databinding.FragmentSavePaymentMethodBinding
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment
import group.flowbird.mpp.listeners.OnWebViewItemClickListener
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.models.UpdateTokenRespModel
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.utils.getParcelableNotNull
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnCheckBox
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyPrimaryButtonStyles

class SavePaymentMethodFragment : ScreenTrackAbstractFragment() {

    private val viewModel: SavePaymentMethodViewModel by viewModels { viewModelFactory }
    private val fragmentBinding get() = binding as FragmentSavePaymentMethodBinding

    /**
     * Read lazily on first use in initUI. requireArguments throws IllegalStateException when the
     * fragment has no arguments bundle, so the fragment must be created with the bundle from
     * getArguments.
     */
    private val screenParameters: SavingScreenParameters by lazy {
        requireArguments().getParcelableNotNull(SCREEN_PARAMETERS_ARG)
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSavePaymentMethodBinding {
        return FragmentSavePaymentMethodBinding.inflate(inflater, container, false)
    }

    /**
     * GETTERS
     */

    override val trackScreenNameResId: Int? get() = null

    /**
     * INIT
     */

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Returns before UI setup and observer registration when the fragment has no context. The
        // captured context is later used by the privacy-notice observer to open the web view.
        val context = this.context ?: return
        initUI()
        applyUiColors()

        viewModel.callError.observe(viewLifecycleOwner) { onApiError(it) }
        viewModel.updatedPaymentMethodResult.observe(viewLifecycleOwner) { onUpdateTokenResponse(it) }

        viewModel.privacyNotice.observe(viewLifecycleOwner) { country ->
            val text = when {
                // A non-empty personalDataPolicy on the country is used as the URL. A null
                // country, a null policy or an empty policy such as "" falls back to the bundled
                // privacy help URL.
                country?.personalDataPolicy.isNullOrEmpty().not() -> country?.personalDataPolicy
                else -> getString(R.string.help_data_privacy_title_url)
            }
            OnWebViewItemClickListener.Builder(context).setUrl(text ?: getString(R.string.help_data_privacy_title_url)).build().onClick()
        }
    }

    private fun initUI() {
        fragmentBinding.run {
            // Here context is the fragment's context. When it is null, all texts, visibility and
            // listeners below are skipped.
            val context = context ?: return@run
            primaryTitle.text = screenParameters.title
            secondaryTitle.text = screenParameters.description

            screenParameters.paymentMethodIconResId?.let { iconRes ->
                cardIcon.setImageDrawable(AppCompatResources.getDrawable(context, iconRes))
            }
            cardLabel.text = screenParameters.paymentMethodTitle

            useForBusinessParkingCheckbox.isVisible = screenParameters.isUseForBusinessAvailable
            useForBusinessParkingCheckbox.isChecked = screenParameters.isUseForBusinessIsChecked

            saveBankCardLayout.isVisible = screenParameters.isSavingAvailable
            labelTextInput.isVisible = screenParameters.isLabelAvailable

            okButton.root.text = screenParameters.buttonLabel ?: getTranslatedString(R.string.ok)
            // When saving is offered, OK stays disabled until the save checkbox is ticked (see
            // onSaveCardCheckedChanged). When saving is not offered, OK is enabled at once.
            okButton.root.isEnabled = !screenParameters.isSavingAvailable
            okButton.root.setOnClickListener { onSaveClick(this, it) }
            saveCardCheckbox.setOnCheckedChangeListener { _, isChecked -> onSaveCardCheckedChanged(this, isChecked) }
            infoButton.setOnClickListener { onInfoButtonClick(it) }
            maybeNextTimeButton.setOnClickListener { onCancelClick(it) }

            val listener = CompoundButton.OnCheckedChangeListener { _, isChecked -> onSaveOptionCheckedChanged(this, isChecked) }
            makeDefaultCheckbox.apply {
                // Pre-ticked only when the option is offered and the method is not a bank card.
                // For example, available plus BANK_CARD leaves it unticked but visible.
                isChecked = screenParameters.isMakeDefaultAvailable
                        && PaymentMethodType.findForPaymentMethod(screenParameters.paymentMethodModel) != PaymentMethodType.BANK_CARD
                isVisible = screenParameters.isMakeDefaultAvailable
                // The shared listener is attached after the initial isChecked values are set. This
                // way the preset default and business ticks do not tick the save checkbox or
                // enable OK on their own.
                setOnCheckedChangeListener(listener)
            }
            useForBusinessParkingCheckbox.setOnCheckedChangeListener(listener)
        }
    }

    /**
     * DISPLAY UI COLORS
     */

    private fun applyUiColors() {
        fragmentBinding.apply {
            mainIcon.applyColor(uiParams.primaryIcon100)
            primaryTitle.applyColor(uiParams.black100)
            secondaryTitle.applyColor(uiParams.black100)
            cardLabel.applyColor(uiParams.black100)
            saveCardCheckbox.applyColorOnCheckBox(uiParams.primary100, uiParams.black30, uiParams.black100)
            saveCardTitle.applyColor(uiParams.black100)
            saveCardDescription.applyColor(uiParams.black50)
            infoButton.applyColor(uiParams.secondaryIcon100)
            makeDefaultCheckbox.applyColorOnCheckBox(uiParams.primary100, uiParams.black30, uiParams.black100)
            useForBusinessParkingCheckbox.applyColorOnCheckBox(uiParams.primary100, uiParams.black30, uiParams.black100)
            okButton.root.applyPrimaryButtonStyles(uiParams)
            maybeNextTimeButton.applyColor(uiParams.black100)
        }
    }

    /**
     * ACTION
     */

    private fun onSaveClick(viewBinding: FragmentSavePaymentMethodBinding, view: View) {
        // apply changes the model object held inside screenParameters itself. It sets isDefault to
        // the same value that is passed as isDefault below.
        val savedPaymentMethod = screenParameters.paymentMethodModel.apply {
            isDefault = screenParameters.isMakeDefaultAvailable && viewBinding.makeDefaultCheckbox.isChecked
        }
        viewModel.updatePaymentMethod(
            unsavedPaymentMethod = savedPaymentMethod,
            isDefault = screenParameters.isMakeDefaultAvailable && viewBinding.makeDefaultCheckbox.isChecked,
            isBusiness = screenParameters.isUseForBusinessAvailable && viewBinding.useForBusinessParkingCheckbox.isChecked,
            label = if (screenParameters.isLabelAvailable) viewBinding.labelTextInput.editText?.text?.toString() else null
        )
        // RESULT_OK is set right away with no payment method extra. onUpdateTokenResponse may
        // later replace it with a result that carries the saved method.
        finishWithResult(Activity.RESULT_OK)
    }

    private fun onSaveCardCheckedChanged(viewBinding: FragmentSavePaymentMethodBinding, isChecked: Boolean) {
        // OK follows the save checkbox. Unticking save also unticks both option boxes; their
        // listener reacts only to ticking, so this does not loop back.
        viewBinding.okButton.root.isEnabled = isChecked
        if (!isChecked) {
            viewBinding.makeDefaultCheckbox.isChecked = false
            viewBinding.useForBusinessParkingCheckbox.isChecked = false
        } else {
            trackEvent(getString(2131952153), null)
        }
    }

    // Selecting an extra option also selects saving the card
    private fun onSaveOptionCheckedChanged(viewBinding: FragmentSavePaymentMethodBinding, isChecked: Boolean) {
        // Only ticking propagates. Unticking an option leaves the save checkbox as it is.
        if (isChecked) {
            viewBinding.saveCardCheckbox.isChecked = true
        }
    }

    private fun onUpdateTokenResponse(uptokParam: UpdateTokenRespModel){
        // A blank uid leaves nothing to look up, so the activity closes with whatever result is
        // already set.
        if(uptokParam.uid.isNotBlank()){
            viewModel.loadSavedPaymentMethods()
            // Each emission of the saved list is searched for the returned uid. On a match the
            // result becomes RESULT_OK plus that method, and ON_PAYMENT_METHOD_SAVED is posted.
            // The activity finishes on every emission, with or without a match.
            viewModel.savedPaymentMethods.observe(viewLifecycleOwner) {
                val updatedToken: PaymentMethodModel? = it?.firstOrNull { paymentMethod -> paymentMethod.uid == uptokParam.uid }
                if (updatedToken != null) {
                    finishWithResult(Activity.RESULT_OK, updatedToken)
                    NotificationCenter.notify(NotificationCenter.ON_PAYMENT_METHOD_SAVED)
                }
                activity?.finish()
            }
        } else{
            activity?.finish()
        }
    }


    private fun onCancelClick(view: View) {
        // The result carries no payment method but still returns the confirmation model.
        finishWithResult(Activity.RESULT_CANCELED)
        activity?.finish()
    }

    private fun onInfoButtonClick(view: View) {
        // The dialog callback asks the view model for the privacy notice, whose value reaches the
        // privacyNotice observer in onViewCreated, which opens the URL.
        showPaymentGuidingDialog(getString(2131954287)) {
            viewModel.getPrivacyNoticePage()
        }
    }

    private fun onApiError(parkeonApiError: ParkeonApiError) {
        // Only the error's messageId is used for the displayed message.
        displayFailResponseErrorMessage(parkeonApiError.messageId)
    }
    /**
     * RESULT
     */

    private fun finishWithResult(resultCode: Int, paymentMethodAdded: PaymentMethodModel? = null) {
        // Does nothing when the fragment is detached from its activity.
        activity?.apply {
            val intent = Intent().apply {
                putExtra(PAYMENT_METHOD_SAVED_EXTRA, paymentMethodAdded)
                // The ConfirmationModel given to getArguments is read back and returned unchanged
                // in every result intent, on both OK and cancel.
                putExtra(CONFIRMATION_MODEL_SAVED_EXTRA, arguments?.getParcelable<ConfirmationModel>(CONFIRMATION_MODEL_SAVED_EXTRA))
            }
            setResult(resultCode, intent)
        }
    }

    companion object {

        /**
         * Kept private because only this class reads it. The two extras below are public so
         * callers can read the result intent.
         */
        private const val SCREEN_PARAMETERS_ARG = "save_payment_method_data"

        const val PAYMENT_METHOD_SAVED_EXTRA = "paymentMethodSaved"
        const val CONFIRMATION_MODEL_SAVED_EXTRA = "confirmation_model"

        /**
         * confirmationModel may be null, in which case the result intents carry a null
         * confirmation extra.
         */
        fun getArguments(
            confirmationModel: ConfirmationModel?,
            data: SavingScreenParameters
        ): Bundle {
            return bundleOf(
                SCREEN_PARAMETERS_ARG to data,
                CONFIRMATION_MODEL_SAVED_EXTRA to confirmationModel
            )
        }
    }
}
