/*
 * Checks a text field against a letters-and-digits pattern and shows errors on the wrapping
 * layout. validate requires a non-empty value that matches the pattern. validateOnlyPattern
 * rejects only non-blank text that fails it, and isMatches reports a match without touching the
 * error. Subclasses can override the pattern and the format message.
 */
package group.flowbird.mpp.validation.inputLayout

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import java.util.regex.Matcher
import java.util.regex.Pattern

@StabilityInferred(parameters = 0)
open class AlphanumericValidator @JvmOverloads constructor(
    context: Context,
    textInputLayout: TextInputLayout?,
    emptyValueErrorMessageResId: Int,
    coroutineScope: LifecycleCoroutineScope,
    afterFocusChangeValidation: Boolean = true
) : EmptyInputLayoutValidator(
    context,
    textInputLayout,
    emptyValueErrorMessageResId,
    coroutineScope,
    afterFocusChangeValidation
) {
    /**
     * Allows ASCII letters, ASCII digits and the two escaped code-point ranges. Because the
     * pattern is anchored and matches() is used, the whole text must match.
     */
    protected open val pattern: Pattern = Pattern.compile("^[A-Z\u00c0-\u0214a-z\u00e0-\u02150-9]*$")

    init {
        this.emptyValueErrorMessageResId = emptyValueErrorMessageResId
    }

    fun isMatches(): Boolean {
        val text = editText?.text ?: return false
        // Blank text returns false before the regex runs, because the * quantifier would otherwise
        // accept an empty string.
        return if (text.isBlank()) false
        else pattern.matcher(text).matches()
    }

    fun validateOnlyPattern(): Boolean {

        // Set error to null
        textInputLayout?.error = null

        // Null or blank text returns true here, so emptiness is left to validate.
        val text = editText?.text

        // Check if it is not null and has the proper pattern
        if (text != null && !text.isBlank()) {
            val matcher: Matcher = pattern.matcher(text)
            if (!matcher.matches()) {
                textInputLayout?.error = getResourceString(getAlphaErrorMessageResId())
                return false
            }
        }

        return true
    }

    protected open fun getAlphaErrorMessageResId(): Int {
        return R.string.error_field_format_invalid
    }

    override suspend fun validate(onErrorAction: ((ParkeonApiError) -> Unit)?): Boolean {
        // Set error to null
        textInputLayout?.error = null

        // Check if it is not empty and has the proper pattern
        return when {
            editText?.text.toString().isEmpty() -> {
                textInputLayout?.error = getResourceString(emptyValueErrorMessageResId)
                false
            }
            // Text of only spaces is not empty, so it reaches this branch and gets the format
            // error; for example, "  " fails the pattern.
            !pattern.matcher(editText?.text.toString()).matches() -> {
                textInputLayout?.error = getResourceString(getAlphaErrorMessageResId())
                false
            }
            else -> true
        }
    }
}
