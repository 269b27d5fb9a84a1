/*
 * Validates two invoice annotation rows, each a label plus a value in a text input layout. The
 * form passes when at least one row has both fields filled after trimming, and any other row is
 * either fully filled or fully blank. The full validate clears all four errors and then runs the
 * per-field empty validators. The single-field validate checks one layout and then reuses
 * checkPairsConsistent for the row rule. Both paths use &&, so validators after the first failure
 * are not called.
 */
package group.flowbird.mpp.validation.fieldsValidator

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.validation.Validator
import group.flowbird.mpp.validation.inputLayout.EmptyInputLayoutValidator

class InvoiceAnnotationValidator(
    context: Context,
    val labelInput1: TextInputLayout,
    val valueInput1: TextInputLayout,
    val labelInput2: TextInputLayout,
    val valueInput2: TextInputLayout,
    coroutineScope: LifecycleCoroutineScope
) : Validator {

    /**
     * One empty-check validator per layout; label layouts share label_is_required and value
     * layouts share value_is_required.
     */
    private var labelValidator1 =
        EmptyInputLayoutValidator(context, labelInput1, R.string.label_is_required, coroutineScope)
    private var valueValidator1 =
        EmptyInputLayoutValidator(context, valueInput1, R.string.value_is_required, coroutineScope)
    private var labelValidator2 =
        EmptyInputLayoutValidator(context, labelInput2, R.string.label_is_required, coroutineScope)
    private var valueValidator2 =
        EmptyInputLayoutValidator(context, valueInput2, R.string.value_is_required, coroutineScope)

    private fun clearErrors() {
        labelInput1.error = null
        valueInput1.error = null
        labelInput2.error = null
        valueInput2.error = null
    }

    /**
     * Applies the row rule without touching the layouts. Returns false when every field is blank
     * or a row is half filled. For example, label1 "Fee" with value1 "" and row 2 blank gives both
     * pairs invalid, so the else branch is taken.
     */
    private fun checkPairsConsistent(): Boolean {
        val label1 = labelInput1.editText?.text?.toString()?.trim()
        val value1 = valueInput1.editText?.text?.toString()?.trim()
        val label2 = labelInput2.editText?.text?.toString()?.trim()
        val value2 = valueInput2.editText?.text?.toString()?.trim()

        val pair1Valid = label1.isNotNullOrEmpty() && value1.isNotNullOrEmpty()
        val pair2Valid = label2.isNotNullOrEmpty() && value2.isNotNullOrEmpty()

        return when {
            pair1Valid && pair2Valid -> true // Case A: both filled
            // An incomplete row must be completely blank; whitespace-only text counts as blank
            // because of the trim.
            !pair1Valid && pair2Valid -> label1.isNullOrEmpty() && value1.isNullOrEmpty() // Case B: only pair 2
            pair1Valid && !pair2Valid -> label2.isNullOrEmpty() && value2.isNullOrEmpty() // Case C: only pair 1
            else -> false // Neither pair is valid
        }
    }

    override suspend fun validate(onErrorAction: ((ParkeonApiError) -> Unit)?): Boolean {
        // Errors are cleared first so messages from an earlier run do not remain on a row whose
        // validators this call skips.
        clearErrors()

        val label1 = labelInput1.editText?.text?.toString()?.trim()
        val value1 = valueInput1.editText?.text?.toString()?.trim()
        val label2 = labelInput2.editText?.text?.toString()?.trim()
        val value2 = valueInput2.editText?.text?.toString()?.trim()

        val pair1Valid = label1.isNotNullOrEmpty() && value1.isNotNullOrEmpty()
        val pair2Valid = label2.isNotNullOrEmpty() && value2.isNotNullOrEmpty()

        return when {
            // Case A: Both pairs filled - validate all fields
            pair1Valid && pair2Valid -> {
                labelValidator1.validate() &&
                valueValidator1.validate() &&
                labelValidator2.validate() &&
                valueValidator2.validate()
            }
            // Case B: Only pair 1 filled - validate pair 1 only
            pair1Valid && !pair2Valid -> {
                // && binds tighter than ||, so row 2 passes when fully blank and otherwise both of
                // its validators run. For example, label2 "PO" with value2 "" is not blank, so
                // labelValidator2 and valueValidator2 decide the result.
                labelValidator1.validate() &&
                valueValidator1.validate() &&
                (label2.isNullOrEmpty() && value2.isNullOrEmpty() ||
                    labelValidator2.validate() && valueValidator2.validate())
            }
            // Case C: Only pair 2 filled - validate pair 2 only
            !pair1Valid && pair2Valid -> {
                labelValidator2.validate() &&
                valueValidator2.validate() &&
                (label1.isNullOrEmpty() && value1.isNullOrEmpty() ||
                    labelValidator1.validate() && valueValidator1.validate())
            }
            // Neither pair is valid
            else -> false
        }
    }

    /**
     * Checks one layout without clearing errors. Layouts are matched by equality against the four
     * properties; any other layout passes the field step but still goes through the row-rule
     * check.
     */
    suspend fun validate(textInputLayout: TextInputLayout): Boolean {
        // First, validate the individual field
        val fieldValid = when (textInputLayout) {
            labelInput1 -> labelValidator1.validate()
            valueInput1 -> valueValidator1.validate()
            labelInput2 -> labelValidator2.validate()
            valueInput2 -> valueValidator2.validate()
            else -> true
        }

        if (!fieldValid) return false

        // Then check if the pair consistency is valid
        return checkPairsConsistent()
    }
}
