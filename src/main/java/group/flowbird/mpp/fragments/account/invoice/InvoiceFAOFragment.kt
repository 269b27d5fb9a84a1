/*
 * Lets a signed-in user edit the given and family name on their billing account. Once the view
 * exists it sets the toolbar, applies the UI parameters, fills both fields from the cached billing
 * account and keeps the confirm button enabled only while both fields hold non-blank text.
 * Confirming sends a patch request in lifecycleScope, wrapped by BaseRepository.safeApiCall. On
 * success it stores the returned account and goes back; on error it passes the API error to
 * onUnSuccessResponse.
 */
package group.flowbird.mpp.fragments.account.invoice

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.databinding.InvoiceFaoFragmentBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.InvoiceFAOFragmentSetter
import kotlinx.coroutines.launch

/**
 * trackScreenNameResId defaults to null when the fragment is built without arguments.
 */
class InvoiceFAOFragment(override val trackScreenNameResId: Int? = null) : HeaderAbstractFragment() {

    override fun getHeaderStringResId(): Int = R.string.invoice_fao_page_header

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        InvoiceFaoFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AuthenticatedActivity)?.setDefaultToolbar(
            requireBinding().toolbar.root
        )
        // The setter runs before the watchers are attached and the fields are filled, so the
        // styling is in place before any text is set.
        InvoiceFAOFragmentSetter().setParams(binding, uiParams)
        requireBinding().apply {
            // Add TextWatchers to update confirm button state
            firstNameTextInputField.editText?.addTextChangedListener(object : TextWatcher {
                // Each edit re-checks both fields, not only the one that changed.
                override fun afterTextChanged(s: Editable?) = updateConfirmButtonState()
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            lastNameTextInputField.editText?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) = updateConfirmButtonState()
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })

            // Populate fields from billing account if present
            flowbirdRepository.accountRepository.getBillingAccount()?.data?.let { data ->
                firstNameTextInputField.editText?.setText(data.givenName)
                // setText fires the watchers attached above, so the button state reflects the
                // prefilled names. If there is no billing account, no check runs until the user
                // types.
                lastNameTextInputField.editText?.setText(data.familyName)
            }

            // Add TextWatchers again after population
            firstNameTextInputField.editText?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) = updateConfirmButtonState()
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            lastNameTextInputField.editText?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) = updateConfirmButtonState()
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })

            // Set confirm button click
            btnComfirm.setOnClickListener { saveBillingAccount() }
        }
    }

    /**
     * This cast relies on initViewBinding having inflated an InvoiceFaoFragmentBinding.
     */
    private fun requireBinding() = binding as InvoiceFaoFragmentBinding

    private fun updateConfirmButtonState() {
        val first: String? = requireBinding().firstNameTextInputField.editText?.text?.toString()
        val last: String? = requireBinding().lastNameTextInputField.editText?.text?.toString()
        // Blank counts as empty. For example, first "Ann" and last "  " disable the button, while
        // "Ann" and "Lee" enable it.
        requireBinding().btnComfirm.isEnabled = !first.isNullOrBlank() && !last.isNullOrBlank()
    }

    private fun saveBillingAccount() {
        // With no cached billing account, the click does nothing: no request is sent and no
        // navigation happens.
        val billingAccount = flowbirdRepository.accountRepository.getBillingAccount()
            ?: return
        // A field with no EditText sends an empty string rather than null.
        val firstName = requireBinding().firstNameTextInputField.editText?.text?.toString() ?: ""
        val lastName = requireBinding().lastNameTextInputField.editText?.text?.toString() ?: ""

        val job = lifecycleScope.launch {
            when (val result = BaseRepository.safeApiCall {
                Rest.patchBillingAccount(billingAccount, firstName, lastName)
            }) {
                is HttpResult.Error -> {
                    // On error the screen stays open and the entered names are kept.
                    onUnSuccessResponse(result.parkeonApiError)
                }

                is HttpResult.Success -> {
                    // A success with null data skips the repository update but still navigates
                    // back.
                    result.data?.let { flowbirdRepository.accountRepository.setBillingAccount(it) }
                    activity?.onBackPressed()
                }
            }
        }

        // The launched job is passed to ProgressBarJobUtils to manage the progress bar while the
        // request runs.
        with(ProgressBarJobUtils) { job.manageProgressbarVisibility() }
    }
}
