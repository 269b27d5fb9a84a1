/*
 * Checks a password change by combining two checks: one of the current password against the stored
 * value passed in, and one of the new password. The result is true only when both pass. Both
 * validators are created in the constructor.
 */
package group.flowbird.mpp.validation.fieldsValidator

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.validation.Validator
import group.flowbird.mpp.validation.inputLayout.CurrentPasswordInputLayoutValidator
import group.flowbird.mpp.validation.inputLayout.PasswordInputLayoutValidator

internal class PasswordModifyingFieldValidator(
    context: Context,
    storedPassw: String?,
    currentPassLayout: TextInputLayout?,
    newPasswordLayout: TextInputLayout?,
    coroutineScope: LifecycleCoroutineScope
) : Validator {
    private val currentPasswordValidator: CurrentPasswordInputLayoutValidator = CurrentPasswordInputLayoutValidator(context, storedPassw, currentPassLayout, coroutineScope, true)
    private val newPasswordValidator: PasswordInputLayoutValidator = PasswordInputLayoutValidator(context, newPasswordLayout, coroutineScope, true)

    override suspend fun validate(onErrorAction: ((ParkeonApiError) -> Unit)?): Boolean {
        // Both results are stored before they are combined, so the new-password check runs even
        // when the current-password check fails. Combining the calls directly with && would skip
        // the second one.
        val isCurrentValidated = currentPasswordValidator.validate()
        val isNewPasswordValidated = newPasswordValidator.validate()
        return isCurrentValidated && isNewPasswordValidated
    }
}
