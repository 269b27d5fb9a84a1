package group.flowbird.mpp.repository

import group.flowbird.mpp.model.pojo.bookmarks.Bookmark
import group.flowbird.mpp.model.pojo.bookmarks.LocalBookmark
import group.flowbird.mpp.model.pojo.bookmarks.toBookmark

/**
 * Returns a new list. An empty receiver gives an empty list, and fewer than two bookmarks are all
 * kept.
 */
fun List<LocalBookmark>.getLastTwoCreatedBookmarks(): ArrayList<Bookmark> {
    val bookmarks = arrayListOf<Bookmark>()
    // Convert them to bookmarks, sort by id descending and keep at most the first two
    this.map {
        it.toBookmark()
    }.sortedByDescending {
        it.id
    }.take(2).forEach { bookmarks.add(it) }
    return bookmarks
}
