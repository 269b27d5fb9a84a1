/*
 * Adds an optional password check on top of the email and phone checks of the base registration
 * validator. validate() checks the password first and then the base fields, returning false at the
 * first failure. getFirstErrorEditText() prefers the base class's error field and only then the
 * password field.
 */
package group.flowbird.mpp.validation.fieldsValidator

import android.content.Context
import android.widget.EditText
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.validation.inputLayout.PasswordInputLayoutValidator
import group.flowbird.mpp.views.viewFields.PasswordTextInputLayout

class BusinessRegistrationFieldValidator(
    context: Context,
    emailInputField: TextInputLayout?,
    phoneInputField: TextInputLayout?,
    coroutineScope: LifecycleCoroutineScope,
    passwordInputField: PasswordTextInputLayout?,
    customEmptyPhoneErrorResId: Int?,
) : BaseRegistrationFieldValidator(
    context,
    emailInputField,
    phoneInputField,
    coroutineScope,
    customEmptyPhoneErrorResId

) {

    /**
     * This stays null when no password layout is given, and then it never blocks validation.
     */
    private var passwordValidator: PasswordInputLayoutValidator? = null

    init {
        passwordInputField?.let {
            passwordValidator = PasswordInputLayoutValidator(
                context,
                it,
                coroutineScope,
                true
            )
        }
    }

    /**
     * The password field is returned only when the base fields have no error and the password
     * validator has one.
     */
    override fun getFirstErrorEditText(): EditText? {
        super.getFirstErrorEditText()?.let {
            return it
        }

        return passwordValidator?.let { validator ->
            if (validator.hasError()) {
                validator.editText
            } else {
                null
            }
        }

    }

    /**
     * A failed password check returns false before the base validate runs, so onErrorAction is not
     * passed on in that case.
     */
    override suspend fun validate(onErrorAction: ((ParkeonApiError) -> Unit)?): Boolean {
        (passwordValidator?.validate() ?: true).let { if (!it) return false }
        super.validate(onErrorAction).let { if (!it) return false }
        return true
    }

}
