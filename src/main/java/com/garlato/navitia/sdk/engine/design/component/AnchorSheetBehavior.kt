package com.garlato.navitia.sdk.engine.design.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A bottom sheet behavior that also stops half way (STATE_HALF_EXPANDED, at halfExpandedRatio of
 * the parent height), between its peek height and its expanded state.
 */
class AnchorSheetBehavior<V : View> : BottomSheetBehavior<V> {

    constructor() : super()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        isFitToContents = false
    }

    /**
     * Registers both callbacks at once: [stateChanged] receives the sheet and its new state,
     * [slide] the sheet and its offset between collapsed (0) and expanded (1).
     */
    fun setAnchorSheetCallback(
        stateChanged: (View, Int) -> Unit = { _, _ -> },
        slide: (View, Float) -> Unit = { _, _ -> }
    ) {
        addBottomSheetCallback(object : BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) = stateChanged(bottomSheet, newState)

            override fun onSlide(bottomSheet: View, slideOffset: Float) = slide(bottomSheet, slideOffset)
        })
    }

    companion object {
        /**
         * The behavior of [view], which must be a child of a CoordinatorLayout declaring this
         * behavior.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <V : View> from(view: V): AnchorSheetBehavior<V> {
            val params = view.layoutParams as? CoordinatorLayout.LayoutParams
                ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
            return params.behavior as? AnchorSheetBehavior<V>
                ?: throw IllegalArgumentException("The view is not associated with AnchorSheetBehavior")
        }
    }
}
