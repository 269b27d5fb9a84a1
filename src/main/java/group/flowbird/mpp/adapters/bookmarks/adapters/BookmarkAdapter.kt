/*
 * Shows a list of LocalBookmark rows, diffing each submitted list against the previous one so that
 * only changed rows are rebound. Each view holder gets the three callbacks and converts its own
 * bookmark before calling them, so the adapter only inflates and binds rows.
 */
package group.flowbird.mpp.adapters.bookmarks.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import group.flowbird.mpp.R
import group.flowbird.mpp.adapters.bookmarks.viewHolder.BookmarkViewHolder
import group.flowbird.mpp.model.pojo.bookmarks.Bookmark
import group.flowbird.mpp.model.pojo.bookmarks.LocalBookmark

class BookmarkAdapter(private val onClick: (bookmark: Bookmark) -> Unit,
                      private val editClickListener: (bookmark: Bookmark) -> Unit,
                      private val removeClickListener: (bookmark: Bookmark) -> Unit) : ListAdapter<LocalBookmark, BookmarkViewHolder>(
        object : DiffUtil.ItemCallback<LocalBookmark>() {
            /**
             * Rows count as the same item when their ids match, so a changed field on the same id
             * rebinds that row in place instead of removing and inserting it.
             */
            override fun areItemsTheSame(oldItem: LocalBookmark, newItem: LocalBookmark): Boolean = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: LocalBookmark, newItem: LocalBookmark): Boolean = oldItem == newItem
        }
) {
    override fun onBindViewHolder(holder: BookmarkViewHolder, position: Int) {
        holder.bindBookmark(currentList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookmarkViewHolder =
            BookmarkViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_bookmark_layout, parent, false),
                    onClick, editClickListener, removeClickListener)
}
