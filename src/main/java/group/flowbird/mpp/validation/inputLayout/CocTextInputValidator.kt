/*
 * Validates a field whose rules come from a ValidationModel. It sets the keyboard type once when
 * built and supplies the two messages that DynamicTextInputValidator.validate shows for empty and
 * invalid input.
 */
package group.flowbird.mpp.validation.inputLayout

import android.content.Context
import android.text.InputType
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.model.ValidationModel

@StabilityInferred(parameters = 0)
class CocTextInputValidator(
    context: Context,
    textInputLayout: TextInputLayout?,
    afterFocusChangeValidation: Boolean,
    validationModel: ValidationModel,
    coroutineScope: LifecycleCoroutineScope
) : DynamicTextInputValidator(
    context = context,
    textInputLayout = textInputLayout,
    afterFocusChangeValidation = afterFocusChangeValidation,
    coroutineScope = coroutineScope,
    validationModel = validationModel
) {

    init {
        // isOnlyDigits is nullable, so both null and false fall to the text keyboard. The input
        // type only changes the keyboard; the model's regex list still decides validity.
        if (validationModel.isOnlyDigits == true) {
            textInputLayout?.editText?.inputType = InputType.TYPE_CLASS_NUMBER
        } else {
            textInputLayout?.editText?.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        }
    }

    /**
     * Read through getters when validate runs, not during construction.
     */
    override val emptyStringId: Int
        get() = R.string.error_coc_empty

    override val invalidStringId: Int
        get() = R.string.error_coc_invalid
}
