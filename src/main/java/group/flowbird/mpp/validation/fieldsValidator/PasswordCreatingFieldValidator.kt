/*
 * Adapts an optional password input layout validator to the shared Validator interface. The
 * validator is built lazily on the first validate call, and a missing context or field makes the
 * check pass instead.
 */
package group.flowbird.mpp.validation.fieldsValidator

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.validation.Validator
import group.flowbird.mpp.validation.inputLayout.PasswordInputLayoutValidator

internal open class PasswordCreatingFieldValidator(
    context: Context?,
    passwordTextInputField: TextInputLayout?,
    coroutineScope: LifecycleCoroutineScope
) : Validator {

    // Created only when both the context and the input field are present
    private val validator: Lazy<PasswordInputLayoutValidator?> = lazy {
        // Both values must be non-null. If either is null, the lazy value stays null for the
        // object's whole lifetime and is not retried.
        if (context != null && passwordTextInputField != null) {
            PasswordInputLayoutValidator(context, passwordTextInputField, coroutineScope, true)
        } else {
            null
        }
    }

    private val passwordValidator: PasswordInputLayoutValidator?
        get() = validator.value

    override suspend fun validate(onErrorAction: ((ParkeonApiError) -> Unit)?): Boolean {
        // A null validator yields true, so a form without this field is never blocked by it.
        return passwordValidator?.validate() ?: true
    }
}
