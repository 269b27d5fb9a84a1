/*
 * Validator for a VAT field that passes its ValidationModel on to its base class and supplies two
 * translated message ids, one for an empty value and one for an invalid value.
 */
package group.flowbird.mpp.validation.inputLayout

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.model.ValidationModel

class VatTextInputValidator(
        context: Context,
        textInputLayout: TextInputLayout?,
        afterFocusChangeValidation: Boolean,
        validationModel: ValidationModel,
        coroutineScope: LifecycleCoroutineScope
) : DynamicTextInputValidator(context, textInputLayout, afterFocusChangeValidation, coroutineScope, validationModel) {

    override val emptyStringId: Int
        get() = R.string.generic_form_vat_empty
    override val invalidStringId: Int
        get() = R.string.generic_form_vat_invalid

}
