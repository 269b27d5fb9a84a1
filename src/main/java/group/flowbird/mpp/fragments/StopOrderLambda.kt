/*
 * Requests that the ongoing order be stopped, passing its id and platform.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.model.offstreet.models.OngoingParkingViewData
import group.flowbird.mpp.rest.Rest

suspend fun stopOrderLambda(data: OngoingParkingViewData) = Rest.initStopOrder(data.orderId, data.platform)
