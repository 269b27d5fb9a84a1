/*
 * Binds one bookmark row: a title built from the bookmark's label, point label and city, plus
 * theme colours taken from the hosting activity. Tapping the row, or choosing edit or remove in
 * the overflow popup, converts the stored LocalBookmark to a Bookmark and passes it to the
 * matching callback. The listeners are set once in init, so every click depends on bindBookmark
 * having stored localBookmark first.
 */
package group.flowbird.mpp.adapters.bookmarks.viewHolder

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.model.pojo.bookmarks.Bookmark
import group.flowbird.mpp.model.pojo.bookmarks.LocalBookmark
import group.flowbird.mpp.model.pojo.bookmarks.toBookmark
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import kotlinx.android.extensions.LayoutContainer

class BookmarkViewHolder(itemView: View, private val onClick: (bookmark: Bookmark) -> Unit,
                         private val editClickListener: (bookmark: Bookmark) -> Unit,
                         private val removeClickListener: (bookmark: Bookmark) -> Unit)
    : RecyclerView.ViewHolder(itemView), LayoutContainer {

    override val containerView: View = itemView
    private val labelTextView: TextView = itemView.findViewById(R.id.labelTextView)
    private val starIcon: ImageView = itemView.findViewById(R.id.star_icon)
    private val moreIcon: ImageView = itemView.findViewById(R.id.more_icon)

    /**
     * Only bindBookmark sets this, and every click path reads it, so a click that comes before the
     * first successful bind throws.
     */
    private lateinit var localBookmark: LocalBookmark

    init {
        itemView.setOnClickListener { view -> handleClick(this, view) }
        moreIcon.setOnClickListener(this::showPopupMenu)
    }

    /**
     * Returns an empty builder for a null or blank label. Otherwise the label "Home" becomes "Home
     * - ", with only the four letters of "Home" in bold and the separator left plain.
     */
    private fun buildLabel(bookmarkLabel: String?): SpannableStringBuilder {
        val label = SpannableStringBuilder()
        if (bookmarkLabel.isNullOrBlank()) return label

        label.append("$bookmarkLabel - ")
        label.setSpan(StyleSpan(Typeface.BOLD), 0,
                bookmarkLabel.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return label
    }

    private fun buildTitle(localBookmark: LocalBookmark): CharSequence {
        val label = buildLabel(localBookmark.label)
        // The place part is always appended. With no label the title is "P (C)" for posLabel P and
        // city C, and with the label "Home" it is "Home - P (C)".
        label.append("${localBookmark.posLabel} (${localBookmark.city})")

        return label
    }

    private fun showPopupMenu(view: View) {
        val popupMenu = PopupMenu(view.context, view)
        // A new popup is built on each tap, so the titles below are translated again every time it
        // opens.
        popupMenu.menuInflater.inflate(R.menu.manage_item_list_menu, popupMenu.menu)

        popupMenu.setOnMenuItemClickListener { onMenuItemClick(it) }

        // Translation
        val menu = popupMenu.menu
        setMenuItemTitle(menu, view, R.id.editPayment, R.string.edit)
        setMenuItemTitle(menu, view, R.id.removePayment, R.string.remove)

        // Show
        popupMenu.show()
    }

    /**
     * Returns true, marking the click as handled, only for the edit and remove items. Any other
     * id, or a null item, returns false.
     */
    private fun onMenuItemClick(menuItem: MenuItem?): Boolean = when (menuItem?.itemId) {
        R.id.editPayment -> {
            editClickListener.invoke(localBookmark.toBookmark())
            true
        }
        R.id.removePayment -> {
            removeClickListener.invoke(localBookmark.toBookmark())
            true
        }
        else -> {
            false
        }
    }

    private fun onItemClick(view: View) = onClick(localBookmark.toBookmark())

    private fun setMenuItemTitle(menu: Menu, view: View, @IdRes menuItemId: Int,
                                 @StringRes stringResourceKey: Int) {
        // Passes both the resource key and its resource text to DynamicViewUtils, and its result
        // becomes the item title.
        menu.findItem(menuItemId).title = DynamicViewUtils
                .getTranslatedText(
                        view.context,
                        stringResourceKey,
                        view.context.getString(stringResourceKey)
                )
    }

    fun bindBookmark(localBookmark: LocalBookmark) {
        // If the activity's uiParams is null, binding stops here, so a recycled row keeps its
        // previous title, colours and stored bookmark.
        val uiParams = (itemView.context as AbstractActivity?)?.uiParams ?: return

        this.localBookmark = localBookmark
        labelTextView.text = buildTitle(localBookmark)

        labelTextView.applyTextColor(uiParams.black100)
        starIcon.applyTintColorOnImageView(uiParams.primaryIcon100)
    }

    companion object {
        /**
         * A tap on the row opens its bookmark.
         */
        @JvmStatic
        fun handleClick(holder: BookmarkViewHolder, view: View) = holder.onItemClick(view)
    }
}
