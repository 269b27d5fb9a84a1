/*
 * A pick field whose dialog is a single-choice list built from businessObjects, with position 0
 * always standing for "no value". showPickDialog turns the list into display texts, finds the
 * checked position from selectedValue and shows an AlertDialog backed by SingleChoiceAdapter,
 * which tints the check mark with mainColor. A tap on a row goes through the companion's
 * onDialogItemClick to onItemSelected, which stores the value at that position and closes the
 * dialog. Dialog positions match list indexes because the texts are built from the list in the
 * same order.
 */
package group.flowbird.mpp.ticketSearch

import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckedTextView
import androidx.annotation.LayoutRes
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.drawable.DrawableCompat
import group.flowbird.mpp.R
import group.flowbird.mpp.translation.model.DynamicViewUtils

abstract class ListPickInputField<Value> : PickValueInputField<Value> {
    constructor(context: Context) : super(context)

    constructor(
        context: Context,
        attrs: AttributeSet,
    ) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr)

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int,
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    // Index 0 is reserved for the empty choice
    var businessObjects: ArrayList<Value?> = ArrayList()
        set(value) {
            field = value
            // Each assignment inserts a null at the front of the list that was passed in, so the
            // caller's own list grows by one. Example: assigning [carA, carB] leaves [null, carA,
            // carB].
            value.add(0, null)
        }
    private fun buildItemTexts() =
            mutableListOf<CharSequence>()
                    .apply {
                        for (i in businessObjects.indices)
                            // Index 0 gets the translated empty text. Any other entry uses
                            // getValueText and falls back to the empty text when that returns
                            // null; a null entry past index 0 gives "". Example: [null, A] yields
                            // [emptyText, text(A)].
                            add(if (i == 0) DynamicViewUtils.getTranslatedText(context,emptyValueTextResId).toString()
                            else businessObjects[i]?.let{ getValueText(it) ?: DynamicViewUtils.getTranslatedText(context,emptyValueTextResId).toString() } ?: "")
                    }.toTypedArray()

    private fun onItemSelected(
        di: DialogInterface,
        i: Int,
    ) {
        // i is a dialog position, and it equals the businessObjects index because buildItemTexts
        // keeps the list order.
        selectedValue = businessObjects[i]
        di.dismiss()
    }

    private fun findSelectedIndex(): Int {
        // A null selectedValue finds the null at index 0, so the empty choice is checked. A value
        // not in the list gives -1, and AlertDialog then checks no row.
        return businessObjects.indexOf(selectedValue)
    }

    override fun showPickDialog() {
        val items: Array<CharSequence> = buildItemTexts()
        val selectedIndex: Int = findSelectedIndex()
        val builder: AlertDialog.Builder = AlertDialog.Builder(context).setTitle(valueName)
        builder.setSingleChoiceItems(
            SingleChoiceAdapter(
                context, R.layout.simple_single_choice_ctl, 2131364064,
                items, mainColor
            ),
            selectedIndex,
            DialogInterface.OnClickListener { di, i -> onDialogItemClick(this, di, i) }
        ).show()
    }

    class SingleChoiceAdapter<T>(
        context: Context,
        @LayoutRes layoutId: Int,
        val textViewId: Int,
        titles: Array<T>,
        val color: Int
    ) : ArrayAdapter<T>(context, layoutId, textViewId, titles) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getView(position, convertView, parent)
            val textView = view.findViewById<CheckedTextView?>(textViewId)
            // A color of 0 means no tint is applied. The row is also left as it is when it has no
            // CheckedTextView with that id.
            if (color != 0 && textView != null) {
                val drawables = textView.compoundDrawablesRelative
                // Relative drawables come as start, top, end, bottom, so index 0 is the check mark
                // at the start side.
                val drawable = drawables[0]

                // Set color for checkBox if exists
                if (drawable != null) {
                    // The drawable is wrapped so the tint is applied through DrawableCompat.
                    val newDrawable = DrawableCompat.wrap(drawable)
                    DrawableCompat.setTint(newDrawable, color)
                    drawables[0] = newDrawable
                    // All four drawables are set again, so only the start one changes.
                    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3])
                }
            }

            return view
        }
    }

    /**
     * This is read only when a dialog is built, so a later setColor affects the next dialog only.
     */
    var mainColor: Int = 0

    fun setColor(color: Int){
        mainColor = color
    }

    companion object {
        /**
         * Choosing an item of the dialog selects its value and closes the dialog.
         */
        @JvmStatic
        fun onDialogItemClick(field: ListPickInputField<*>, dialogInterface: DialogInterface, which: Int) =
            field.onItemSelected(dialogInterface, which)
    }
}
