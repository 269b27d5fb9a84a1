package group.flowbird.mpp.validation.inputLayout

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.textfield.TextInputLayout
import java.util.regex.Pattern

/**
 * PersonalNameFieldValidator is a specific AlphanumericValidator that validates a personal name input layout.
 */
class PersonalNameFieldValidator(
    context: Context,
    textInputLayout: TextInputLayout?,
    emptyValueErrorMessageResId: Int,
    coroutineScope: LifecycleCoroutineScope,
    afterFocusChangeValidation: Boolean,
) : AlphanumericValidator(
    context,
    textInputLayout,
    emptyValueErrorMessageResId,
    coroutineScope,
    afterFocusChangeValidation
) {

    /**
     * Either a letter or digit at both ends with hyphens, apostrophes and spaces allowed between,
     * as in "O'Neil", or any run of those characters alone.
     */
    override val pattern: Pattern = Pattern.compile("^([A-ZÀ-ȕa-zà-ȕ0-9]+[A-ZÀ-ȕa-zà-ȕ0-9\\-'‘’ ]*[A-ZÀ-ȕa-zà-ȕ0-9]+)|([A-ZÀ-ȕa-zà-ȕ0-9\\-'‘’ ]+)$") //Matching names and street names allowing special chars and spaces in person field name (first and last). Apostrophes are allowed

    companion object
}
