/*
 * Reuses the alphanumeric validator unchanged except for its pattern, which this class replaces
 * with an address-specific regular expression.
 */
package group.flowbird.mpp.validation.inputLayout

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.textfield.TextInputLayout
import java.util.regex.Pattern

class AddressFieldValidator(context: Context,
                            textInputLayout: TextInputLayout?,
                            emptyValueErrorMessageResId: Int,
                            coroutineScope: LifecycleCoroutineScope,
                            afterFocusChangeValidation: Boolean
) : AlphanumericValidator(context,
        textInputLayout,
        emptyValueErrorMessageResId,
        coroutineScope,
        afterFocusChangeValidation) {

    /**
     * Anchored at both ends, so the whole value must match. It allows ASCII letters, the two
     * listed Unicode ranges, digits, whitespace and commas. Because of the star, an empty value
     * also matches. A period fails, so "12 Main St." is rejected.
     */
    private val addressPattern: Pattern = Pattern.compile("^[A-Z\u00c0-\u0214a-z\u00e0-\u02150-9\\s,]*$")

    override val pattern: Pattern
        get() = addressPattern
}
