/*
 * Validates a phone field in two stages. offlineValidation checks for blank text, parses the text
 * with the layout's region code and stores the parsed number, then validate asks the server
 * whether that number is known. validate first clears the previous error and rewrites the text,
 * and it makes the network call only once the offline check passes. The layout must be a
 * PhoneTextInputLayout, because both methods cast to it.
 */
package group.flowbird.mpp.validation.validator

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.textfield.TextInputLayout
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import group.flowbird.mpp.R
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.StringUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.utils.parsePhoneNumber
import group.flowbird.mpp.utils.toServerFormatString
import group.flowbird.mpp.validation.inputLayout.TextInputLayoutValidator
import group.flowbird.mpp.views.viewFields.PhoneTextInputLayout
import java.net.HttpURLConnection

/** Default value for afterFocusChangeValidation is TRUE. */
class PhoneValidator(
    context: Context, textInputLayout: TextInputLayout?, coroutineScope: LifecycleCoroutineScope, afterFocusChangeValidation: Boolean = true,
    private val customEmptyPhoneErrorResId: Int?, private val needEmptyValidation: Boolean = true) :
    TextInputLayoutValidator(context, textInputLayout, coroutineScope, afterFocusChangeValidation) {

    /**
     * Holds the last number parsed by offlineValidation and is set to null when parsing fails, so
     * it reflects the most recent check.
     */
    var phoneNumber: Phonenumber.PhoneNumber? = null
        private set

    /**
     * Replaces the field content with the result of StringUtils.getOnlyNumString, so parsing and
     * the server request both see the rewritten text.
     */
    private fun keepOnlyDigits() {
        val text = editText?.text.toString()
        editText?.setText(StringUtils.getOnlyNumString(text))
    }

    fun offlineValidation(): Boolean {
        val phoneTextInputLayout = textInputLayout as PhoneTextInputLayout
        val text = editText?.text.toString()
        return when {
            // When needEmptyValidation is false, blank text falls through to parsing and can pass.
            needEmptyValidation && text.isBlank() -> {
                phoneTextInputLayout.error = getResourceString(customEmptyPhoneErrorResId ?: R.string.form_validation_empty_error)
                false
            }
            else -> {
                // Only a successfully parsed number replaces the stored one
                parsePhoneNumber(text, phoneTextInputLayout.regionCode)?.let {
                    phoneNumber = it
                    // A number can parse and still fail PhoneNumberUtil's validity check, for
                    // example when it has too few digits for its region; the stored value is kept
                    // in that case.
                    if (!PhoneNumberUtil.getInstance().isValidNumber(it)) {
                        phoneTextInputLayout.error = getResourceString(R.string.form_validation_wrong_format)
                        return false
                    }
                } ?: run {
                    phoneNumber = null
                    if (text.isNotBlank()) {
                        phoneTextInputLayout.error = getResourceString(R.string.form_validation_wrong_format)
                        return false
                    }
                }
                // A failed parse passes only for blank text, and phoneNumber is then cleared.
                true
            }
        }
    }

    override suspend fun validate(onErrorAction: ((ParkeonApiError) -> Unit)?): Boolean {
        textInputLayout?.error = null
        keepOnlyDigits()

        val phoneTextInputLayout = textInputLayout as PhoneTextInputLayout

        if (!offlineValidation()) {
            return false
        }

        // phoneNumber may be null if the latest text was blank.
        val phoneLogin = phoneNumber.toServerFormatString(context)

        // Only HTTP 204 from the customer HEAD request counts as success; any other code shows the
        // not-found error.
        val response = Rest.headCustomerSuspend(phoneLogin)

        return when (response.code()) {
            HttpURLConnection.HTTP_NO_CONTENT -> true

            else -> {
                phoneTextInputLayout.error = getResourceString(R.string.form_validation_not_found_email_error)
                false
            }
        }
    }
}
