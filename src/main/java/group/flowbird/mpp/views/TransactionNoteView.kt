/*
 * A transaction note row: a text field that an RxJava stream can fill, plus an action label. The
 * init block injects dependencies, inflates the layout and applies the UiParams color scheme, and
 * that is when the lazily found text views are first looked up. The note stream is subscribed only
 * while the view is attached to a window and is disposed on detach. setNoteObserver swaps streams
 * by disposing the old subscription first.
 */
package group.flowbird.mpp.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.utils.ResourcesUtils
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorTintOnTextViewDrawables
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class TransactionNoteView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    @Inject
    lateinit var dynamicUiParamsManager: DynamicUiParamsManager

    private var noteObserver: Observable<String>? = null
    private var noteDisposable: Disposable? = null

    /**
     * Lazy because the layout is inflated in the init block, after property initializers run. An
     * eager findViewById here would find nothing.
     */
    private val noteTextLazy: Lazy<TextView> = lazy { findViewById(R.id.transaction_note_text_view) }
    private val noteActionTextLazy: Lazy<TextView> =
        lazy { findViewById(R.id.transaction_note_action_text_view) }
    private val noteTextView: TextView get() = noteTextLazy.value
    private val noteActionTextView: TextView get() = noteActionTextLazy.value

    /**
     * Reads the text currently shown, whether it came from setNote or from the note stream.
     */
    val note: CharSequence
        get() = noteTextView.text

    init {
        ApplicationParkeon.rootComponent?.inject(this)
        LayoutInflater.from(context).inflate(R.layout.view_transaction_note, this, true)
        applyUiParams(dynamicUiParamsManager.retrieveUiParams())
    }

    /**
     * Default scheme: black100 text, black50 hint, and primary100 for both the note icon and the
     * action.
     */
    private fun applyUiParams(uiParams: UiParams) {
        applyColorScheme(
                textColor = uiParams.black100,
                hintColor = uiParams.black50,
                iconColor = uiParams.primary100,
                actionColor = uiParams.primary100
        )
    }

    /**
     * Allow to apply a new color scheme
     * @param textColor Color to apply to main text color.
     * @param hintColor Color to apply to main hint color.
     * @param iconColor Color to apply to icon color.
     * @param actionColor Color to apply to action text, near the icon.
     * */
    fun applyColorScheme(
            textColor: Int,
            hintColor: Int,
            iconColor: Int,
            actionColor: Int
    ) {
        noteTextView.applyTextColor(textColor)
        noteTextView.setHintTextColor(hintColor)
        noteTextView.applyColorTintOnTextViewDrawables(iconColor)
        noteActionTextView.applyTextColor(actionColor)
        noteActionTextView.applyColorTintOnTextViewDrawables(actionColor)
    }

    /**
     * Initializes the view with a note observer, a hint and an action click listener.
     */
    fun init(
            noteObserver: Observable<String>?,
            hint: CharSequence?,
            actionClickListener: OnClickListener?
    ) {
        setNoteObserver(noteObserver)
        setHint(hint)
        setActionClickListener(actionClickListener)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        subscribeNote()
    }

    override fun onDetachedFromWindow() {
        unsubscribeNote()
        super.onDetachedFromWindow()
    }

    /**
     * Disposing first keeps at most one subscription alive. When the view is detached, the new
     * stream waits for onAttachedToWindow to be subscribed.
     */
    fun setNoteObserver(noteObserver: Observable<String>?) {
        unsubscribeNote()
        this.noteObserver = noteObserver
        if (isAttachedToWindow) subscribeNote()
    }

    /**
     * A stroke is drawn only when isStroked is true and the color is nonzero. With the default
     * strokeColor of 0 the background is transparent and unstroked. The frame has 12 dp corners
     * and a 1 px line.
     */
    fun setStroked(isStroked: Boolean, strokeColor: Int = 0) {
        if (isStroked && strokeColor != 0) {
            val shape = GradientDrawable()
            shape.cornerRadius = ResourcesUtils.dpToPx(context, 12).toFloat()
            shape.setColor(Color.TRANSPARENT)
            shape.setStroke(1, strokeColor) // Set stroke
            background = shape
        } else {
            background = ColorDrawable(Color.TRANSPARENT)
        }
    }

    /**
     * The listener goes on the whole view rather than on the action text, so a tap anywhere on the
     * row triggers it.
     */
    fun setActionClickListener(clickListener: OnClickListener?) {
        setOnClickListener(clickListener)
    }

    fun setHint(hint: CharSequence?) {
        noteTextView.hint = hint
    }

    /**
     * Subscription work runs on the computation scheduler, and each string is delivered on the
     * main thread so that setNote can touch the view. With no stream set, nothing happens.
     */
    private fun subscribeNote() {
        noteObserver?.let { observer ->
            noteDisposable = observer.observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.computation())
                    .subscribe { s: String -> setNote(s) }
        }
    }

    fun setNote(s: CharSequence?) {
        noteTextView.text = s
    }

    private fun unsubscribeNote() {
        if (noteDisposable != null) {
            noteDisposable!!.dispose()
            noteDisposable = null
        }
    }

    /**
     * The size is in scaled pixels, so it follows the user's font scale.
     */
    fun setTextSize(sizeInSP: Float) {
        noteTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeInSP)
    }

}
