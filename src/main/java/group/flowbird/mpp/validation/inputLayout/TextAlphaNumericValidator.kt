package group.flowbird.mpp.validation.inputLayout

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import java.util.regex.Pattern

/**
 * TextAlphaNumericValidator is a specific TextInputLayoutValidator that validates a alphanumeric input layout.
 * [afterFocusChangeValidation] : true if the validation is triggered after a focus change, false otherwise
 * [coroutineScope] : the coroutine scope to use for the validation
 */
open class TextAlphaNumericValidator(
    context: Context,
    textInputLayout: TextInputLayout?,
    coroutineScope: LifecycleCoroutineScope,
    afterFocusChangeValidation: Boolean,
) : TextInputLayoutValidator(context, textInputLayout, coroutineScope, afterFocusChangeValidation) {

    /**
     * Letters, including the À-ȕ accented ranges, and digits only; spaces and punctuation fail, so
     * "Saint Jean" is rejected. Subclasses can override it.
     */
    protected open val pattern: Pattern = Pattern.compile("^[A-ZÀ-ȕa-zà-ȕ0-9]*$")

    override suspend fun validate(onErrorAction: ((ParkeonApiError) -> Unit)?): Boolean {
        var isValid = true

        textInputLayout?.error = null
        val postOffice = editText?.text.toString()

        // An empty field passes; only non-empty text is matched against the pattern.
        if (postOffice.isNotEmpty() && !pattern.matcher(postOffice).matches()) {
            isValid = false
            textInputLayout?.error = getResourceString(R.string.LBLPARCHECKA)
        }
        return isValid
    }
}
