package group.flowbird.mpp.views.viewFields

import android.content.Context
import android.util.AttributeSet

import androidx.annotation.StringRes

import group.flowbird.mpp.translation.model.DynamicViewUtils

/**
 * An input field whose start icon shows the flag of its region (a plate's country); the icon
 * click lets the caller pick another region.
 */
class FlagInputLayout : BaseCountryCodeView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Shows the translated [errorResId] message when the field is blank and clears the error
     * otherwise. Returns whether the field holds text.
     */
    fun validate(@StringRes errorResId: Int): Boolean {
        val isValid = !editText?.text.isNullOrBlank()
        error = if (isValid) null else DynamicViewUtils.getTranslatedText(errorResId, context.getString(errorResId))
        return isValid
    }
}
