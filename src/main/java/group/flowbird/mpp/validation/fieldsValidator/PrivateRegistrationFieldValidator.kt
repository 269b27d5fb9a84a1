/*
 * Validates a private-person registration form in two stages. The base class first checks the
 * password, mail and phone layouts, and then this class checks the name, address, zip code, gender
 * and birth-date layouts. The constructor builds one validator per non-null layout and collects
 * them in a set, so absent layouts add nothing and are never checked. The gender and birth-date
 * validators are also kept in their own fields, so the two public methods can re-run just those
 * checks.
 */
package group.flowbird.mpp.validation.fieldsValidator

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.validation.inputLayout.EmptyInputLayoutValidator
import group.flowbird.mpp.validation.inputLayout.PersonalNameFieldValidator
import group.flowbird.mpp.validation.inputLayout.TextInputLayoutValidator
import group.flowbird.mpp.validation.inputLayout.USCountryZipCodeFieldValidator
import group.flowbird.mpp.views.viewFields.PasswordTextInputLayout

internal class PrivateRegistrationFieldValidator(
    context: Context,
    firstNameInputLayout: TextInputLayout?,
    lastNameInputLayout: TextInputLayout?,
    houseNumberInputLayout: TextInputLayout?,
    streetInputLayout: TextInputLayout?,
    cityInputLayout: TextInputLayout?,
    zipCodeInputLayout: TextInputLayout?,
    passwordInputLayout: PasswordTextInputLayout?,
    mailInputLayout: TextInputLayout?,
    phoneInputLayout: TextInputLayout?,
    dateOfBirthLayout: TextInputLayout?,
    genderInputLayout: TextInputLayout?,
    coroutineScope: LifecycleCoroutineScope,
    defaultFavoriteCountry: String = "",
    customEmptyPhoneErrorResId: Int?
) : BasePrivateRegistrationFieldValidator(
    context,
    passwordInputLayout,
    mailInputLayout,
    phoneInputLayout,
    coroutineScope,
    customEmptyPhoneErrorResId
) {

    /**
     * Filled only in init. validate walks this set and stops at the first validator that returns
     * false.
     */
    private val validators: HashSet<TextInputLayoutValidator> = HashSet()
    private var genderValidator: EmptyInputLayoutValidator? = null
    private var dateOfBirthValidator: EmptyInputLayoutValidator? = null

    init {
        // Each optional layout is wrapped only when present. The integer arguments are handed to
        // the validator constructors exactly as given.
        firstNameInputLayout?.let {
            validators.add(
                PersonalNameFieldValidator(
                    context,
                    it,
                    2131952609,
                    coroutineScope,
                    true
                )
            )
        }
        lastNameInputLayout?.let {
            validators.add(
                PersonalNameFieldValidator(
                    context,
                    it,
                    2131952610,
                    coroutineScope,
                    true
                )
            )
        }
        houseNumberInputLayout?.let {
            validators.add(
                EmptyInputLayoutValidator(
                    context,
                    it,
                    2131951662,
                    coroutineScope
                )
            )
        }
        streetInputLayout?.let {
            validators.add(
                EmptyInputLayoutValidator(
                    context,
                    it,
                    2131951701,
                    coroutineScope
                )
            )
        }
        cityInputLayout?.let {
            validators.add(
                EmptyInputLayoutValidator(
                    context,
                    it,
                    2131951696,
                    coroutineScope
                )
            )
        }

        // Zip code is only validated for US countries
        if (zipCodeInputLayout != null && ParkeonUtils.isUSCountryCode(defaultFavoriteCountry)) {
            validators.add(
                USCountryZipCodeFieldValidator(
                    context,
                    zipCodeInputLayout,
                    2131951698,
                    2131956137,
                    coroutineScope
                )
            )
        }
        genderInputLayout?.let {
            // The validator is stored in a field as well as added to the set, so
            // validateGenderInputField can run it alone. The !! that follows cannot fail because
            // the field was assigned just before it.
            genderValidator = EmptyInputLayoutValidator(
                context,
                it,
                2131955330,
                coroutineScope
            )
            validators.add(genderValidator!!)
        }
        dateOfBirthLayout?.let {
            // The same pattern as gender: the field lets validateDayOfBirthInputField run this
            // check on its own.
            dateOfBirthValidator = EmptyInputLayoutValidator(
                context,
                it,
                2131955322,
                coroutineScope
            )
            validators.add(dateOfBirthValidator!!)
        }

    }

    override suspend fun validate(onErrorAction: ((ParkeonApiError) -> Unit)?): Boolean {
        // If a base check fails, the method returns false before any layout owned by this class is
        // validated.
        if (!super.validate(onErrorAction)) {
            return false
        }

        // The remaining validators are not run once one fails. An empty set, meaning every layout
        // was null, passes.
        validators.forEach {
            if (!it.validate()) {
                return false
            }
        }
        return true
    }

    /**
     * Does nothing when no birth-date layout was given. The Boolean result is discarded.
     */
    suspend fun validateDayOfBirthInputField() {
        dateOfBirthValidator?.validate()
    }

    /**
     * Does nothing when no gender layout was given. The Boolean result is discarded.
     */
    suspend fun validateGenderInputField() {
        genderValidator?.validate()
    }
}
