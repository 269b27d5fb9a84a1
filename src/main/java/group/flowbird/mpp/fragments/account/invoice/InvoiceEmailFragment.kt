/*
 * Lets the user change the invoice email of the cached billing account and send it to the server.
 * onViewCreated styles the view, builds the mail validator, pre-fills the field from the
 * repository and adds two text watchers that both set whether the confirm button is enabled. A
 * confirm click goes through the companion helper, which launches validateAndSubmit in
 * lifecycleScope. Both the watchers and the submit path read the lateinit mailValidator, so it
 * must be assigned before any listener runs.
 */
package group.flowbird.mpp.fragments.account.invoice

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.databinding.InvoiceEmailFragmentBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.validation.inputLayout.MailInputLayoutValidator
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.InvoiceEmailFragmentSetter
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class InvoiceEmailFragment(
    override val trackScreenNameResId: Int? = null,
) : HeaderAbstractFragment() {
    /**
     * Created in onViewCreated for each new view because it needs the context and the inflated
     * binding, so it must not be touched before onViewCreated.
     */
    private lateinit var mailValidator: MailInputLayoutValidator

    /**
     * The cast holds because initViewBinding always inflates this binding type; it is only usable
     * while the base class holds a binding.
     */
    private val invoiceBinding: InvoiceEmailFragmentBinding
        get() = binding as InvoiceEmailFragmentBinding

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        return InvoiceEmailFragmentBinding.inflate(inflater, container, false)
    }

    override fun getHeaderStringResId(): Int = R.string.mAccountPurposeInvoice

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? AuthenticatedActivity)?.setDefaultToolbar(
            invoiceBinding.toolbar.root
        )
        InvoiceEmailFragmentSetter().setParams(binding, uiParams)

        val b = invoiceBinding
        // A new validator is built each time the view is created, so it stays bound to the current
        // input layout and this lifecycleScope.
        mailValidator = MailInputLayoutValidator(
            requireContext(),
            b.mailTextInputField,
            lifecycleScope,
            true
        )

        // Default value
        flowbirdRepository.accountRepository.billingAccount?.data?.let { data ->
            b.mailTextInputField.editText?.setText(data.email)
        }

        // Added after the pre-fill above, so setting the stored email does not fire this watcher.
        b.mailTextInputField.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                text: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // The validation result comes from a coroutine, while the second watcher sets the
                // button state directly, so whichever of the two writes last decides the state.
                lifecycleScope.launch {
                    b.btnComfirm.isEnabled = mailValidator.validate()
                }
            }
        })

        // The field was filled before either watcher was attached, so a pre-filled email still
        // leaves the button disabled until the user edits the text.
        b.btnComfirm.isEnabled = false
        b.mailTextInputField.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                b.btnComfirm.isEnabled =
                    !b.mailTextInputField.editText?.text?.toString().isNullOrBlank()
                // Each edit clears any error shown on the layout, such as one set by the
                // validator.
                b.mailTextInputField.error = null
            }
        })

        b.btnComfirm.setOnClickListener {
            submitInvoiceEmail(this)
        }
    }

    /**
     * Returns with no request if validation fails or no billing account is cached. A null EditText
     * yields an empty string. A success with null data still goes back, but the cached account is
     * kept.
     */
    private suspend fun validateAndSubmit() {
        if (!mailValidator.validate()) return
        val billingAccount = flowbirdRepository.accountRepository.billingAccount ?: return
        val newEmail = invoiceBinding.mailTextInputField.editText?.text?.toString() ?: ""
        val result = BaseRepository.safeApiCall { Rest.patchBillingAccount(billingAccount, newEmail) }
        when (result) {
            is HttpResult.Success -> {
                result.data?.let {
                    flowbirdRepository.accountRepository.billingAccount = it
                }
                activity?.onBackPressed()
            }

            is HttpResult.Error -> super.onUnSuccessResponse(result.parkeonApiError)
        }
    }

    companion object {
        /**
         * The launched Job is handed to ProgressBarJobUtils so the progress bar can follow the
         * submit coroutine.
         */
        private fun submitInvoiceEmail(fragment: InvoiceEmailFragment) {
            ProgressBarJobUtils.manageProgressbarVisibility(
                fragment.lifecycleScope.launch { fragment.validateAndSubmit() }
            )
        }

    }
}
