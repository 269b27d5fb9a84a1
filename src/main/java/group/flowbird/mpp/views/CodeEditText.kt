package group.flowbird.mpp.views

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

/**
 * A field for a numeric verification code of [maxLength] digits (android:maxLength, 6 by default).
 * The code listener hears every change with the code typed so far and whether it is complete.
 */
class CodeEditText : AppCompatEditText {

    /**
     * Number of digits of a complete code.
     */
    val maxLength: Int

    private var onCodeChangedListener: ((Pair<String, Boolean>) -> Unit)? = null

    /**
     * The field the code is typed into, which gets its key events: this view itself.
     */
    val editCodeReal: CodeEditText
        get() = this

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        maxLength = readMaxLength(attrs)
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        maxLength = readMaxLength(attrs)
        init()
    }

    private fun readMaxLength(attrs: AttributeSet): Int =
        attrs.getAttributeIntValue(ANDROID_NAMESPACE, "maxLength", DEFAULT_CODE_LENGTH)

    private fun init() {
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(maxLength))
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val code = s?.toString() ?: ""
                onCodeChangedListener?.invoke(Pair(code, code.length == maxLength))
            }
        })
    }

    /**
     * [listener] receives the current code and true once it has [maxLength] digits.
     */
    fun setOnCodeChangedListener(listener: (Pair<String, Boolean>) -> Unit) {
        onCodeChangedListener = listener
    }

    companion object {
        private const val ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android"
        private const val DEFAULT_CODE_LENGTH = 6
    }
}
