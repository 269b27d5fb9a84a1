/*
 * Converts a stored bookmark row into a Bookmark, exposed to Java as static
 * LocalBookmarkKt.toBookmark.
 */
@file:JvmName("LocalBookmarkKt")

package group.flowbird.mpp.model.pojo.bookmarks

/**
 * Copies all fields but login; the vehicle object is passed on as is.
 */
fun LocalBookmark.toBookmark() = Bookmark(
    id = id,
    type = type,
    userType = userType,
    userTypeLabel = userTypeLabel,
    vehicle = vehicle,
    parkCode = parkCode,
    posNumber = posNumber,
    posLabel = posLabel,
    city = city,
    paymentAccountUid = paymentAccountUid,
    alternateName = alternateName,
    reminderDelay = reminderDelay,
    label = label,
    duration = duration,
)
