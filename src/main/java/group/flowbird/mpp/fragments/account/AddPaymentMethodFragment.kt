/*
 * Offers two ways to add a payment method, direct debit and bank card, and each opens its own
 * activity through one shared result launcher. A RESULT_OK from either activity is passed to the
 * host activity with its data, and the host activity then finishes. Any other result leaves the
 * screen open. The header reads "change payment" or "add payment method" depending on the Boolean
 * put in the arguments by createArguments. The direct debit button's icon depends on the legal
 * entity's validation method and the customer's favourite country code, and the button is shown
 * only when the legal entity has direct debit active.
 */
package group.flowbird.mpp.fragments.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.AddDirectDebitActivity
import group.flowbird.mpp.activities.CreditCardRegistrationActivity
import group.flowbird.mpp.databinding.AddPaymentMedthodFragmentBinding
import group.flowbird.mpp.enumeration.CreditCardAction
import group.flowbird.mpp.model.directDebit.LegalEntity
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.AddPaymentMethodFragmentSetter

class AddPaymentMethodFragment(
    override val trackScreenNameResId: Int? = null,
    ) : HeaderAbstractFragment() {

    private val addPaymentMethodBinding get() = binding as AddPaymentMedthodFragmentBinding

    override fun getHeaderStringResId(): Int = R.string.add_payment_method_header

    /**
     * Registered as a property initializer, because AndroidX requires result launchers to be
     * registered before the fragment is started.
     */
    private val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onActivityResultReceived(result) }

    private fun onActivityResultReceived(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            activity?.apply {
                // Passes the result data through unchanged, so whatever started the host activity
                // gets the new payment method's result.
                setResult(Activity.RESULT_OK, result.data)
                finish()
            }
        }
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        AddPaymentMedthodFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mainActivity = activity as? AbstractActivity ?: return
        mainActivity.setDefaultToolbar(addPaymentMethodBinding.toolbar.root, true)
        AddPaymentMethodFragmentSetter().setParams(addPaymentMethodBinding, uiParams)
        arguments?.apply {
            // Defaults to false when the key is missing. If there are no arguments at all, the
            // header text is not set here.
            val isMandateRedirectedFromChangePayment = getBoolean(CHANGE_PAYMENT)
            val headerStringResId =
                if (isMandateRedirectedFromChangePayment) R.string.change_payment else R.string.add_payment_method_header
            addPaymentMethodBinding.headerTextView.root.text = getTranslatedString(headerStringResId)
        }

        addPaymentMethodBinding.addPaymentMethodContainer.apply {
            // Read once when the view is created. Both button listeners use this value rather than
            // reading the repository again on each click.
            val legalEntity = flowbirdRepository.accountRepository.getLegalEntity()
            val favouriteCountryCode = flowbirdRepository.accountRepository.getCurrentCustomer()?.favouriteCountryCode
            directDebitIcon.setImageDrawable(
                resourceHelper.getDirectDebitButtonIcon(
                    legalEntity?.directDebitValidationMethod,
                    favouriteCountryCode
                )
            )
            directDebitButton.setOnClickListener {
                launchDirectDebit(
                    mainActivity,
                    it
                )
            }
            addBankCardButton.setOnClickListener {
                launchBankCardRegistration(
                    mainActivity,
                    legalEntity,
                    it
                )
            }
            // With no legal entity, the button keeps the visibility set by the layout or the
            // setter.
            legalEntity?.let {
                directDebitButton.isVisible = legalEntity.directDebitActive == true
            }
        }

    }


    private fun launchBankCardRegistration(mainActivity: AbstractActivity, legalEntity: LegalEntity?, view: View?) {
        activityLauncher.launch(
            CreditCardRegistrationActivity.getIntent(
                activity = mainActivity,
                creditCardAction = CreditCardAction.ADDING,
                paymentSystemName = legalEntity?.defaultPSPReferenceForBankCard
            )
        )
    }

    private fun launchDirectDebit(mainActivity: AbstractActivity, view: View?) {
        activityLauncher.launch(Intent(mainActivity, AddDirectDebitActivity::class.java))
    }

    companion object {
        const val CHANGE_PAYMENT = "change_payment"
        /**
         * Builds the arguments that onViewCreated reads to choose the header text.
         */
        fun createArguments(isChangePayment: Boolean) =
            Bundle().apply {
                putBoolean(CHANGE_PAYMENT, isChangePayment)
            }
    }
}
