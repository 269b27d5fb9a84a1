/*
 * A single-line text field built from an inflated EditText and a clear button, laid out
 * horizontally and configured from XML attributes. Construction reads the styled attributes into
 * properties, then wires the child views once. Each text change goes through the TextWatcher into
 * syncFieldValue, which copies the text into fieldValue, animates the clear button and refreshes
 * the accessibility description. Gaining focus shows or hides the button. While clearText runs, a
 * temporary view tag makes the caller's after-text-changed listener skip that change.
 */
package com.garlato.navitia.sdk.engine.design.component

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.accessibility.AccessibilityEvent
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat
import com.garlato.navitia.sdk.engine.design.R
import com.garlato.navitia.sdk.engine.design.UIColor
import com.garlato.navitia.sdk.engine.design.extension.addContentDescription
import com.garlato.navitia.sdk.engine.design.extension.hideAnim
import com.garlato.navitia.sdk.engine.design.extension.selectHandleColor
import com.garlato.navitia.sdk.engine.design.extension.showAnim
import com.garlato.navitia.sdk.engine.design.extension.showKeyboard
import com.garlato.navitia.sdk.engine.design.extension.transparent
import com.garlato.navitia.sdk.engine.design.util.afterTextChangedWatcher
import com.garlato.navitia.sdk.engine.toolbox.util.randomString

class ClearableEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyle, defStyleRes) {

    /**
     * Guards the one-time lookup and wiring of the child views in init.
     */
    private var initialized = false
    private var editText: EditText? = null
    private var clearButton: ImageView? = null
    /**
     * Assigned at the start of init, before any listener that calls it is registered.
     */
    private lateinit var onTextChangedCallback: () -> Unit
    private var onClearTextCallback: () -> Unit = {}
    private lateinit var onFocusChangeCallback: (hasFocus: Boolean) -> Unit
    private lateinit var textWatcher: TextWatcher
    /**
     * One-shot flag: while true, the next text change hides the button instead of showing it, and
     * that change resets the flag to false.
     */
    var clearHiddenOnNewText = false
    var alwaysShowClearButton = false

    /**
     * Copy of the EditText content, refreshed by syncFieldValue after each change; assigning it
     * directly does not change the displayed text.
     */
    var fieldValue: String = ""

    var hint: String = ""
        set(value) {
            field = value

            editText?.hint = value
        }

    /**
     * The setter does not set the text colour itself; it derives the highlight colour (a
     * transparent variant) and the selection handle colour from the value.
     */
    var textColor: Int = UIColor.gray().value
        set(value) {
            field = value
            editText?.apply {
                val uiColor = UIColor.from(value)
                highlightColor = uiColor.value.transparent()
                selectHandleColor(uiColor.value)
            }
        }

    /**
     * Value in pixels. At construction, 0 means the attribute was absent and the layout size is
     * kept, because init applies it only when greater than 0; the setter applies any value.
     */
    var textSize: Float = 0F
        set(value) {
            field = value
            editText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, value)
        }

    /**
     * Has no setter and is read only once, by setTypeface in init.
     */
    var textStyle: Int = -1

    var clearButtonColor = Color.BLACK
        set(value) {
            field = value
            clearButton?.imageTintList = ColorStateList.valueOf(value)
        }

    init {
        onTextChangedCallback = { syncFieldValue() }
        onFocusChangeCallback = { hasFocus -> updateClearButtonVisibility(hasFocus) }
        textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                onTextChangedCallback()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }

        inflate(context, R.layout.navitia_clearable_edit_text, this)
        orientation = HORIZONTAL
        val values = context.obtainStyledAttributes(attrs, R.styleable.ClearableEditText)

        // During init these setters run while editText and clearButton are still null, so they
        // only store values; the block below applies them to the views.
        alwaysShowClearButton = values.getBoolean(R.styleable.ClearableEditText_cet_alwaysShowClearButton, false)
        clearButtonColor = values.getColor(R.styleable.ClearableEditText_cet_clearButtonColor, Color.BLACK)
        val contentDescription = values.getString(R.styleable.ClearableEditText_cet_contentDescription)
        fieldValue = values.getString(R.styleable.ClearableEditText_cet_text) ?: ""
        hint = values.getString(R.styleable.ClearableEditText_cet_hint) ?: ""
        textColor = values.getColor(R.styleable.ClearableEditText_cet_textColor, UIColor.gray().value)
        textSize = values.getDimensionPixelSize(R.styleable.ClearableEditText_cet_textSize, 0).toFloat()
        textStyle = values.getInt(R.styleable.ClearableEditText_cet_textStyle, Typeface.NORMAL)
        values.recycle()

        if (!initialized) {
            editText = findViewById(R.id.edit_text_clearable_edit_text_input)
            clearButton = findViewById(R.id.image_view_clearable_edit_text_clear)
            editText?.let { editText ->
                val uiColor = UIColor.from(textColor)
                editText.highlightColor = uiColor.value.transparent()
                editText.selectHandleColor(uiColor.value)
                editText.setText(fieldValue)
                if (textSize > 0) {
                    editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                }
                // Keeps the current typeface family and applies the style read from the attribute,
                // for example Typeface.BOLD.
                editText.setTypeface(editText.typeface, textStyle)
                editText.hint = hint
                editText.inputType = InputType.TYPE_CLASS_TEXT
                editText.maxLines = 1
                // Default watcher; setAfterTextChangedListener removes and replaces it.
                editText.addTextChangedListener(textWatcher)
                editText.setOnFocusChangeListener { _, hasFocus ->
                    onFocusChangeCallback(hasFocus)
                }
            }

            clearButton?.let { clearButton ->
                clearButton.imageTintList = ColorStateList.valueOf(clearButtonColor)
                // Built from the hint read at construction; later hint changes do not update it.
                clearButton.contentDescription = context.getString(R.string.clear) + " " + hint
                clearButton.setOnClickListener {
                    clearText()
                    // clearText already runs syncFieldValue, which hides the button only when
                    // alwaysShowClearButton is false, so the always-show case is hidden here.
                    if (alwaysShowClearButton) {
                        clearButton.hideAnim(R.anim.navitia_pop_out)
                    }
                    onClearTextCallback()
                }
            }

            updateContentDescription()
            initialized = true
        }
    }

    /**
     * Only gaining focus changes the button; losing focus leaves it as it is.
     */
    private fun updateClearButtonVisibility(hasFocus: Boolean) {
        if (!hasFocus) {
            return
        }

        if (alwaysShowClearButton) {
            clearButton?.let { clearButton ->
                clearButton.showAnim(R.anim.navitia_pop_in)
            }
        } else {
            // Blank text such as "   " counts as empty, so the button is hidden.
            if (fieldValue.isNotBlank()) {
                clearButton?.let { clearButton -> clearButton.showAnim(R.anim.navitia_pop_in) }
            } else {
                clearButton?.let { clearButton -> clearButton.hideAnim(R.anim.navitia_pop_out) }
            }
        }
    }

    private fun syncFieldValue() {
        editText?.run {
            fieldValue = text.toString()
            // Example: setText("Paris", true) gives non-blank text with the flag set, so this goes
            // to the else branch, which resets the flag and hides the button unless it is always
            // shown; the next keystroke then shows it.
            if (!fieldValue.isBlank() && !clearHiddenOnNewText) {
                clearButton?.let { clearButton -> clearButton.showAnim(R.anim.navitia_pop_in) }
            } else {
                clearHiddenOnNewText = false
                if (!alwaysShowClearButton) {
                    clearButton?.let { clearButton -> clearButton.hideAnim(R.anim.navitia_pop_out) }
                }
            }

            updateContentDescription()
        }
    }

    /**
     * The EditText is described by its text, or by the hint when the text is blank.
     */
    private fun updateContentDescription() {
        if (fieldValue.isNotBlank()) {
            editText?.let { editText -> editText.addContentDescription(fieldValue) }
        } else {
            editText?.let { editText -> editText.addContentDescription(hint) }
        }
    }

    fun setText(text: String, clearHidden: Boolean = false) {
        // Set before setText because EditText calls its watchers during setText, and
        // syncFieldValue reads the flag there.
        clearHiddenOnNewText = clearHidden
        editText?.setText(text)
    }

    fun setFont(@FontRes font: Int) {
        editText?.typeface = ResourcesCompat.getFont(context, font) as Typeface
    }

    fun setFont(typeface: Typeface) {
        editText?.typeface = typeface
    }

    /**
     * Evaluates to null when there is no EditText, otherwise to Unit.
     */
    fun askFocus(hideKeyboard: Boolean = false): Unit? =
        editText?.run {
            requestFocusFromTouch()
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            if (!hideKeyboard) {
                showKeyboard()
            }
        }

    fun setSelection(position: Int) {
        editText?.setSelection(position)
    }

    fun clearText() {
        // A non-null tag marks the clear as programmatic so the after-text-changed listener is not notified
        tag = randomString(7)
        // The watcher runs during this call while the tag is still set; clearing the tag
        // afterwards restores notifications for later edits.
        editText?.setText(null)
        tag = null
    }

    fun setAfterTextChangedListener(afterTextChanged: (editableString: String) -> Unit) {
        editText?.run {
            // The old watcher is removed first so that fieldValue syncing does not run twice per
            // change. With no EditText, nothing is registered.
            removeTextChangedListener(textWatcher)
            textWatcher =
                afterTextChangedWatcher { editableString: String ->
                    onTextChangedCallback()

                    if (this@ClearableEditText.tag == null) {
                        afterTextChanged(editableString)
                    }
                }
            addTextChangedListener(textWatcher)
        }
    }

    fun setOnClearText(onClearText: () -> Unit) {
        onClearTextCallback = onClearText
    }

    fun setOnFocusChangeListener(onFocusChange: (hasFocus: Boolean) -> Unit) {
        // Replaces the listener set in init; the built-in button logic still runs before the
        // caller's callback.
        editText?.setOnFocusChangeListener { _, hasFocus ->
            onFocusChangeCallback(hasFocus)
            onFocusChange(hasFocus)
        }
    }

    fun hideClearButton() {
        // Hides the button even when alwaysShowClearButton is true; a later focus gain or text
        // change can show it again.
        clearButton?.let { clearButton -> clearButton.hideAnim(R.anim.navitia_pop_out) }
    }
}
