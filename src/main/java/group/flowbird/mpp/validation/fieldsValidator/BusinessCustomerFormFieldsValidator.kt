/*
 * Builds the validation rules for a business customer form. It creates one input validator for
 * each field layout that is passed in and skips null layouts. The validator chosen for
 * identification, VAT and zip code fields depends on the favourite country's validation model and
 * on whether the default favourite country is a US code. validate() first checks the optional
 * vehicle count validator and then runs the list validators in insertion order. The date of birth
 * and gender validators also stay in their own fields so they can be checked on their own. The
 * first init block must run before the second, because the second reads the injected repository.
 */
package group.flowbird.mpp.validation.fieldsValidator

import android.content.Context
import android.text.InputType
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.ValidationModel
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.getCountryValidation
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.validation.Validator
import group.flowbird.mpp.validation.inputLayout.AlphanumericValidator
import group.flowbird.mpp.validation.inputLayout.CocTextInputValidator
import group.flowbird.mpp.validation.inputLayout.EmptyInputLayoutValidator
import group.flowbird.mpp.validation.inputLayout.PersonalNameFieldValidator
import group.flowbird.mpp.validation.inputLayout.SpecificCompanyIdentificationNumberValidator
import group.flowbird.mpp.validation.inputLayout.TextAlphaNumericValidator
import group.flowbird.mpp.validation.inputLayout.TextInputLayoutValidator
import group.flowbird.mpp.validation.inputLayout.USCountryZipCodeFieldValidator
import group.flowbird.mpp.validation.inputLayout.VatTextInputValidator
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import javax.inject.Inject

class BusinessCustomerFormFieldsValidator(
    context: Context,
    uiParams : UiParams,
    companyNameTextInputField: TextInputLayout?,
    identificationNumberTextInputField: TextInputLayout?,
    vatNumberTextInputField: TextInputLayout?,
    addressTextInputField: TextInputLayout?,
    zipCodeTextInputField: TextInputLayout?,
    cityTextInputField: TextInputLayout?,
    firstNameTextInputField: TextInputLayout?,
    lastNameTextInputField: TextInputLayout?,
    dateOfBirthInputField: TextInputLayout?,
    genderPickInputField: TextInputLayout?,
    numberOfVehicleInputField: TextInputLayout?,
    coroutineScope: LifecycleCoroutineScope
) : Validator {

    /**
     * This is filled by the root component in the first init block. If rootComponent is null,
     * reading it in the next init block throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var flowbirdRepository: FlowbirdRepository

    /**
     * Kotlin runs initializers and init blocks in declaration order, so this injection happens
     * before the second init block uses flowbirdRepository.
     */
    init {
        ApplicationParkeon.rootComponent?.inject(this)
    }

    /**
     * The list order follows the order of the blocks in init. That order decides which validator
     * runs first in validate() and which field requestFocusToFirstErrorField() focuses.
     */
    val validators = mutableListOf<TextInputLayoutValidator>()
    private var dateOfBirthValidator: EmptyInputLayoutValidator? = null
    private var genderValidator: EmptyInputLayoutValidator? = null
    /**
     * This validator is kept out of validators, so only validate() checks it and the focus helper
     * never selects it.
     */
    private var numberOfVehicleValidator: AlphanumericValidator? = null

    /**
     * It is false by default, so a failing vehicle count does not stop validate() until a caller
     * sets this to true.
     */
    var isValidateNumberOFVehicle: Boolean = false

    init {

        // This can be null when the country has no validation model. In that case coc and vat are
        // null, and both factory methods fall back to TextAlphaNumericValidator.
        val countryCodeCountryValidationModel = context.getCountryValidation(
            ParkeonUtils.getFavouriteCountryCode(flowbirdRepository.accountRepository,uiParams)
        )

        companyNameTextInputField?.let {
            validators.add(
                EmptyInputLayoutValidator(
                    context,
                    it,
                    R.string.company_name_error,
                    coroutineScope
                )
            )
        }

        identificationNumberTextInputField?.let {
            validators.add(
                createIdentificationValidator(
                    context,
                    it,
                    countryCodeCountryValidationModel?.coc,
                    coroutineScope
                )
            )
        }

        vatNumberTextInputField?.let {
            validators.add(
                createVatValidator(
                    context,
                    it,
                    countryCodeCountryValidationModel?.vat,
                    coroutineScope
                )
            )
        }

        addressTextInputField?.let {
            validators.add(
                EmptyInputLayoutValidator(
                    context,
                    it,
                    R.string.address_error,
                    coroutineScope,
                    true
                )
            )
        }

        zipCodeTextInputField?.let {
            // The US branch uses two messages, one for an empty zip code and one for a badly
            // formatted one. Other countries use a single zip code error on an alphanumeric check.
            if (ParkeonUtils.isUSCountryCode(uiParams.defaultFavouriteCountry)) {
                validators.add(
                    USCountryZipCodeFieldValidator(
                        context,
                        it,
                        R.string.commons_registration_form_enter_zip_code,
                        R.string.invalid_zip_code_us_format,
                        coroutineScope
                    )
                )
            } else {
                validators.add(
                    AlphanumericValidator(
                        context,
                        it,
                        R.string.zip_code_error,
                        coroutineScope,
                        true
                    )
                )
            }
        }

        cityTextInputField?.let {
            validators.add(
                EmptyInputLayoutValidator(
                    context,
                    it,
                    R.string.city_name_error,
                    coroutineScope,
                    true
                )
            )
        }

        firstNameTextInputField?.let {
            validators.add(
                PersonalNameFieldValidator(
                    context,
                    it,
                    R.string.first_name_field_error,
                    coroutineScope,
                    true
                )
            )
        }

        lastNameTextInputField?.let {
            validators.add(
                PersonalNameFieldValidator(
                    context,
                    it,
                    R.string.last_name_field_error,
                    coroutineScope,
                    true
                )
            )
        }

        dateOfBirthInputField?.let {
            val dateValidator = EmptyInputLayoutValidator(
                context,
                it,
                R.string.dob_error_message,
                coroutineScope,
            )
            // The same instance is kept here and added to the list, so validate() and
            // validateDayOfBirthInputField() act on one validator.
            dateOfBirthValidator = dateValidator
            validators.add(dateValidator)
        }

        genderPickInputField?.let {
            val genderValidatorLocal = EmptyInputLayoutValidator(
                context,
                it,
                R.string.gender_error_message,
                coroutineScope
            )
            // This field shares its instance with the list, as the date of birth validator does,
            // so validateGenderInputField() can re-check it alone.
            genderValidator = genderValidatorLocal
            validators.add(genderValidatorLocal)
        }

        numberOfVehicleInputField?.let {
            numberOfVehicleValidator =  AlphanumericValidator(
                    context,
                    it,
                    R.string.commons_vehicle_number_error,
                    coroutineScope
                )
        }

    }

    /**
     * The validator type comes from the country's coc model. If the model has isSpecific set to
     * true, the result is SpecificCompanyIdentificationNumberValidator. If isSpecific is false or
     * null, the result is CocTextInputValidator built with the model. If there is no model, the
     * result is TextAlphaNumericValidator.
     */
    private fun createIdentificationValidator(
        context: Context,
        textInputField: TextInputLayout,
        validationModel: ValidationModel?,
        coroutineScope: LifecycleCoroutineScope
    ): TextInputLayoutValidator {
        return if (validationModel != null) {
            if (validationModel.isSpecific == true) {
                // The input type is only changed in the specific case, and only when the layout
                // has an editText. Otherwise the keyboard settings stay as they are.
                textInputField.editText?.inputType =
                    InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_CLASS_TEXT
                SpecificCompanyIdentificationNumberValidator(
                    context,
                    textInputField,
                    coroutineScope,
                    true
                )
            } else {
                CocTextInputValidator(
                    context,
                    textInputField,
                    true,
                    validationModel,
                    coroutineScope
                )
            }
        } else {
            TextAlphaNumericValidator(context, textInputField, coroutineScope, true)
        }
    }

    /**
     * This works like the identification factory without a special case. A non-null vat model
     * gives VatTextInputValidator, and a null model gives TextAlphaNumericValidator.
     */
    private fun createVatValidator(
        context: Context,
        textInputField: TextInputLayout,
        validationModel: ValidationModel?,
        coroutineScope: LifecycleCoroutineScope
    ): TextInputLayoutValidator {
        return if (validationModel != null) {
            VatTextInputValidator(context, textInputField, true, validationModel, coroutineScope)
        } else {
            TextAlphaNumericValidator(context, textInputField, coroutineScope, true)
        }
    }

    /**
     * This relies on hasError() state left by an earlier validate(). It focuses the first failing
     * field in list order and does nothing if no field has an error.
     */
    fun requestFocusToFirstErrorField() {
        validators.firstOrNull { it.hasError() }?.editText?.requestFocus()
    }

    override suspend fun validate(onErrorAction: ((ParkeonApiError) -> Unit)?): Boolean {
        // The vehicle count field is always validated, but its result only counts when isValidateNumberOFVehicle is set
        val isNumberOfVehicleValid = if (numberOfVehicleValidator != null) {
            // Example: if validate() returns false while the flag is false, takeIf gives null and
            // the value becomes true. If the flag is true, the false result stands.
            numberOfVehicleValidator?.validate()?.takeIf { isValidateNumberOFVehicle } ?: true
        } else {
            true
        }
        // An invalid vehicle count returns before any list validator runs, so the other fields are
        // not checked in that call.
        if(!isNumberOfVehicleValid){
            return  false
        }else{
            // all() stops at the first false, so the validators after the first failing field are
            // not run in this call.
            return validators.all { it.validate() }
        }
    }

    suspend fun validateDayOfBirthInputField():Boolean{
        // This returns true when the form has no date of birth field.
        return dateOfBirthValidator?.validate()?:true
    }

    suspend fun validateGenderInputField():Boolean{
        return genderValidator?.validate()?:true
    }
}
