/*
 * Rejects a field whose text is blank and shows the configured message on the layout.
 * @JvmOverloads lets Java callers omit afterFocusChangeValidation, which then defaults to true.
 */
package group.flowbird.mpp.validation.inputLayout

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError

@StabilityInferred(parameters = 0)
open class EmptyInputLayoutValidator @JvmOverloads constructor(
    context: Context,
    textInputLayout: TextInputLayout?,
    var emptyValueErrorMessageResId: Int,
    coroutineScope: LifecycleCoroutineScope,
    afterFocusChangeValidation: Boolean = true
) : TextInputLayoutValidator(context, textInputLayout, coroutineScope, afterFocusChangeValidation) {

    override suspend fun validate(onErrorAction: ((ParkeonApiError) -> Unit)?): Boolean {
        // Set error to null
        textInputLayout?.error = null

        // Check if it is not blank
        val isValueValid = editText?.text?.isNotBlank() ?: false

        if (!isValueValid) {
            // emptyValueErrorMessageResId is a var read here, so changing it after construction
            // changes the shown message.
            textInputLayout?.error = getResourceString(emptyValueErrorMessageResId)
        }

        return isValueValid
    }
}
