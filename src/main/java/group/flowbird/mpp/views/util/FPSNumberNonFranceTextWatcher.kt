/*
 * Replaces the parent's prefix-and-spacing formatting with a filter that keeps only ASCII letters
 * and digits. onTextChanged does not call super, so none of the parent's prefix or span logic
 * runs. The before and after callbacks only forward to the parent. After each change the fragment
 * re-checks whether its find button is enabled.
 */
package group.flowbird.mpp.views.util

import android.text.Editable
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.fragments.more.FineSearchFragment

class FPSNumberNonFranceTextWatcher(
    fineSearchFragment: FineSearchFragment,
    textInputField: TextInputLayout,
    selectedPrefix: String,
) :
    FPSNumberTextWatcher(fineSearchFragment, textInputField, selectedPrefix) {

    private val searchFragment = fineSearchFragment
    private val editText: EditText? = textInputField.editText
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        super.beforeTextChanged(s, start, count, after)
    }

    override fun onTextChanged(changedText: CharSequence?, start: Int, before: Int, count: Int) {
        val text = changedText.toString()
        /*
         remove any character which is not an alphabet or a number.
         */
        val matcher =
            """[^a-zA-Z0-9]""".toRegex().replace(text, "")
        // For example "AB-12 3" becomes "AB123". setText fires this watcher again, but the second
        // pass finds clean text and skips this branch, so it does not loop.
        if (matcher != text) {
            editText?.setText(matcher)
            editText?.let { editText -> editText.setSelection(editText.text.length) }
        }
        // Runs on every change, including the nested call caused by setText.
        searchFragment.checkFindButtonEnability()
    }

    override fun afterTextChanged(s: Editable?) {
        super.afterTextChanged(s)
    }
}
