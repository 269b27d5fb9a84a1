/*
 * Keeps a fine number field in the form "<selectedPrefix> <digits>". The first CITY_PREFIX_LENGTH
 * characters are taken as the city prefix and drawn gray with a trailing space. The rest is
 * reduced to digits and spaced by FineLegalIdLastPartFormatter. onTextChanged writes corrected
 * text back into the same EditText, which fires the watcher again, so isUpdating drops the nested
 * call. After rewriting, the cursor is moved by at most one position, or to the end. Every change
 * also tells FineSearchFragment to re-check its find button.
 */
package group.flowbird.mpp.views.util

import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.fragments.more.FineSearchFragment

open class FPSNumberTextWatcher(
    private val fineSearchFragment: FineSearchFragment,
    private val textInputField: TextInputLayout,
    var selectedPrefix: String
) :
    TextWatcher {
    private var isUpdating = false
    private val legalIdFormatter = FineLegalIdLastPartFormatter()
    /**
     * Absolute positions of the inserted spaces in the full text. Digit-part offsets 2, 4, 8, 12
     * plus the 14-character prefix and its space give 17, 19, 23, 27.
     */
    private val spaceIndexes by lazy {
        FineLegalIdLastPartFormatter.lastPartFpsNumberSpacePositions.mapTo(ArrayList()) {
            it + CITY_PREFIX_LENGTH + 1
        }
    }

    private fun moveCursorToEnd(beforePrefixLength: Int) {
        // reformatText passes the index of the first space here, so the cursor moves to the end
        // only when a prefix part was found. If the index is -1 or 0, the cursor set by
        // restoreSelection stays.
        if (beforePrefixLength > 0) {
            val length = textInputField.editText?.text?.length ?: CITY_PREFIX_LENGTH
            try {
                textInputField.editText?.setSelection(length)
            } catch (ex: IndexOutOfBoundsException) {
                val text = textInputField.editText?.text
                textInputField.editText?.setSelection(
                    if (!text.isNullOrEmpty()) {
                        text.length - 1
                    } else {
                        0
                    }
                )
            }
        }
    }

    /**
     * Locates the first space. If it is greater than zero, the text before it is the prefix:
     * it is replaced with the selected prefix and the text is bound to the view again.
     * The cursor is then moved to the end.
     */
    private fun reformatText(originalString: CharSequence) {
        val indexOfSpace = originalString.indexOf(" ")
        setFormattedText(
            if (indexOfSpace > 0)
                originalString.replaceRange(0, indexOfSpace, selectedPrefix)
            else selectedPrefix
        )
        moveCursorToEnd(indexOfSpace)
    }

    private fun buildFormattedText(originalString: CharSequence): SpannableStringBuilder {
        // The cut is always at index 14, whatever the length of selectedPrefix. The separating
        // space falls into legalId and is stripped by locateSpaces along with any other non-digit.
        val legalId = originalString.subSequence(CITY_PREFIX_LENGTH, originalString.length).toString()
        return buildPrefixSpan(selectedPrefix).apply {
            append(legalIdFormatter.locateSpaces(legalId))
        }
    }

    private fun buildPrefixSpan(cityPrefix: String): SpannableStringBuilder {
        val resources = textInputField.resources
        val color = ResourcesCompat.getColor(
            resources,
            group.flowbird.mpp.paysafecard.R.color.gray_color,
            null
        )
        // The trailing space is part of the gray span. SPAN_EXCLUSIVE_EXCLUSIVE keeps the digits
        // appended after it uncolored.
        val spannableStringBuilder = SpannableStringBuilder("$cityPrefix ")
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(color),
            0,
            spannableStringBuilder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableStringBuilder
    }

    private fun setFormattedText(originalString: CharSequence) {
        val text =
            if (originalString.length <= CITY_PREFIX_LENGTH) {
                buildPrefixSpan(selectedPrefix)
            } else {
                buildFormattedText(originalString)
            }
        // Read before setText, because setText moves the selection.
        val beforeSelection = textInputField.editText?.selectionEnd ?: 0
        textInputField.editText?.setText(text, TextView.BufferType.SPANNABLE)
        restoreSelection(textInputField, originalString, text, beforeSelection)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Nothing
    }

    private fun restoreSelection(
        inputField: TextInputLayout,
        beforeText: CharSequence,
        correctedText: SpannableStringBuilder,
        beforeSelection: Int
    ) {
        val originalSelectionStart = beforeText.length
        val correctedLength = correctedText.length
        // Moves the cursor by only one position, whatever the real length change. Typing a third
        // digit turns 18 characters into 19 ("12 3"), so a selection at 18 becomes 19.
        var newSelection: Int = when {
            correctedLength > originalSelectionStart -> {
                beforeSelection + 1
            }
            correctedLength < originalSelectionStart -> {
                beforeSelection - 1
            }
            else -> {
                beforeSelection
            }
        }
        Log.d(
            "FPSNumberTextWatcher",
            "beforeSelection $beforeSelection beforeText $beforeText newSelection $newSelection correctedText $correctedText"
        )
        // If the adjusted position is outside the text, the cursor falls back to the last index
        // minus one, or to 0 on empty text.
        try {
            inputField.editText?.setSelection(newSelection)
        } catch (ex: IndexOutOfBoundsException) {
            val text = inputField.editText?.text
            inputField.editText?.setSelection(
                if (!text.isNullOrEmpty()) {
                    text.length - 1
                } else {
                    0
                }
            )
        }
    }

    override fun onTextChanged(changedText: CharSequence?, start: Int, before: Int, count: Int) {
        changedText?.let {
            if (!isUpdating) {
                isUpdating = true
                Log.d("FPSNumberTextWatcher", "start $start")
                // Checks whether the prefix appears anywhere in the text, not only at its start.
                if (hasNoPrefix(it)) {
                    reformatText(it)
                } else {
                    // A deletion right after an inserted space also removes the character before it
                    if (count == 0 && spaceIndexes.contains(start)) {
                        setFormattedText(it.removeRange(start - 1, start))
                    } else {
                        setFormattedText(it)
                    }
                }
                isUpdating = false
            }
            // Runs outside the isUpdating guard, so it fires for nested changes as well.
            fineSearchFragment.checkFindButtonEnability()
        }
    }

    private fun hasNoPrefix(originalString: CharSequence) =
        !originalString.contains(selectedPrefix)

    override fun afterTextChanged(s: Editable?) {
        //Nothing
    }

    companion object {
        const val CITY_PREFIX_LENGTH = 14
    }
}
