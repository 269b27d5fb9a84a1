/*
 * Checks an entered current password against a stored one, after the base password checks pass. A
 * marker in the stored value picks how the entered text is hashed: "{SSHA256}" uses a salt taken
 * from the stored value, "{SHA}" uses ParkeonUtils, and anything else is compared as plain text. A
 * mismatch sets the invalid-current-password error on the layout.
 */
package group.flowbird.mpp.validation.inputLayout

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.utils.HashSHA256Salt
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError

@StabilityInferred(parameters = 0)
class CurrentPasswordInputLayoutValidator(
    context: Context,
    private val storedPassword: String?,
    textInputLayout: TextInputLayout?,
    coroutineScope: LifecycleCoroutineScope,
    afterFocusChangeValidation: Boolean
) : PasswordInputLayoutValidator(
    context = context,
    textInputLayout = textInputLayout,
    coroutineScope = coroutineScope,
    afterFocusChangeValidation = afterFocusChangeValidation,
) {

    private val passwordHasher = HashSHA256Salt()

    private fun extractSalt(storedPassw: String): ByteArray? {
        // Drops the first nine characters, the length of the "{SSHA256}" marker, and asks the
        // hasher for the salt from the rest.
        val substring = storedPassw.substring(9)
        return passwordHasher.getSaltOfBase(substring)
    }

    private fun matchesStoredPassword(): Boolean {
        val editText = textInputLayout?.editText
        editText?.let {
            val passwordText = editText.text.toString()
            // Empty text fails without setting an error here.
            if (passwordText.isEmpty()) {
                return false
            }

            // A null or blank stored password skips the comparison below, so any non-empty entry
            // passes.
            val hasStoredPassword: Boolean =
                storedPassword?.isNullOrBlank()?.not() ?: false
            val hasSHA256SaltPassword: Boolean = storedPassword?.contains("{SSHA256}") ?: false
            val hasSHAPassword: Boolean = storedPassword?.contains("{SHA}") ?: false

            // Hash the entered password the same way as the stored one before comparing
            val hashedPassword: String? = when {
                // The salted marker is checked first, so a value containing both markers is
                // treated as salted. A null salt makes hashedPassword null, which never equals a
                // non-blank stored password, so the entry is rejected.
                hasSHA256SaltPassword -> {
                    val salt = storedPassword?.let { extractSalt(storedPassw = it) }
                    salt?.let { "{SSHA256}" + passwordHasher.getEncodeBase64(passwordText, it) }
                }
                hasSHAPassword -> {
                    ParkeonUtils.getEncryptedPassword(passwordText)
                }
                else -> passwordText
            }

            if (hasStoredPassword && (hashedPassword != storedPassword)) {
                textInputLayout?.error =
                    getResourceString(R.string.error_message_current_password_invalid)
                return false
            }
        }
        // Also reached when the layout has no edit text.
        return true
    }

    override suspend fun validate(onErrorAction: ((ParkeonApiError) -> Unit)?): Boolean {
        val validate = super.validate(onErrorAction)
        // Because of &&, the stored-password check is skipped when the base checks fail, so it
        // cannot replace their error message.
        return validate && matchesStoredPassword()
    }

}
