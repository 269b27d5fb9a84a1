/*
 * Checks that the SSN field is filled in and no longer than 12 characters, so 12 passes and 13
 * fails, with no check on which characters are used. The empty-value message comes from the
 * constructor argument, and focus-change validation is always turned off.
 */
package group.flowbird.mpp.validation.inputLayout

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError

/**
 * SSNValidator is a specific EmptyInputLayoutValidator that validates a ssn input layout.
 */
class SSNValidator (
    context: Context,
    textInputLayout: TextInputLayout?,
    emptyValueErrorMessageResId: Int,
    coroutineScope: LifecycleCoroutineScope
) : EmptyInputLayoutValidator(context, textInputLayout, emptyValueErrorMessageResId, coroutineScope, false) {

    override suspend fun validate(onErrorAction: ((ParkeonApiError) -> Unit)?): Boolean {

        var isValid = true
        textInputLayout?.error = null
        val ssn = editText?.text.toString()

        // Empty is tested first, so at most one error is set per call.
        when{
            ssn.isEmpty() -> {
                textInputLayout?.error = getResourceString(emptyValueErrorMessageResId)
                isValid = false
            }
            ssn.length > 12 -> {
                textInputLayout?.error = getResourceString(R.string.LBLPARMAXSSN)
                isValid = false
            }
        }
        return isValid
    }

    companion object
}
