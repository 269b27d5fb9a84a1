/*
 * Returns a lambda that, when invoked, asks the view model to create an order from the response's
 * bookmark, passing true.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.viewModel.parkingmap.OrderFromBookmarkResponse

fun ParkingMapFragment.orderFromBookmarkAction(it: OrderFromBookmarkResponse) =
    { viewModel.orderCreateFromBookmark(it.bookmark, true) }
