/*
 * Builds validators for a business customer's company name, chamber of commerce number, VAT
 * number, address, postal code and city, then validates them all at once. Each layout passed to
 * the constructor gets a validator, and missing layouts leave that validator null. The CoC and VAT
 * validators are chosen from the country's validation model. They fall back to an alphanumeric
 * check when no model exists. validate runs every validator so that each field can show its own
 * error, and firstErrorEditText with requestFocusToFirstErrorField picks the first of the four
 * plain fields that has an error.
 */
package group.flowbird.mpp.validation.fieldsValidator

import android.content.Context
import android.text.InputType
import android.widget.EditText
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.model.CountryValidationModel
import group.flowbird.mpp.model.ValidationModel
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.validation.Validator
import group.flowbird.mpp.validation.inputLayout.CocTextInputValidator
import group.flowbird.mpp.validation.inputLayout.EmptyInputLayoutValidator
import group.flowbird.mpp.validation.inputLayout.SpecificCompanyIdentificationNumberValidator
import group.flowbird.mpp.validation.inputLayout.TextAlphaNumericValidator
import group.flowbird.mpp.validation.inputLayout.TextInputLayoutValidator
import group.flowbird.mpp.validation.inputLayout.VatTextInputValidator

/**
 * A null countryValidationModel makes both the CoC and VAT fields use TextAlphaNumericValidator.
 */
class BusinessCustomerFieldValidator(
    context: Context,
    countryValidationModel: CountryValidationModel?,
    companyNameInputField: TextInputLayout?,
    cocTextInputField: TextInputLayout?,
    vatNumberTextInputField: TextInputLayout?,
    addressInputField: TextInputLayout?,
    postalCodeInputField: TextInputLayout?,
    cityInputField: TextInputLayout?,
    coroutineScope: LifecycleCoroutineScope
) : Validator {

    /**
     * These hold different TextInputLayoutValidator subtypes depending on the validation model,
     * and both are set to validate after focus changes.
     */
    private var cocValidator: TextInputLayoutValidator? = null
    private var vatValidator: TextInputLayoutValidator? = null

    /**
     * These four only check for a non-empty value, and they are the only validators
     * firstErrorEditText looks at.
     */
    private var companyNameValidator: EmptyInputLayoutValidator? = null
    private var businessAddressValidator: EmptyInputLayoutValidator? = null
    private var postalCodeValidator: EmptyInputLayoutValidator? = null
    private var businessCityValidator: EmptyInputLayoutValidator? = null


    init {
        // Each field's validator is built only if its layout is non-null. A null layout leaves the
        // validator null, and validate then treats that field as passing.
        cocTextInputField?.let { field ->
            cocValidator = createCocValidator(
                context = context,
                textInputField = field,
                validationModel = countryValidationModel?.coc,
                coroutineScope = coroutineScope
            )
        }

        vatNumberTextInputField?.let { field ->
            vatValidator = createVatValidator(
                context = context,
                textInputField = field,
                validationModel = countryValidationModel?.vat,
                coroutineScope = coroutineScope
            )
        }

        companyNameInputField?.let { textInputLayout ->
            companyNameValidator = EmptyInputLayoutValidator(
                context,
                textInputLayout,
                emptyValueErrorMessageResId = R.string.parkeon_invoice_customer_company_name_invalid_error,
                coroutineScope = coroutineScope
            )
        }

        addressInputField?.let { textInputLayout ->
            businessAddressValidator = EmptyInputLayoutValidator(
                context,
                textInputLayout,
                emptyValueErrorMessageResId = R.string.parkeon_invoice_customer_address_invalid_error,
                coroutineScope = coroutineScope
            )
        }

        postalCodeInputField?.let { textInputLayout ->
            postalCodeValidator = EmptyInputLayoutValidator(
                context,
                textInputLayout,
                emptyValueErrorMessageResId = R.string.parkeon_invoice_customer_postal_name_invalid_error,
                coroutineScope = coroutineScope
            )
        }

        cityInputField?.let { textInputLayout ->
            businessCityValidator =
                EmptyInputLayoutValidator(
                    context,
                    textInputLayout,
                    emptyValueErrorMessageResId = R.string.parkeon_invoice_customer_city_invalid_error,
                    coroutineScope = coroutineScope
                )
        }

    }

    /**
     * Three cases are checked in order. A model with isSpecific == true gets the specific
     * identification number validator. Any other non-null model gets CocTextInputValidator with
     * that model. No model gets the alphanumeric check.
     */
    private fun createCocValidator(
        context: Context,
        textInputField: TextInputLayout,
        validationModel: ValidationModel?,
        coroutineScope: LifecycleCoroutineScope
    ): TextInputLayoutValidator {
        return when {
            // isSpecific is compared with true, so a null or false value falls through to the
            // CocTextInputValidator branch.
            validationModel != null && validationModel.isSpecific == true -> {
                // Turns off keyboard suggestions for this field. If the layout has no EditText,
                // the change is skipped but the validator is still created.
                textInputField.editText?.inputType =
                    InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_CLASS_TEXT

                SpecificCompanyIdentificationNumberValidator(
                    context = context,
                    textInputLayout = textInputField,
                    coroutineScope = coroutineScope,
                    afterFocusChangeValidation = true
                )
            }

            validationModel != null -> {
                CocTextInputValidator(
                    context = context,
                    textInputLayout = textInputField,
                    afterFocusChangeValidation = true,
                    validationModel = validationModel,
                    coroutineScope = coroutineScope
                )
            }

            else -> {
                // Used when the country has no CoC model, so the field is still checked, but only
                // with the alphanumeric rule.
                TextAlphaNumericValidator(
                    context = context,
                    textInputLayout = textInputField,
                    coroutineScope = coroutineScope,
                    afterFocusChangeValidation = true
                )
            }
        }
    }

    /**
     * Unlike the CoC case, the VAT field has no specific variant: a non-null model always selects
     * VatTextInputValidator.
     */
    private fun createVatValidator(
        context: Context,
        textInputField: TextInputLayout,
        validationModel: ValidationModel?,
        coroutineScope: LifecycleCoroutineScope
    ): TextInputLayoutValidator {
        return when {
            validationModel != null -> {
                VatTextInputValidator(
                    context = context,
                    textInputLayout = textInputField,
                    afterFocusChangeValidation = true,
                    validationModel = validationModel,
                    coroutineScope = coroutineScope
                )
            }

            else -> {
                TextAlphaNumericValidator(
                    context = context,
                    textInputLayout = textInputField,
                    coroutineScope = coroutineScope,
                    afterFocusChangeValidation = true
                )
            }
        }
    }

    /**
     * The checks run in the order company name, address, postal code, city. CoC and VAT errors are
     * never considered, so this returns null when only those fields have errors.
     */
    val firstErrorEditText: EditText?
        get() {
            return when {
                companyNameValidator?.hasError() == true -> companyNameValidator?.editText
                businessAddressValidator?.hasError() == true -> businessAddressValidator?.editText
                postalCodeValidator?.hasError() == true -> postalCodeValidator?.editText
                businessCityValidator?.hasError() == true -> businessCityValidator?.editText
                else -> null
            }
        }

    /**
     * Does nothing when firstErrorEditText is null, for example when only the CoC or VAT fields
     * have errors.
     */
    fun requestFocusToFirstErrorField() {
        firstErrorEditText?.requestFocus()
    }

    /**
     * A null validator counts as passing, so with no layouts at all this returns true. For
     * example, an empty company name plus an invalid VAT number runs all six checks and returns
     * false.
     */
    override suspend fun validate(onErrorAction: ((ParkeonApiError) -> Unit)?): Boolean {
        // `or` does not short-circuit, so every field gets validated and shows its error
        return if (
            (companyNameValidator?.validate() == false) or
            (businessAddressValidator?.validate() == false) or
            (postalCodeValidator?.validate() == false) or
            (businessCityValidator?.validate() == false) or
            (cocValidator?.validate() == false) or
            (vatValidator?.validate() == false)
        ) false
        else true

    }
}
