/*
 * Checks a US ZIP code field. Blank text gets the empty-value message, text that is not all digits
 * or has fewer than five digits gets the second message, and anything else passes. The error is
 * cleared at the start, so a passing value leaves no earlier message on the layout.
 */
package group.flowbird.mpp.validation.inputLayout

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError

open class USCountryZipCodeFieldValidator @JvmOverloads constructor(
    context: Context,
    textInputLayout: TextInputLayout?,
    var emptyValueErrorMessageResId: Int,
    var lessFiveDigitsErrorMessageResId: Int,
    coroutineScope: LifecycleCoroutineScope,
    afterFocusChangeValidation: Boolean = true
) : TextInputLayoutValidator(
    context,
    textInputLayout,
    coroutineScope,
    afterFocusChangeValidation
) {

    companion object {}

    override suspend fun validate(onErrorAction: ((ParkeonApiError) -> Unit)?): Boolean {
        // clear error before any validation
        textInputLayout?.error = null

        return editText?.let { inputField ->
            when {
                inputField.text.isNullOrBlank() -> {
                    textInputLayout?.error =
                        getResourceString(emptyValueErrorMessageResId)
                    false
                }
                // matches requires the whole text to fit, so "12345" and "123456" pass while
                // "1234" and "12345-6789" fail.
                !"[0-9]{5,}".toRegex().matches(inputField.text) -> {
                    textInputLayout?.error =
                        getResourceString(lessFiveDigitsErrorMessageResId)
                    false
                }
                else -> {
                    true
                }
            }
        } ?: run { false }
    }
}
