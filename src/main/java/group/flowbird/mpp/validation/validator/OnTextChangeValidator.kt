/*
 * Re-runs validation on every edit of the layout's text field. The constructor attaches a
 * TextWatcher whose onTextChanged launches validate() in the given lifecycle scope. If the layout
 * has no edit text, no listener is added.
 */
package group.flowbird.mpp.validation.validator

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.validation.Validator
import kotlinx.coroutines.launch

abstract class OnTextChangeValidator(input: TextInputLayout, coroutineScope: LifecycleCoroutineScope) : Validator {
    init {
        input.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each keystroke launches its own coroutine, so earlier validations are not
                // cancelled and may overlap.
                coroutineScope.launch {
                    validate()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }
}
