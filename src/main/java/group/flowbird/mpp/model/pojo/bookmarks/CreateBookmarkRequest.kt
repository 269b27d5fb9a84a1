/*
 * Request body that carries only the order id for creating a bookmark.
 */
package group.flowbird.mpp.model.pojo.bookmarks

data class CreateBookmarkRequest(var orderId: Int)
