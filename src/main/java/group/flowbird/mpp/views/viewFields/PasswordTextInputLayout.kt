/*
 * A password field whose end icon depends on whether the text is blank. Blank text uses the
 * caller's EmptyFieldToggleMode for the icon mode, drawable, tint and click action. Non-blank text
 * switches to the password visibility toggle with ic_visibility tinted black50. A watcher
 * installed in onFinishInflate clears the error, runs the configured action and recomputes the
 * icon on every edit, and setEmptyFieldMode recomputes it at once.
 */
package group.flowbird.mpp.views.viewFields

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import group.flowbird.mpp.R
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter

class PasswordTextInputLayout : MTextInputLayout {
    /**
     * With all defaults the blank field shows END_ICON_NONE with no drawable, tint, click action
     * or text-change action.
     */
    data class EmptyFieldToggleMode(
        val emptyFieldToggleMode: Int = END_ICON_NONE,
        val endIconDrawable: Int? = null,
        val iconColor: Int? = null,
        val endIconOnClickListener: ((view: View) -> Unit)? = null,
        val onTextChangedAction: (() -> Unit)? = null
    )

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = 0) :
            super(context, attrs, defStyleAttr)

    /**
     * Until setEmptyFieldMode is called, a blank field shows no end icon.
     */
    private var emptyFieldMode: EmptyFieldToggleMode = EmptyFieldToggleMode()

    // Getter and setter for emptyFieldMode
    fun getEmptyFieldMode(): EmptyFieldToggleMode = emptyFieldMode

    fun setEmptyFieldMode(toggleMode: EmptyFieldToggleMode) {
        emptyFieldMode = toggleMode
        updateEndIcon()
    }

    private fun updateEndIcon() {
        // A missing edit text counts as blank, as does whitespace-only text such as "   ".
        if (editText?.text.isNullOrBlank()) {
            endIconMode = emptyFieldMode.emptyFieldToggleMode
            emptyFieldMode.endIconDrawable?.let {
                endIconDrawable =
                    AppCompatResources.getDrawable(
                        context,
                        it
                    ) // design the end icon
            }
            // A null listener is passed through, which removes any listener set by an earlier
            // mode.
            setEndIconOnClickListener(emptyFieldMode.endIconOnClickListener?.let { listener ->
                View.OnClickListener { view ->
                    listener(view)
                }
            })
            // Without iconColor the tint is left as it was, for example black50 from the non-blank
            // branch.
            emptyFieldMode.iconColor?.let { setEndIconTintList(UiParamsSetter.getColorStateList(it)) }
        } else {
            // The non-blank branch ignores emptyFieldMode entirely, so the toggle looks the same
            // whatever mode was configured.
            isPasswordVisibilityToggleEnabled = true
            endIconDrawable = AppCompatResources.getDrawable(
                context,
                R.drawable.ic_visibility
            )// design the end icon
            setEndIconTintList(UiParamsSetter.getColorStateList(uiParams.black50))
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        editText?.run {
            addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        text: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        text: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        // Goes through MTextInputLayout.setError(null), so any edit also disables
                        // the error state.
                        this@PasswordTextInputLayout.error = null
                        emptyFieldMode.onTextChangedAction?.invoke()
                        updateEndIcon()
                    }

                    override fun afterTextChanged(editable: Editable?) {}
                },
            )
        }
        // Covers text that is already present after inflation, before any edit fires the watcher.
        updateEndIcon()
    }
}
