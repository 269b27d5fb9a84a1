/*
 * Shows the direct debit account the user has just linked and returns the result to the calling
 * activity. The account reference comes from the arguments and goes to the view model, whose
 * LiveData result fills the bank name, masked IBAN and holder fields once the server reports the
 * method valid. An invalid first answer starts a 30 second wait and one more request, and a second
 * invalid answer shows a blocking error popup. The awaitingBankConfirmation flag is shared by the
 * observer and the retry and limits this to one retry. Submitting logs an analytics event and
 * finishes the activity with RESULT_OK.
 */
package group.flowbird.mpp.fragments.directDebit

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.databinding.DirectDebitAccountFragmentBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.model.directDebit.BuckarooPaymentMethod
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.utils.getBuckarooPaymentMethod
import group.flowbird.mpp.viewModel.directDebit.DirectDebitAccountViewModel
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.DirectDebitAccountFragmentSetter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DirectDebitAccountFragment(override val trackScreenNameResId: Int? = R.string.screen_view_direct_debit_account) :
    HeaderAbstractFragment() {

    private var paymentAccount : String? = null
    private var selectedPaymentMethod : BuckarooPaymentMethod? = null
    /**
     * Starts true and is set false only just before the delayed retry's request, so the observer
     * retries on the first invalid answer and shows the error on the second.
     */
    private var awaitingBankConfirmation = true

    private val viewModel: DirectDebitAccountViewModel by viewModels { viewModelFactory }

    /**
     * Falls back to the "other" string, then to an empty string when there is no activity. It is
     * computed once when the fragment is constructed, so it does not follow later changes to the
     * customer.
     */
    private val customerCategoryName : String =
        flowbirdRepository.accountRepository.getCurrentCustomer()?.customerCategory?.category?.lowercase()
            ?: activity?.getString(R.string.other) ?: ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AbstractActivity)?.setDefaultToolbar(getDirectDebitBinding().toolbar.root, true)
        DirectDebitAccountFragmentSetter().setParams(binding as DirectDebitAccountFragmentBinding, uiParams)
        // If this argument is missing, loadPaymentMethod sends no request and the detail fields
        // stay empty.
        paymentAccount = arguments?.getString("payment_account")
        selectedPaymentMethod = activity?.getBuckarooPaymentMethod()

        getDirectDebitBinding().btnSubmit.root.apply {
            text = getTranslatedString(R.string.submit)
            setOnClickListener(::submitDirectDebitAndFinish)
        }

        observePaymentMethod()
        loadPaymentMethod()
    }

    private fun getDirectDebitBinding(): DirectDebitAccountFragmentBinding {
        return binding as DirectDebitAccountFragmentBinding
    }

    private fun observePaymentMethod() {

        viewModel.paymentMethodLiveData.observe(viewLifecycleOwner) { result ->

            if (result is HttpResult.Success) {
                // Hidden on every success, including an invalid one; a retry shows the progress
                // dialog again for its wait.
                hideProgressDialog()
                val paymentMethodModel = result.data
                if (paymentMethodModel != null) {
                    if (paymentMethodModel.isValid == true) {

                        // Looks up the returned BIC among the iDEAL issuer codes; when one
                        // matches, its name fills the bank field, and otherwise the field is left
                        // as it is.
                        if (selectedPaymentMethod?.ideal?.find { it.code == paymentMethodModel.data?.bic } != null)
                            getDirectDebitBinding().bankDetailField.setText(selectedPaymentMethod?.ideal?.find{ it.code == paymentMethodModel.data.bic }?.name)

                        getDirectDebitBinding().maskedDetailField.setText(paymentMethodModel.data?.maskedIBANNumber)
                        getDirectDebitBinding().nameHolderDetailField.setText(paymentMethodModel.data?.holder)

                    } else {
                        if (awaitingBankConfirmation) {
                            // The progress dialog stays up during the 30 second wait before the
                            // final request.
                            scheduleRetryAfterDelay() // retry once
                        } else {
                            showErrorPopup()
                        }
                    }
                }
            } else if (result is HttpResult.Error) {
                onUnSuccessResponse(result.parkeonApiError)
            }
        }
    }

    private fun loadPaymentMethod() {
        if (paymentAccount != null) {
            displayProgressDialog()
            // The null check above means orEmpty never actually supplies an empty string here.
            viewModel.getPaymentMethod(paymentAccount.orEmpty())
        }
    }

    private fun scheduleRetryAfterDelay() {
        // Tied to the fragment's lifecycleScope, so the delayed retry is cancelled if the fragment
        // is destroyed during the wait.
        lifecycleScope.launch {
            displayProgressDialog()
            delay(30_000) // wait 30s
            awaitingBankConfirmation = false // tried awaiting, final attempt next
            loadPaymentMethod()
        }
    }

    /**
     * The View parameter is unused and is only there to match the click listener signature;
     * submitting does not depend on whether the details were loaded.
     */
    private fun submitDirectDebitAndFinish(view: View){
        trackEvent(getString(R.string.analytics_event_add_bank_confirm_submit), Bundle().apply {
            putString(getString(R.string.screen_parameter_key_customer_category), customerCategoryName)
        })
        activity?.let {
            val intent = Intent()
            // The caller reads the payment method type from this extra.
            intent.putExtra("PaymentMethodType", PaymentMethodType.DIRECT_DEBIT)
            it.setResult(Activity.RESULT_OK, intent)
            it.finish()
        }
    }

    private fun showErrorPopup() {
        activity?.let {
            Popup(it, uiParams).apply {
                setMessage(R.string.direct_debit_error)
                setCancelable(false)
                setPositiveButton(
                    R.string.ok, DialogInterface.OnClickListener { _, _ ->
                        // back to a fresh main screen
                        val intent = Intent(it, MainActivity::class.java)
                        // NEW_TASK with CLEAR_TOP clears any activities stacked above an existing
                        // MainActivity before this activity is finished.
                        intent.flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        it.startActivity(intent)
                        it.finish()
                    })
                show()
            }
        }
    }

    /**
     * Adds the customer category to the tracked screen view, matching the parameter sent with the
     * submit event.
     */
    override fun getScreenTrackedParams() = arrayListOf(
        Pair(R.string.screen_parameter_key_customer_category, customerCategoryName))

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return DirectDebitAccountFragmentBinding.inflate(inflater, container, false)
    }

    override fun getHeaderStringResId() = R.string.direct_debit_account
}
