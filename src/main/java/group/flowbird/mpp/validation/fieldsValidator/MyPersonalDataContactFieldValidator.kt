/*
 * Checks whichever personal-data contact fields the screen supplies, skipping any whose layout is
 * null. Validators are built once at construction: PersonalNameFieldValidator for the name fields
 * and the plain empty check for gender and date of birth. validate then runs all of them in turn
 * and combines the results.
 */
package group.flowbird.mpp.validation.fieldsValidator

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.validation.Validator
import group.flowbird.mpp.validation.inputLayout.EmptyInputLayoutValidator
import group.flowbird.mpp.validation.inputLayout.PersonalNameFieldValidator

class MyPersonalDataContactFieldValidator(
    context: Context,
    firstNameInputLayout: TextInputLayout?,
    lastNameInputLayout: TextInputLayout?,
    dateOfBirthLayout: TextInputLayout?,
    genderInputLayout: TextInputLayout?,
    coroutineScope: LifecycleCoroutineScope,
) :Validator {


    /**
     * A null layout leaves its validator null, so that field is never checked.
     */
    private var firstNameValidator: EmptyInputLayoutValidator? =
        firstNameInputLayout?.let { PersonalNameFieldValidator(context, it, R.string.firstname_error, coroutineScope, true) }

    private var lastNameValidator: EmptyInputLayoutValidator? =
        lastNameInputLayout?.let { PersonalNameFieldValidator(context, it, R.string.lastname_error, coroutineScope, true) }

    private var genderValidator: EmptyInputLayoutValidator? =
        genderInputLayout?.let { EmptyInputLayoutValidator(context, it, R.string.gender_error, coroutineScope) }

    private var dateOfBirthValidator: EmptyInputLayoutValidator? =
        dateOfBirthLayout?.let { EmptyInputLayoutValidator(context, it, R.string.date_of_birth_error, coroutineScope) }



    override suspend fun validate(onErrorAction: ((ParkeonApiError) -> Unit)?): Boolean {
        // Every present validator runs with no early return, so each field is checked in one pass.
        // A null validator makes the comparison false, so a missing field never fails the result.
        var result = true

        if (firstNameValidator?.validate() == false) {
            result = false
        }
        if (lastNameValidator?.validate() == false) {
            result = false
        }

        if (genderValidator?.validate() == false) {
            result = false
        }

        if (dateOfBirthValidator?.validate() == false) {
            result = false
        }
        return result
    }
    

}
