/*
 * Row of small circular views that mirrors the pages of a ViewPager2 and highlights the current
 * one. Construction reads sizes, drawables, orientation and gravity from XML attributes and fills
 * missing values with defaults. configure, given a pager whose adapter is already set, adds one
 * child per item and registers pageChangeCallback. On each page change, selectIndicator restyles
 * the old child as unselected and the new one as selected, tracking the index in selectedPosition.
 */
package com.garlato.navitia.sdk.engine.design.component

import android.annotation.TargetApi
import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import androidx.ui.unit.dp
import androidx.viewpager2.widget.ViewPager2
import com.garlato.navitia.sdk.engine.design.R
import com.garlato.navitia.sdk.engine.design.UIColor
import com.garlato.navitia.sdk.engine.design.extension.toPx
import com.garlato.navitia.sdk.engine.toolbox.extension.getDrawableCompat

class CircleIndicator : LinearLayout {

    /**
     * Indicator width.
     */
    private var width: Int = -1

    /**
     * Indicator height.
     */
    private var height: Int = -1

    /**
     * Indicator margin.
     */
    private var margin = -1

    /**
     * Selected indicator drawable.
     */
    @DrawableRes
    private var selectedDrawable = 0

    /**
     * Unselected indicator drawable.
     */
    @DrawableRes
    private var unselectedDrawable = 0

    /**
     * Selected indicator Color.
     */
    @ColorInt
    private var selectedColor: Int = -1

    /**
     * Unselected indicator Color.
     */
    @ColorInt
    private var unselectedColor: Int = -1

    /**
     * Currently selected indicator position.
     */
    private var selectedPosition = -1

    /**
     * ViewPager2 followed by the indicator.
     */
    private var viewPager: ViewPager2? = null

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context, attrs)
    }

    /**
     * Secondary constructor bodies run after property initializers, so both defaults already hold
     * values when init calls applyDefaults.
     */
    private val defaultSize = 8.dp
    private val defaultMargin = 4.dp

    private fun init(context: Context, attrs: AttributeSet?) {
        readAttributes(context, attrs)
        applyDefaults()
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        // Without attrs (code-only construction), all fields keep their -1 or 0 initial values and
        // orientation and gravity keep the LinearLayout defaults.
        if (attrs == null) {
            return
        }

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleIndicator)
        // -1 marks an absent dimension so applyDefaults can detect it; e.g. no ci_width gives -1,
        // later replaced by defaultSize.toPx.
        width = typedArray.getDimensionPixelSize(R.styleable.CircleIndicator_ci_width, -1)
        height = typedArray.getDimensionPixelSize(R.styleable.CircleIndicator_ci_height, -1)
        margin = typedArray.getDimensionPixelSize(R.styleable.CircleIndicator_ci_margin, -1)
        selectedDrawable = typedArray.getResourceId(R.styleable.CircleIndicator_ci_drawable,
                R.drawable.navitia_background_circle)
        unselectedDrawable = typedArray.getResourceId(R.styleable.CircleIndicator_ci_drawable_unselected,
                R.drawable.navitia_background_circle)

        // Only a value equal to VERTICAL gives a vertical layout; a missing attribute (-1) or any
        // other value falls back to horizontal.
        orientation = if (typedArray.getInt(R.styleable.CircleIndicator_ci_orientation, -1) == VERTICAL) VERTICAL else HORIZONTAL
        var gravity = typedArray.getInt(R.styleable.CircleIndicator_ci_gravity, -1)
        if (gravity < 0) {
            gravity = Gravity.CENTER
        }
        this.gravity = gravity

        typedArray.recycle()
    }

    private fun applyDefaults() {
        if (width < 0) {
            width = defaultSize.toPx
        }
        if (height < 0) {
            height = defaultSize.toPx
        }
        if (margin < 0) {
            margin = defaultMargin.toPx
        }
        // A zero drawable id only arises when readAttributes returned early for null attrs.
        if (selectedDrawable == 0) {
            selectedDrawable = R.drawable.navitia_background_circle
        }
        if (unselectedDrawable == 0) {
            unselectedDrawable = R.drawable.navitia_background_circle
        }
    }

    /**
     * Sets up [ViewPager2] to interact with the indicator.
     *
     * @param viewPager2       Pager followed by the indicator.
     * @param selectedColor    Color of the currently selected indicator.
     * @param unselectedColor   Color of child unselected indicators.
     */
    fun configure(viewPager2: ViewPager2, @ColorInt selectedColor: Int = -1, @ColorInt unselectedColor: Int = -1) {
        viewPager = viewPager2
        // -1 means use the default: the darker gray for selected, the plain gray for unselected.
        this.selectedColor = if (selectedColor == -1) UIColor.gray().darken else selectedColor
        this.unselectedColor = if (unselectedColor == -1) UIColor.gray().value else unselectedColor

        viewPager?.let {
            // Without an adapter there is no item count, so no indicators are created and no
            // callback is registered; the colors and the pager are still stored.
            if (it.adapter == null) {
                return
            }

            // Resetting to -1 keeps the immediate onPageSelected call below from being skipped by
            // its same-position check.
            selectedPosition = -1
            refreshCount()
            // Unregistering first keeps repeated configure calls from registering the same
            // callback twice.
            it.unregisterOnPageChangeCallback(pageChangeCallback)
            it.registerOnPageChangeCallback(pageChangeCallback)
            // Applies the current page at once and records it in selectedPosition so the next page
            // change can unstyle it.
            pageChangeCallback.onPageSelected(it.currentItem)
        }
    }

    private fun refreshCount() {
        val count = viewPager?.adapter?.itemCount ?: 0
        createIndicators(count)
    }

    private fun createIndicators(count: Int) {
        // E.g. 3 items with currentItem 1 yield unselected, selected, unselected.
        for (i in 0 until count) {
            if (viewPager?.currentItem == i) {
                addIndicator(selectedDrawable, selectedColor)
            } else {
                addIndicator(unselectedDrawable, unselectedColor)
            }
        }
    }

    private fun addIndicator(@DrawableRes backgroundDrawableId: Int, @ColorInt tintColor: Int ) {
        val indicator = View(context)
        indicator.background = context.getDrawableCompat(backgroundDrawableId)
        indicator.backgroundTintList = ColorStateList.valueOf(tintColor)
        // addView with width and height gives the child LinearLayout.LayoutParams, which makes the
        // cast below hold.
        addView(indicator, width, height)

        val layoutParams = indicator.layoutParams as LinearLayout.LayoutParams
        layoutParams.leftMargin = margin
        layoutParams.rightMargin = margin
        indicator.layoutParams = layoutParams
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            if (position == selectedPosition) {
                return
            }
            if ((viewPager?.adapter as RecyclerView.Adapter<*>).itemCount <= 0) {
                return
            }

            selectIndicator(position)
        }
    }

    private fun selectIndicator(position: Int) {
        // getChildAt returns null for an index outside the children, so -1 or a stale index yields
        // no view.
        val prevIndicator = getChildAt(selectedPosition)
        // Only a real previous selection is reset to the unselected drawable and color.
        if (selectedPosition >= 0) {
            prevIndicator?.let {
                it.background = context.getDrawableCompat(unselectedDrawable)
                it.backgroundTintList = ColorStateList.valueOf(unselectedColor)
            }
        }

        // A position with no matching child styles nothing, but selectedPosition is still updated.
        val selectedIndicator = getChildAt(position)
        selectedIndicator?.let {
            it.setBackgroundResource(selectedDrawable)
            it.background = context.getDrawableCompat(selectedDrawable)
            it.backgroundTintList = ColorStateList.valueOf(selectedColor)
        }

        // E.g. moving from page 0 to 2 restyles child 0 as unselected, child 2 as selected, and
        // stores 2.
        selectedPosition = position
    }
}
