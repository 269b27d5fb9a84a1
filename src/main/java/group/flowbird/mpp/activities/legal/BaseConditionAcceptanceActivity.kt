/*
 * Updates the signed-in customer's acceptance of the service conditions on the server and closes
 * the screen with a result that reflects the outcome. onCreate starts loading the country
 * asynchronously. updateServiceCondition depends on that country, because the value written on
 * acceptance is the country's terms-and-conditions string. The PATCH runs in lifecycleScope, and
 * its job is handed to ProgressBarJobUtils to drive the progress bar. On success, the returned
 * customer replaces the cached one; on error, the inherited handler receives the API error and the
 * screen stays open.
 */
package group.flowbird.mpp.activities.legal

import android.os.Bundle

import androidx.lifecycle.lifecycleScope

import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.epurse.PatchReqModel
import group.flowbird.mpp.model.pojo.Country
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.PatchOperation
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.isNotNullOrBlank

import kotlinx.coroutines.launch

abstract class BaseConditionAcceptanceActivity : AuthenticatedActivity() {

    protected var country: Country? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loaded asynchronously, so country stays null until this coroutine completes.
        lifecycleScope.launch { country = countryRepository.getCountry() }
    }

    protected fun updateServiceCondition(
        accepted: Boolean,
    ) {
        // If the country has not loaded yet, the screen ends as canceled and no request is sent.
        if (country == null) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        val job = lifecycleScope.launch {
            // With no cached customer, the coroutine just ends: no request is sent, no result is
            // set, and the activity stays open.
            flowbirdRepository.accountRepository.currentCustomer?.let { custom ->
                when (val res = BaseRepository.safeApiCall {
                    Rest.patchCustomerFields(
                        custom.login,
                        listOf(
                            PatchReqModel(
                                // accepting adds the condition the first time and replaces it afterwards
                                if (accepted) {
                                    if (custom.conditionsAccepted?.serviceCondition == null) {
                                        PatchOperation.ADD.toString()
                                    } else {
                                        PatchOperation.REPLACE.toString()
                                    }
                                } else {
                                    // Declining sends REMOVE with a null value, whatever the
                                    // current state.
                                    PatchOperation.REMOVE.toString()
                                },
                                "/conditionsAccepted/serviceCondition",
                                if (accepted) country?.termAndConditions else null,
                            ),
                        ),
                    )
                }) {
                    is HttpResult.Success<CustomerModel> -> {
                        // The server's copy is cached before the result is computed, so later
                        // readers see the patched conditions.
                        flowbirdRepository.accountRepository.currentCustomer =
                            res.data
                        val isServiceConditionAccepted =
                            flowbirdRepository.accountRepository.currentCustomer?.conditionsAccepted?.serviceCondition.isNotNullOrBlank()
                        // Gives RESULT_OK only when the stored condition is non-blank, so a
                        // successful REMOVE still yields RESULT_CANCELED.
                        setResult(if (isServiceConditionAccepted) RESULT_OK else RESULT_CANCELED)
                        finish()
                    }

                    is HttpResult.Error -> super.onUnSuccessResponse(res.parkeonApiError)
                }
            } ?: run { return@launch }
        }
        // Called while the job may still be running; the utility ties progress bar visibility to
        // that job.
        ProgressBarJobUtils.manageProgressbarVisibility(job)
    }
}
