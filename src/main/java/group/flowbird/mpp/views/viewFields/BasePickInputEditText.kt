package group.flowbird.mpp.views.viewFields

import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import group.flowbird.mpp.R
import group.flowbird.mpp.ticketSearch.ListPickInputField
import group.flowbird.mpp.translation.model.MEditText

/**
 * The base view to display different choices in alert dialog while touched.
 *
 * @param Value a datatype of list content.
 */
abstract class BasePickInputEditText<Value> : MEditText {
    /**
     * Sets list of selected values
     */
    var listOfSelection: Array<Value>? = null

    /**
     * Sets listener for selected values
     */
    var onSelectionListener: OnBaseSelectionListener<Value>? = null

    /**
     *  Listener for cancelling the dialog
     */
    private var cancelListener: OnCancelSelectListener? = null

    /**
     *  Sets color for selected value
     */
    var mainColor = 0

    /**
     * Sets text selected value
     */
    var selectedValue: Value? = null
        set(value) {
            field = value
            setSelectedText(value)
        }

    /**
     * Index of the value last chosen in the dialog.
     */
    var selectedIndex = RecyclerView.NO_POSITION

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    fun setOnCancelSelectListener(onCancelSelectListener: OnCancelSelectListener) {
        cancelListener = onCancelSelectListener
    }

    private fun attachTouchListener() {
        setOnTouchListener { view, event ->
            onPickTouch(view, event)
        }
    }

    private fun onPickTouch(view: View, event: MotionEvent): Boolean {
        // Opens only on ACTION_UP, so one tap shows one dialog. Returning true consumes every
        // event, so the EditText never handles the touch itself.
        if (event.action == MotionEvent.ACTION_UP) {
            showPickerDialog()
        }
        return true
    }

    private fun disableFocus() {
        // The field never takes focus, so no keyboard opens and text can change only through the
        // dialog.
        isFocusable = false
        isFocusableInTouchMode = false
    }

    /**
     * Shows nothing if no list is provided.
     * It also searches selected value index and conveys it to the dialog in order
     * to highlight the item correctly.
     */

    private fun showPickerDialog() {
        val title = hint
        val list = listOfSelection

        // No dialog is shown when listOfSelection is null. An empty array shows a dialog with no
        // items.
        list?.let { items ->
            AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(
                    ListPickInputField.SingleChoiceAdapter(
                        context,
                        R.layout.reason_single_item_layout,
                        R.id.titleTextView,
                        getListOfTitles(items),
                        mainColor,
                    ),
                    items.indexOf(selectedValue),
                ) { di, i ->
                    onItemChosen(items, di, i)
                }
                .setOnCancelListener { di ->
                    onDialogCancelled(di)
                }
                .show()
        }
    }

    /**
     * Returns the titles shown in the dialog for the given values.
     */
    protected abstract fun getListOfTitles(values: Array<Value>): Array<String>

    /**
     * Shows the given value as the field's text.
     */
    protected abstract fun setSelectedText(value: Value?)

    /**
     * Takes the value at [n] if it is within the [values] indices,
     * then notifies the listener and closes the dialog.
     */
    private fun onItemChosen(
        values: Array<Value>,
        di: DialogInterface,
        n: Int,
    ) {
        try {
            // The selectedValue setter also updates the field text through setSelectedText.
            selectedValue = values[n]
            // selectedIndex changes only here. Assigning selectedValue directly leaves it
            // unchanged.
            selectedIndex = n
        } catch (e: IndexOutOfBoundsException) {
            // Index outside the list: the previous selection is kept.
        }
        // Also runs when the index was out of range, with the previous value.
        onSelectionListener?.onSelect(selectedValue)
        di.dismiss()
        // A completed choice clears any validation error shown on the field.
        this@BasePickInputEditText.error = null
    }

    private fun onDialogCancelled(di: DialogInterface) {
        // Fires only on back or outside tap. Choosing an item dismisses the dialog without
        // cancelling it.
        cancelListener?.onCancelSelect()
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
    ) {
        super.onLayout(changed, left, top, right, bottom)
        // Runs on every layout pass, so a touch listener set from outside is replaced by the next
        // layout.
        disableFocus()
        attachTouchListener()
    }

    interface OnBaseSelectionListener<Value> {
        fun onSelect(value: Value?)
    }

    interface OnCancelSelectListener {
        fun onCancelSelect()
    }
}
