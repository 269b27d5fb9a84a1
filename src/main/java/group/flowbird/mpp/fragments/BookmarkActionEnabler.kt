/*
 * Returns a lambda that, once invoked, makes the bookmark action root clickable and focusable.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.databinding.BookmarkActionViewBinding

fun BookmarkActionViewBinding.bookmarkActionEnabler() = {
    root.isClickable = true
    root.isFocusable = true
}
