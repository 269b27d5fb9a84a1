/*
 * Validates the optional email and phone fields of a registration form. It also moves focus to the
 * first field in error. Each validator exists only if its input layout was passed in, and an
 * absent validator counts as passing. validate() runs the phone check before the email check, and
 * getFirstErrorEditText() decides the focus order that subclasses may extend.
 */
package group.flowbird.mpp.validation.fieldsValidator

import android.app.Activity
import android.content.Context
import android.widget.EditText
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.textfield.TextInputLayout
import com.google.i18n.phonenumbers.Phonenumber
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.validation.Validator
import group.flowbird.mpp.validation.inputLayout.MailInputLayoutValidator
import group.flowbird.mpp.validation.validator.PhoneValidator
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

open class BaseRegistrationFieldValidator(
    private val context: Context,
    emailInputLayout: TextInputLayout?,
    phoneInputLayout: TextInputLayout?,
    coroutineScope: LifecycleCoroutineScope,
    customEmptyPhoneErrorResId: Int?
) : Validator {
    /**
     * Read when choosing focus, so an email error is ignored if the UI hides the email field.
     */
    protected val uiParams: UiParams = UiParamsPresenter().uiParams
    private val emailValidator: MailInputLayoutValidator? =
        emailInputLayout?.let { MailInputLayoutValidator(context, it, coroutineScope, true) }
    private val phoneValidator: PhoneValidator? = phoneInputLayout?.let { PhoneValidator(context, it, coroutineScope, true, customEmptyPhoneErrorResId) }

    @Suppress("unused")
    fun getPhoneValidator(): PhoneValidator? {
        return phoneValidator
    }

    fun getPhoneNumber(): Phonenumber.PhoneNumber? {
        return phoneValidator?.phoneNumber
    }

    fun getEmailValidator(): MailInputLayoutValidator? {
        return emailValidator
    }

    /**
     * Re-runs phone validation only when a phone number is already held. An empty phone field is
     * left untouched.
     */
    suspend fun updateCountryCode() {
        getPhoneNumber()?.let {
            phoneValidator?.validate()
        }
    }

    /**
     * Checks short-circuit: if the phone fails, the email is not validated during this call. The
     * error callback is not invoked here.
     */
    override suspend fun validate(onErrorAction: ((ParkeonApiError) -> Unit)?): Boolean {
        if (phoneValidator?.validate() == false) {
            return false
        }
        if (emailValidator?.validate() == false) {
            return false
        }
        return true
    }

    fun requestFocusToFirstErrorField() {
        val firstEditTextInError = getFirstErrorEditText()
        if (firstEditTextInError != null) {
            firstEditTextInError.requestFocus()
            // Placing the cursor at the end of the existing text lets the user keep typing where
            // the input stopped.
            firstEditTextInError.setSelection(firstEditTextInError.text.length)
        } else {
            // With no field in error, focus is cleared from the activity's current view, and only
            // when the context is an Activity.
            clearActivityFocus()
        }
    }

    protected fun hasCurrentErrors(): Boolean {
        // An absent validator counts as having no error.
        return emailValidator?.hasError() == true || phoneValidator?.hasError() == true
    }

    private fun clearActivityFocus() {
        if (context is Activity) {
            context.currentFocus?.clearFocus()
        }
    }

    protected open fun getFirstErrorEditText(): EditText? {
        // The email field wins over phone only when email visibility is enabled. Otherwise a phone
        // error, if any, is chosen.
        return if (emailValidator?.hasError() == true && uiParams.isEmailVisibilityEnabled) {
            emailValidator?.editText
        } else if (phoneValidator?.hasError() == true) {
            phoneValidator?.editText
        } else {
            null
        }
    }
}
