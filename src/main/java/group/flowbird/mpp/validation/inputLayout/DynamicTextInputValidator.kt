/*
 * Base for validators whose rules come from a ValidationModel. The model's regex list is compiled
 * once in init. validate checks blank input against isMandatory and checks other input against
 * those patterns. Subclasses only supply the resource ids for the empty and invalid messages.
 */
package group.flowbird.mpp.validation.inputLayout

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.model.ValidationModel
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import java.util.regex.Pattern

@StabilityInferred(parameters = 0)
abstract class DynamicTextInputValidator(
    context: Context,
    textInputLayout: TextInputLayout?,
    afterFocusChangeValidation: Boolean,
    coroutineScope: LifecycleCoroutineScope,
    private val validationModel: ValidationModel
) : TextInputLayoutValidator(context, textInputLayout, coroutineScope, afterFocusChangeValidation) {

    private val patterns: MutableList<Pattern> = arrayListOf()

    @get:StringRes
    protected abstract val emptyStringId: Int

    @get:StringRes
    protected abstract val invalidStringId: Int

    init {
        // A null regex list leaves patterns empty, and then any text is accepted. A malformed
        // expression throws here, at construction.
        validationModel.regex?.forEach {
            patterns.add(it.toPattern())
        }
    }

    /**
     * Each pattern must match the whole string, and one match is enough. For example, with
     * "\\d{4}" and "[A-Z]{2}", "1234" and "AB" pass but "12A" fails.
     */
    private fun String.matchesAnyPattern(): Boolean {
        return patterns.any { pattern -> pattern.matcher(this).matches() }
    }

    override suspend fun validate(onErrorAction: ((ParkeonApiError) -> Unit)?): Boolean {
        // Set error to null
        textInputLayout?.error = null

        val editText = editText?.text?.toString() ?: ""

        return when {
            editText.isBlank() && validationModel.isMandatory -> {
                textInputLayout?.error = getResourceString(emptyStringId)
                false
            }
            // Blank optional input passes here, because the mandatory blank case was handled
            // first.
            editText.isBlank() || patterns.isEmpty() || editText.matchesAnyPattern() -> {
                true
            }
            else -> {
                textInputLayout?.error = getResourceString(invalidStringId)
                false
            }
        }
    }
}
