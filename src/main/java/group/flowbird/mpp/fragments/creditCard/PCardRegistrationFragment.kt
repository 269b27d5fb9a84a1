/*
 * Takes a typed P-card number, keeps only its digits and runs the Luhn check on them. A failing
 * number opens a popup whose only button dismisses it. A passing number goes to
 * updateCustomerPaymentMean as the token, with a masked last-four as the card number. The fragment
 * reuses the CreditCardFragment flow but returns null for the form URL, data params and JavaScript
 * interface. Clicks go through the companion functions, which call back into the fragment.
 * pCardBinding casts the base binding, so it holds only once initViewBinding has inflated
 * PcardReristrationBinding.
 */
package group.flowbird.mpp.fragments.creditCard

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.databinding.PcardReristrationBinding
import group.flowbird.mpp.enumeration.PCardType
import group.flowbird.mpp.payments.DataProcessJSI
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.utils.Luhn
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.PCardRegistrationFragmentSetter

/**
 * Registration of a P-card: the card has no PSP form, its number is typed and stored as the
 * card's token once it passes the Luhn check.
 */
class PCardRegistrationFragment(@StringRes override val trackScreenNameResId: Int? = null) : CreditCardFragment() {

    companion object {
        @JvmStatic
        fun onRegisterClick(fragment: PCardRegistrationFragment, view: View?) {
            fragment.registerCard()
        }

        /**
         * The invalid-number alert only needs closing.
         */
        @JvmStatic
        fun onDialogClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    private val pCardBinding: PcardReristrationBinding
        get() = binding as PcardReristrationBinding

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        PcardReristrationBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AbstractActivity)?.setDefaultToolbar(pCardBinding.toolbar.root)
    }

    override fun initViews() {
        PCardRegistrationFragmentSetter().setParams(pCardBinding, uiParams)
        with(pCardBinding) {
            titleTextView.text = getTranslatedString(R.string.introduce_pcard_title)
            okButton.applyColorOnButton(uiParams.primary100)
            // The clicked view is passed on but onRegisterClick ignores it and only calls
            // registerCard.
            okButton.setOnClickListener { onRegisterClick(this@PCardRegistrationFragment, it) }
        }
    }

    private fun registerCard() {
        // Spaces and dashes are dropped, so "4111 1111-1111 1111" becomes "4111111111111111"; null
        // text becomes an empty string, which still goes to the Luhn check.
        val number = pCardBinding.loginEditText.text?.toString()?.filter { it.isDigit() }.orEmpty()
        if (!Luhn(number).isValid()) {
            // Without an attached context no popup can be built, so the click is dropped with no
            // message.
            val context = context ?: return
            val popup = Popup(context, uiParams)
            popup.setMessage(getTranslatedString(R.string.pcard_invalid_number))
            popup.setPositiveButton(R.string.ok) { dialog, which -> onDialogClick(dialog, which) }
            displayDialog(popup)
            return
        }
        // For "4111111111111111", takeLast(4) gives "1111"; if getMaskedPan returns null, the bare
        // "1111" is stored as the card number, and no expiry date is sent.
        updateCustomerPaymentMean(
            token = number,
            cardType = PCardType.PCARD.cardCodeBO,
            cardNumber = DynamicViewUtils.getMaskedPan(number.takeLast(4)) ?: number.takeLast(4),
            expiryDate = null
        )
    }

    override fun getLogTAG(): String = PCardRegistrationFragment::class.java.name

    /**
     * A P-card has no PSP form.
     */
    override fun getPaymentFormUrl(): String? = null

    override fun initPaymentDataParams(): HashMap<String, String>? = null

    override fun getJavaScriptInterface(): DataProcessJSI? = null

    override fun onSuccessWebViewUrlHandled(url: String) {
        // No form is loaded, so no PSP page reports success here.
        registerCard()
    }

    override fun onUserAuthenticatedOnResume() {
        // Re-enables the OK button once the user is authenticated again on resume.
        pCardBinding.okButton.isEnabled = true
    }
}
