/*
 * Keeps the backend's stored customer language in line with the device locale. Each time an
 * inheriting activity resumes with a current customer, the device language is compared with the
 * customer's saved one. When they differ, a patch replaces the language and the customer is
 * fetched again to refresh the cached copy. If either request fails, its error goes to
 * onUnSuccessResponse. The launched job is handed to ProgressBarJobUtils.
 */
package group.flowbird.mpp.activities

import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.model.epurse.PatchReqModel
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ProgressBarJobUtils
import java.util.Locale
import kotlinx.coroutines.launch

abstract class UserLanguageSyncActivity : AlertDialogActivity() {

    override fun onResume() {
        super.onResume()

        // Check if language changed and it's saved
        val currentLanguage = Locale.getDefault().language
        val customer = flowbirdRepository.accountRepository.currentCustomer
        if (customer != null) {
            val customerLanguage = customer.getLanguage(this)
            // Nothing is sent when the customer has no saved language, and the comparison ignores
            // case, so "EN" and "en" count as equal.
            if (customerLanguage != null && !currentLanguage.equals(customerLanguage, true)) {
                val login = customer.login
                lifecycleScope.launch {
                    // Update customer on backend
                    val reqList = listOf(PatchReqModel(op = "replace", path = "/person/language", value = currentLanguage.lowercase()))
                    val resultPatch = BaseRepository.safeApiCall { Rest.patchCustomer(login, reqList) }

                    when (resultPatch) {
                        is HttpResult.Success -> {
                            // Get new Customer model
                            val resultGetCustomer = BaseRepository.safeApiCall { Rest.getCustomerAfterLogin(login) }
                            // Re-reads the customer so the cached model carries the patched
                            // language for later comparisons.
                            when (resultGetCustomer) {
                                is HttpResult.Success -> flowbirdRepository.accountRepository.currentCustomer =
                                        resultGetCustomer.data!!
                                is HttpResult.Error -> {
                                    onUnSuccessResponse(resultGetCustomer.parkeonApiError)
                                }
                            }
                        }
                        is HttpResult.Error -> {
                            onUnSuccessResponse(resultPatch.parkeonApiError)
                        }
                    }
                }.run {
                    // Runs as soon as launch returns its Job, passing that job as receiver to the
                    // utility's extension function.
                    with(ProgressBarJobUtils) { this@run.manageProgressbarVisibility() }
                }
            }
        }
    }
}
