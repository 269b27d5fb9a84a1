/*
 * Accepts a company identification number that is empty, exactly 11 digits, or exactly 16 ASCII
 * letters and digits, and shows LBLPARSIRENUIC otherwise. The length picks the rule: "12345678901"
 * passes, while "1234567890A" and any 12-character value fail.
 */
package group.flowbird.mpp.validation.inputLayout

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import java.util.regex.Pattern

/**
 * SpecificCompanyIdentificationNumberValidator is a specific TextInputLayoutValidator that validates a company identification number
 */
class SpecificCompanyIdentificationNumberValidator(
        context: Context,
        textInputLayout: TextInputLayout?,
        coroutineScope: LifecycleCoroutineScope,
        afterFocusChangeValidation: Boolean,
    ) : TextInputLayoutValidator(context, textInputLayout, coroutineScope, afterFocusChangeValidation) {

    /**
     * Compiled on first use, which only happens for 16-character input.
     */
    private val pattern by lazy { Pattern.compile("^[A-Za-z0-9]*$") }

    override suspend fun validate(onErrorAction: ((ParkeonApiError) -> Unit)?): Boolean {
        // Cleared first so that a now-valid value drops the old message.
        textInputLayout?.error = null

        val companyIdNumber = editText?.text.toString()

        val validation = when (companyIdNumber.length) {
            // TextUtils.isDigitsOnly accepts any Unicode digit, not only 0-9.
            11 -> TextUtils.isDigitsOnly(companyIdNumber) // must be 11 digits
            16 -> pattern.matcher(companyIdNumber).matches() //must be 16 alphanum
            0 -> true //can be nothing
            else -> false //can't be another
        }

        if (!validation) textInputLayout?.error = getResourceString(R.string.LBLPARSIRENUIC)

        return validation
    }
}
