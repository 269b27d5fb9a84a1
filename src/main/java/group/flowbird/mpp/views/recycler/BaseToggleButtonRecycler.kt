/*
 * Holds the shared parts of a RecyclerView that shows toggle buttons for values of type T.
 * Subclasses must build their adapter in setList and mark a starting value in
 * setInitialSelectedItem. The listener is kept here so a subclass can report selections to it.
 */
package group.flowbird.mpp.views.recycler

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

abstract class BaseToggleButtonRecycler<T> : RecyclerView {

    constructor(context: Context) : super(context)

    /**
     * The XML style attribute is applied by the view system; the theme's default style is kept.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int = 0) : super(context, attrs, defStyle)

    /**
     * Stays null until setOnToggleSelectListener is called, so subclasses call it with ?. and
     * selections made before then are dropped.
     */
    protected var toggleRecyclerSelectListener: OnToggleRecyclerSelectListener<T>? = null

    abstract fun setList(list: List<T>, uiParams: UiParams)

    /**
     * Subclasses may depend on setList having already installed their adapter.
     */
    abstract fun setInitialSelectedItem(value: T)

    fun setOnToggleSelectListener(onToggleRecyclerSelectListener: OnToggleRecyclerSelectListener<T>) {
        toggleRecyclerSelectListener = onToggleRecyclerSelectListener
    }

}
