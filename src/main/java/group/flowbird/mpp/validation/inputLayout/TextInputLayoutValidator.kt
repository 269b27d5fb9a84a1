/*
 * Base for validators bound to a Material TextInputLayout, whose field is reached through
 * editText. When afterFocusChangeValidation is set, the constructor installs a focus listener on
 * the field, so losing focus launches validate in the given lifecycle scope and passes the
 * resulting job to ProgressBarJobUtils. Subclasses implement validate and write their messages
 * into textInputLayout.error, which hasError then reads.
 */
package group.flowbird.mpp.validation.inputLayout

import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.validation.Validator
import kotlinx.coroutines.launch

abstract class TextInputLayoutValidator(
    val context: Context,
    val textInputLayout: TextInputLayout?,
    coroutineScope: LifecycleCoroutineScope,
    afterFocusChangeValidation: Boolean
) : Validator {

    /**
     * Read from textInputLayout on each access, so it is null whenever the layout is null or has
     * no field.
     */
    val editText: EditText?
        get() = textInputLayout?.editText

    init {
        if (afterFocusChangeValidation) {
            editText?.onFocusChangeListener =
                View.OnFocusChangeListener { view: View, hasFocus: Boolean ->
                    validateOnFocusLost(coroutineScope, this, view, hasFocus)
                }
        }
    }

    companion object {
        private fun validateOnFocusLost(
            coroutineScope: LifecycleCoroutineScope,
            validator: TextInputLayoutValidator,
            view: View,
            hasFocus: Boolean
        ) {
            if (!hasFocus) {
                val job = coroutineScope.launch {
                    validator.validate()
                }
                with(ProgressBarJobUtils) { job.manageProgressbarVisibility() }
            }
        }
    }

    protected fun getResourceString(resId: Int): String = DynamicViewUtils.getTranslatedText(context.applicationContext, resId, "").toString()

    fun hasError() = textInputLayout?.error != null
}
