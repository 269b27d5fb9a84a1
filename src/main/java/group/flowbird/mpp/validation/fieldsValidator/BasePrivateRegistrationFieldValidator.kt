/*
 * Extends registration field validation with an optional password field. The password is checked
 * and focused before the inherited phone and email fields. A password validator is created only
 * when a password layout is given, so screens without one behave exactly like the base class.
 */
package group.flowbird.mpp.validation.fieldsValidator

import android.content.Context
import android.widget.EditText
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.validation.inputLayout.PasswordInputLayoutValidator
import group.flowbird.mpp.views.viewFields.PasswordTextInputLayout

open class BasePrivateRegistrationFieldValidator(
    context: Context,
    passwordInputLayout: PasswordTextInputLayout?,
    emailInputLayout: TextInputLayout?,
    phoneInputLayout: TextInputLayout?,
    coroutineScope: LifecycleCoroutineScope,
    customEmptyPhoneErrorResId: Int?
) : BaseRegistrationFieldValidator(
    context,
    emailInputLayout,
    phoneInputLayout,
    coroutineScope,
    customEmptyPhoneErrorResId
) {
    /**
     * Stays null when no password layout is supplied. Every password check below then falls
     * through to the base class.
     */
    private var passwordValidator: PasswordInputLayoutValidator? =
        passwordInputLayout?.let { PasswordInputLayoutValidator(context, it, coroutineScope, true) }

    override fun getFirstErrorEditText(): EditText? {
        // Giving the password first priority means that, with both password and email in error,
        // focus goes to the password.
        return if (passwordValidator?.hasError() == true) {
            passwordValidator?.editText
        } else {
            super.getFirstErrorEditText()
        }
    }

    override suspend fun validate(onErrorAction: ((ParkeonApiError) -> Unit)?): Boolean {
        // A null validator gives null, not false, so a missing password field never blocks
        // validation.
        if (passwordValidator?.validate() == false) {
            return false
        }
        return super.validate(onErrorAction)
    }
}
