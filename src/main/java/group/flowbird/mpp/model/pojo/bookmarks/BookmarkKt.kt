/*
 * Copies a Bookmark into a LocalBookmark tagged with login; the arguments are positional, with
 * alternateName placed before duration.
 */
@file:JvmName("BookmarkKt")

package group.flowbird.mpp.model.pojo.bookmarks

fun Bookmark.toLocalBookmark(login: String) =
    LocalBookmark(
        id,
        login,
        type,
        userType,
        userTypeLabel,
        vehicle,
        parkCode,
        posNumber,
        posLabel,
        city,
        paymentAccountUid,
        alternateName,
        duration,
        reminderDelay,
        label
    )
