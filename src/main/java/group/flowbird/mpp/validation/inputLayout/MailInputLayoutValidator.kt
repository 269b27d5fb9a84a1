/*
 * Validates an email field in two stages: a local check for blank input and address format, then a
 * server lookup through Rest.headCustomerSuspend whose status code decides the result. The init
 * block injects dynamicUiParamsManager, and validate passes without any check when the UI params
 * hide the email field or cannot be read. Error messages are written straight onto the
 * TextInputLayout.
 */
package group.flowbird.mpp.validation.inputLayout

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import java.net.HttpURLConnection
import javax.inject.Inject
import kotlin.jvm.JvmField

/**
 * MailInputLayoutValidator is a specific TextInputLayoutValidator that validates an email input layout.
 */
class MailInputLayoutValidator(
    context: Context,
    textInputLayout: TextInputLayout?,
    coroutineScope: LifecycleCoroutineScope,
    afterFocusChangeValidation: Boolean,
) : TextInputLayoutValidator(context, textInputLayout, coroutineScope, afterFocusChangeValidation) {

    /**
     * Filled by the inject call in init; it stays null if rootComponent is null, and then validate
     * passes without checking.
     */
    @Inject
    @JvmField
    var dynamicUiParamsManager: DynamicUiParamsManager? = null

    init {
        ApplicationParkeon.rootComponent?.inject(this)
    }

    /**
     * Sets an error only on failure and never clears one, so a caller that wants a fresh state
     * must reset the error first, as validate does.
     */
    fun offlineValidation(): Boolean {
        val mail = editText?.text.toString()
        return when {
            mail.isBlank() -> {
                textInputLayout?.error = getResourceString(R.string.LBLZIVE)
                false
            }
            !ParkeonUtils.isCorrectEmail(mail) -> {
                textInputLayout?.error = getResourceString(R.string.LBLPARWRNGEAL)
                false
            }
            else -> {
                true
            }
        }
    }

    override suspend fun validate(onErrorAction: ((ParkeonApiError) -> Unit)?): Boolean {
        val visible = dynamicUiParamsManager?.retrieveUiParams()?.isEmailVisibilityEnabled ?: return true
        if (!visible) return true
        textInputLayout?.error = null
        val mail = editText?.text.toString()
        if (offlineValidation()) {
            val response = Rest.headCustomerSuspend(mail)
            // Only 204 No Content is accepted; any other status, such as 200 or 404, shows
            // LBLPAREMAILALCS.
            if (response.code() == HttpURLConnection.HTTP_NO_CONTENT) {
                return true
            } else {
                textInputLayout?.error = getResourceString(R.string.LBLPAREMAILALCS)
                return false
            }
        }
        // Reached when the offline check failed, which keeps the error message it already set.
        return false
    }
}
