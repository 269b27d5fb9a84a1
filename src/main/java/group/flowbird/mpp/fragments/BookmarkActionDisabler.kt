/*
 * Returns a lambda that, once invoked, makes the bookmark action root neither clickable nor
 * focusable.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.databinding.BookmarkActionViewBinding

fun BookmarkActionViewBinding.bookmarkActionDisabler() = {
    root.isClickable = false
    root.isFocusable = false
}
