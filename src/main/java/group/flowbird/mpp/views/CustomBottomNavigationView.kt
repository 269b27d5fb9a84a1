/*
 * A horizontal navigation bar builds one tappable cell per item, either from an XML menu while it
 * is inflated or later through addItem. Each item's data and its cell view are kept together as a
 * pair in one ordered list, and the list's order matches the order of the child views. A tap on a
 * cell goes to the registered listener first. Only when the listener returns true does the bar
 * recolour the cells and record the selection. Both colour fields must be non-zero before any cell
 * is selected or deselected, because those calls throw otherwise.
 */
package group.flowbird.mpp.views

import android.content.Context
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.drawable.DrawableCompat
import group.flowbird.mpp.R
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.utils.dpToPx

class CustomBottomNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object

    /**
     * Keeps insertion order, so indexes match cell positions. Replacing an id removes the pair and
     * then appends the new one: with A, B, C, re-adding B gives A, C, B in both the list and the
     * view.
     */
    private val items: MutableList<Pair<Item, ItemLayout>> = mutableListOf()
    private var listener: OnItemClickListener? = null
    /**
     * Only ItemLayout.select writes this, and only for selectable items. Neither deselect nor
     * clearItems resets it.
     */
    private var selectedItem: Item? = null

    /**
     * A value of 0 means unset. Both colours are read with getInt, so they default to 0 when the
     * attribute is absent, and select and deselect throw while either is still 0.
     */
    var selectedColor = 0
    var unselectedColor = 0

    private var menu: Menu? = null

    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        minimumHeight = context.resources.getDimensionPixelSize(R.dimen.material_min_touch_target_size)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        val pixel = context.resources.dpToPx(4).toInt()
        setPadding(pixel, pixel, pixel, pixel)
        elevation = 4F

        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.CustomBottomNavigationView, 0, 0)
        try {
            selectedColor = typedArray.getInt(R.styleable.CustomBottomNavigationView_selectedColor, 0)
            unselectedColor = typedArray.getInt(R.styleable.CustomBottomNavigationView_unselectedColor, 0)

            // The menu is assigned before inflation. If the menu attribute is missing,
            // getResourceId gives 0 and inflating 0 throws NotFoundException, which is caught. The
            // menu then stays empty and the loop below adds nothing.
            menu = MenuBuilder(context)
            val menuId = typedArray.getResourceId(R.styleable.CustomBottomNavigationView_menu, 0)
            MenuInflater(context).inflate(menuId, menu)
        } catch (e: Resources.NotFoundException) {
            // no menu
        } finally {
            // Done in finally so the TypedArray is released even when inflation fails.
            typedArray.recycle()
        }

        menu?.let {
            for (i in 0 until it.size()) {
                val item = it.getItem(i)
                // Items that come from the XML menu are always selectable.
                addOrReplaceItem(item.itemId, item.icon, item.title.toString(), true)
            }
        }
    }

    /**
     * If a pair with this id exists, its view and its list entry are removed first, so ids stay
     * unique. The drawable's class picks the Item subtype, and that subtype later decides whether
     * selection shows through the view's selected state or through a colour filter.
     */
    private fun addOrReplaceItem(id: Int, drawable: Drawable?, title: String?, selectable: Boolean) {
        items.firstOrNull { it.first.id == id }?.also {
            removeView(it.second)
            items.remove(it)
        }

        val item: Item = if (drawable is StateListDrawable) {
            StateItem(id, drawable, title, selectable)
        } else {
            DrawableItem(id, drawable, title, selectable)
        }

        val layout = ItemLayout(context)
        layout.setText(item.title)
        layout.setIcon(item.drawable)
        items.add(Pair(item, layout))
        addView(layout)
    }

    /**
     * With two or more ids, the first is the selected image and the second the unselected one, and
     * any further ids are ignored. With one id, the drawable is used plainly and is coloured by a
     * filter on selection. An empty array throws on index 0. Tinting uses the colours current at
     * this call, so set them first.
     */
    fun addItem(id: Int, drawableResIds: IntArray, title: String?, isSelectable: Boolean = true, tintNeeded: Boolean = true) {
        val drawable = if (drawableResIds.size > 1) {
            StateListDrawable().apply {
                val selected = AppCompatResources.getDrawable(context, drawableResIds[0])
                selected?.also {
                    if (tintNeeded) {
                        DrawableCompat.setTint(it, selectedColor)
                    }
                }
                addState(intArrayOf(android.R.attr.state_selected), selected)
                val deselected = AppCompatResources.getDrawable(context, drawableResIds[1])
                deselected?.also {
                    if (tintNeeded) {
                        DrawableCompat.setTint(it, unselectedColor)
                    }
                }
                // The negated attribute matches any state without state_selected.
                // StateListDrawable uses the first entry that matches, so the selected entry is
                // added first.
                addState(intArrayOf(-android.R.attr.state_selected), deselected)
            }
        } else {
            AppCompatResources.getDrawable(context, drawableResIds[0])
        }
        addOrReplaceItem(id, drawable, title, isSelectable)
    }

    /**
     * Clears the inflated menu, the child views and the list together, so all three stay empty in
     * step.
     */
    fun clearItems() {
        menu?.clear()
        removeAllViews()
        items.clear()
    }

    /**
     * Any index out of range, negative included, prints the stack trace and returns null.
     */
    fun getItemByIndex(index: Int): Item? {
        return try {
            items[index].first
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * With a listener and the callback on, this simulates a click, so the listener decides and
     * onItemClick recolours. The item is returned even if the listener refuses. Otherwise it
     * recolours directly and skips the listener, deselecting every cell before selecting the
     * target. An unknown id returns null.
     */
    fun selectItem(id: Int, onItemClickCallback: Boolean = true): Item? {
        return if (listener != null && onItemClickCallback) {
            val itemPair = items.firstOrNull { it.first.id == id }
            itemPair?.second?.performClick()
            itemPair?.first
        } else {
            items.firstOrNull { it.first.id == id }?.let { pair ->
                items.forEach { it.second.deselect(it.first) }
                pair.second.select(pair.first)
                pair.first
            }
        }
    }

    /**
     * Returns the item at the index whether or not the selection took effect.
     */
    fun selectItemWithIndex(index: Int, onItemClickCallback: Boolean = true): Item? {
        return try {
            items[index].first.also {
                selectItem(it.id, onItemClickCallback)
            }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
            null
        }
    }

    fun getItemById(itemId: Int): Pair<Item, ItemLayout>? {
        return items.firstOrNull { it.first.id == itemId }
    }

    fun getItemLayoutById(itemId: Int): ItemLayout? {
        return items.firstOrNull { it.first.id == itemId }?.second
    }

    val selectedItemId: Int?
        get() = selectedItem?.id

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        listener = onItemClickListener
    }

    /**
     * A false return from the listener cancels everything. For a non-selectable item the other
     * cells keep their colours, but the tapped cell's text still gets the selected colour, because
     * select always sets the text colour.
     */
    private fun onItemClick(layout: ItemLayout, view: View) {
        if (listener != null) {
            val pair = items.firstOrNull { layout == it.second }
            pair?.also {
                if (!listener!!.onItemClicked(it.first)) return

                if (it.first.isSelectable) {
                    items.forEach { item -> item.second.deselect(item.first) }
                }
                it.second.select(it.first)
            }
        }
    }

    /**
     * An inner class, so it can read the bar's colours, write selectedItem and route clicks to
     * onItemClick.
     */
    inner class ItemLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : LinearLayout(context, attrs, defStyleAttr) {

        val image: AppCompatImageView
        val text: TextView
        val badge: group.flowbird.mpp.views.BadgeView

        init {
            // A weight of 1 makes every cell share the bar's width equally.
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
                1.0f
            )
            orientation = VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM

            // Ripple effect background
            val outValue = TypedValue()
            context.theme.resolveAttribute(R.attr.selectableItemBackgroundBorderless, outValue, true)
            setBackgroundResource(outValue.resourceId)

            image = AppCompatImageView(context)
            image.layoutParams =
                LayoutParams(
                    context.resources.dpToPx(24).toInt(),
                    context.resources.dpToPx(24).toInt()
                )
            addView(image)

            // The attrs argument is null when the bar creates the cell, because only the context
            // is passed in.
            text = MTextView(context, attrs)
            text.layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            text.textSize = 10f
            addView(text)

            setOnClickListener { view -> onItemClick(this, view) }
            // The badge is anchored to the icon, so it is created after the icon exists.
            badge = BadgeView(context, image)
        }

        /**
         * A StateListDrawable switches to its unselected image through isSelected. Any other
         * drawable is tinted with SRC_ATOP. A non-selectable item only has its text recoloured.
         */
        fun deselect(item: Item) {
            if (selectedColor == 0 || unselectedColor == 0) {
                throw InstantiationException("You must set values to 'selectedColor' and 'unselectedColor' fields!")
            }
            if (item.isSelectable) {
                if (item.drawable is StateListDrawable) {
                    image.isSelected = false
                } else {
                    image.setColorFilter(unselectedColor, PorterDuff.Mode.SRC_ATOP)
                }
            }
            text.setTextColor(unselectedColor)
        }

        fun select(item: Item) {
            if (selectedColor == 0 || unselectedColor == 0) {
                throw InstantiationException("You must set values to 'selectedColor' and 'unselectedColor' fields!")
            }
            if (item.isSelectable) {
                selectedItem = item
                if (item.drawable is StateListDrawable) {
                    image.isSelected = true
                } else {
                    image.setColorFilter(selectedColor, PorterDuff.Mode.SRC_ATOP)
                }
            }
            text.setTextColor(selectedColor)
        }

        /**
         * A background colour of 0 keeps the badge's current background. A count of 0 or below
         * hides the badge, and setBadge(3) shows "3" at the sp10 size.
         */
        fun setBadge(numberBadge: Int, badgeBackgroundColor: Int = 0) {
            if (badgeBackgroundColor != 0) {
                badge.badgeBackgroundColor = badgeBackgroundColor
            }
            if (numberBadge > 0) {
                badge.text = numberBadge.toString()
                badge.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp10))
                badge.show()
            } else {
                badge.hide()
            }
        }

        fun setIcon(drawable: Drawable?) {
            image.setImageDrawable(drawable)
        }

        fun setText(text: String?) {
            this.text.text = text
        }
    }

    /**
     * Return true to let the tapped cell become selected, or false to leave the colours unchanged.
     */
    interface OnItemClickListener {
        fun onItemClicked(item: Item): Boolean
    }

    /**
     * Holds the fields that select and deselect check: id, drawable, title and whether the item
     * can be selected.
     */
    abstract class Item {
        abstract val id: Int
        abstract val drawable: Drawable?
        abstract val title: String?
        abstract val isSelectable: Boolean
    }

    class DrawableItem(override val id: Int, override val drawable: Drawable?, override val title: String?, override val isSelectable: Boolean = true) : Item()
    /**
     * Narrows the drawable to a StateListDrawable, which addOrReplaceItem chooses whenever the
     * drawable has per-state images.
     */
    class StateItem(override val id: Int, override val drawable: StateListDrawable?, override val title: String?, override val isSelectable: Boolean = true) : Item()
}
