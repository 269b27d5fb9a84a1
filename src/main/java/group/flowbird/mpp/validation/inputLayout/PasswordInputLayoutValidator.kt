package group.flowbird.mpp.validation.inputLayout

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import java.util.regex.Pattern

/**
 * PasswordInputLayoutValidator is a specific TextInputLayoutValidator that validates a password input layout.
 */
open class PasswordInputLayoutValidator(
    context: Context,
    textInputLayout: TextInputLayout?,
    coroutineScope: LifecycleCoroutineScope,
    afterFocusChangeValidation: Boolean,
) : TextInputLayoutValidator(context, textInputLayout, coroutineScope, afterFocusChangeValidation) {

    private val upperCaseRegex = "(\\p{Upper})"
    private val digitRegex = "[0-9]"
    private val lowerCaseRegex = "(\\p{Lower})"
    private val specialCharRegex = "[\\^<>{}\"|;:.,~!?@#$%=&*/\\]()\\[¿§«»ω⊙¤°℃℉€¥£¢¡®©_\\-+ ]"
    /**
     * Matches one character followed by two copies of it: "xaaay" is rejected, "xaay" is not.
     */
    private val repeatedCharRegex = "(.)\\1{2}"

    //Check password requirements:
    // 1) no 3-char repetition
    // 2) no forbidden char
    // 3) must have at least 3 char type within (number - upper - lower - special)
    private fun meetsComplexityRules(pass: String): Boolean {
        if (pass.length < 8) return false
        if (Pattern.compile(repeatedCharRegex).matcher(pass).find()) return false

        // For forbidden char check, we do a REGEX difference of our input and remove all allowed characters. We test if nothing left for a positive
        var str = pass.replace(digitRegex.toRegex(), "")
        str = str.replace(upperCaseRegex.toRegex(), "")
        str = str.replace(lowerCaseRegex.toRegex(), "")
        str = str.replace(specialCharRegex.toRegex(), "")
        if (str.isNotEmpty()) return false

        var counter = 0
        // At least three of the four classes are needed: "abcdefg1" has two and fails, "abcdefG1"
        // has three and passes.
        val matchRulesRegexs = arrayOf(digitRegex, specialCharRegex, lowerCaseRegex, upperCaseRegex)
        for (rule in matchRulesRegexs) {
            if (Pattern.compile(rule).matcher(pass).find()) counter++
        }
        if (counter < 3) return false
        return true
    }

    override suspend fun validate(onErrorAction: ((ParkeonApiError) -> Unit)?): Boolean {
        var isValid = true
        textInputLayout?.error = null
        val password = editText?.text.toString()

        when {
            password.isEmpty() -> {
                textInputLayout?.error = getResourceString(R.string.LBLPAREMAIL)
                isValid = false
            }
            else -> {
                if (password.length > 128) {
                    textInputLayout?.error = getResourceString(R.string.Maximum_Length_Exceeded)
                    isValid = false
                }
                // Runs even after the length check fails, so a password that is too long and too
                // simple ends up showing only the complexity message.
                if (!meetsComplexityRules(password)) {
                    textInputLayout?.error = getResourceString(R.string.LBLPAREPASS)
                    isValid = false
                }
            }
        }
        return isValid
    }
}
