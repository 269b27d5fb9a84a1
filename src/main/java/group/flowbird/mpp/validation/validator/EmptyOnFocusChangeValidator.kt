/*
 * Base for validators that only require a TextInputLayout field to be non-blank. With
 * afterFocusChangeValidation set, the constructor replaces the field's focus listener so that
 * losing focus launches validate in the lifecycle scope, with no progress indicator involved.
 * validate shows the translated message from the subclass's emptyErrorTextResId on blank or
 * whitespace-only text and clears the error otherwise.
 */
package group.flowbird.mpp.validation.validator

import android.view.View
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.validation.Validator
import kotlinx.coroutines.launch

abstract class EmptyOnFocusChangeValidator(val input: TextInputLayout?, coroutineScope: LifecycleCoroutineScope, afterFocusChangeValidation: Boolean) : Validator {

    init {
        if (afterFocusChangeValidation) {
            input?.editText?.onFocusChangeListener = View.OnFocusChangeListener { view: View, hasFocus: Boolean ->
                validateOnFocusLost(coroutineScope, this, view, hasFocus)
            }
        }
    }

    companion object {
        private fun validateOnFocusLost(
            coroutineScope: LifecycleCoroutineScope,
            validator: EmptyOnFocusChangeValidator,
            view: View,
            hasFocus: Boolean
        ) {
            if (!hasFocus) {
                coroutineScope.launch {
                    validator.validate()
                }
            }
        }
    }

    @get:StringRes
    abstract val emptyErrorTextResId: Int

    /**
     * A missing field counts as blank and fails. When input itself is null, no error is shown but
     * false is still returned.
     */
    override suspend fun validate(onErrorAction: ((ParkeonApiError) -> Unit)?) =
            if (input?.editText?.text.isNullOrBlank()) {
                input?.error = DynamicViewUtils.getTranslatedText(input?.context, emptyErrorTextResId)
                false
            } else {
                input?.error = null
                true
            }

}
