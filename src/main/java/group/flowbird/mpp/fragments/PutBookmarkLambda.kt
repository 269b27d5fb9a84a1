/*
 * Creates a bookmark for the ongoing order by sending its id with the token; a non-numeric orderId
 * makes Integer.valueOf throw NumberFormatException.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.model.offstreet.models.OngoingParkingViewData
import group.flowbird.mpp.model.pojo.bookmarks.Bookmark
import group.flowbird.mpp.model.pojo.bookmarks.CreateBookmarkRequest
import group.flowbird.mpp.rest.Rest

import retrofit2.Response

suspend fun putBookmarkLambda(token: String, data: OngoingParkingViewData): Response<Bookmark> {
    val body = CreateBookmarkRequest(Integer.valueOf(data.orderId))
    return Rest.putBookmarkSuspend(token, body)
}
