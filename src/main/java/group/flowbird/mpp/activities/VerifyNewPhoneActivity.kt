/*
 * Hosts the verification-code fragment for a new phone number inside a toolbar layout and forwards
 * the launch extras to it. The screen ends through one of two public methods, and both set
 * RESULT_OK and finish. redirectToModifyPhoneNumber first posts a redirect notification when the
 * launch flag asked for it. onVerificationSuccess refreshes the cached customer's
 * account-completion data and shows a success snackbar, then posts a success notification from
 * that snackbar's callback.
 */
package group.flowbird.mpp.activities

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.ActivityToolbarContainerBinding
import group.flowbird.mpp.fragments.VerificationCodeFragment
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.views.IosStyleSnackBar
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity.VerifyNewPhoneActivitySetter
import kotlinx.coroutines.launch

class VerifyNewPhoneActivity: AbstractActivity() {
    companion object{
        const val KEY_REDIRECT_TO_MODIFY_PHONE_NUMBER = "redirect_to_modify_phone_number"
    }

    /**
     * Set from the launch extras and read only by redirectToModifyPhoneNumber; it stays false when
     * the key or the extras are absent.
     */
    private var modifyPhoneRedirect = false
	private lateinit var binding: ActivityToolbarContainerBinding

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		binding = ActivityToolbarContainerBinding.inflate(LayoutInflater.from(this))

		setContentView(binding.root)
		setDefaultToolbar(binding.toolbar.root, true)

		intent?.extras?.let {
            modifyPhoneRedirect = it.getBoolean(KEY_REDIRECT_TO_MODIFY_PHONE_NUMBER, false)
			// The whole extras bundle becomes the fragment's arguments; with no extras, no
			// fragment is shown.
			goToFragment(VerificationCodeFragment::class.java.canonicalName, it, true)
		}
	}

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Applied in onPostCreate, after onCreate has set the content view and toolbar.
        VerifyNewPhoneActivitySetter().setParams(this, uiParams)
    }

    fun redirectToModifyPhoneNumber() {
        if (modifyPhoneRedirect) {
            NotificationCenter.notify(NotificationCenter.ON_REDIRECT_TO_MODIFY_PHONE_NUMBER)
        }
        setResult(Activity.RESULT_OK)
        finish()
    }

    fun onVerificationSuccess() {
        // Get account completion
        getAccountCompletion {
            // Show success snack bar
            IosStyleSnackBar.showSnackBar(this, uiParams, getTranslatedString(R.string.generic_verification_successful)) {
                NotificationCenter.notify(NotificationCenter.ON_VERIFY_PHONE_NUMBER_SUCCESS)
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    /**
     * onDone runs only when a current customer exists; it also runs after an API error, leaving
     * the cached customer as it was.
     */
    private fun getAccountCompletion(onDone: () -> Unit) {
		val customer = flowbirdRepository.accountRepository.currentCustomer
		if (customer != null) {
			this.lifecycleScope.launch {
				val result = BaseRepository.safeApiCall { Rest.getAccountSetupSteps(customer.login) }
				var customerModel: CustomerModel? = null
				when (result) {
					is HttpResult.Success -> {
						customerModel = result.data
						// Only account completion, email status and telephone status are copied
						// into the cached customer; a missing model or person leaves it unchanged.
						customerModel?.let { model ->
							model.person?.let { person ->
								customer.updateCustomer(
									person.accountCompletion,
									person.emailStatus,
									person.telephoneStatusValue,
								)
							}
						}
					}
					is HttpResult.Error -> {}
				}

				onDone()
			}.run {
				with(ProgressBarJobUtils) { this@run.manageProgressbarVisibility() }
			}
		}
	}
}
