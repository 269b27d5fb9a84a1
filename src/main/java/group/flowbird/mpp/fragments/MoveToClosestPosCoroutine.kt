/*
 * Suspends while the map helper finds the closest Pos to the camera target among those passing
 * filtersHidingPredicate, then zooms the camera there at level 18, shows its details and clears
 * pendingAlertAction. With no camera position, no target location or no matching Pos, it does
 * nothing.
 */
package group.flowbird.mpp.fragments

import com.google.android.gms.maps.model.LatLng
import group.flowbird.mpp.helpers.toLocation
import group.flowbird.mpp.model.models.BaseGoogleMapObject
import group.flowbird.mpp.model.pojo.map.pos.Pos

suspend fun ParkingMapFragment.moveToClosestPos() {
    val cameraPosition = googleMapHelper.getCurrentCameraPosition() ?: return
    val closestPos = googleMapHelper.getClosestObjectTypeToLocationAsync(
        cameraPosition.target?.toLocation() ?: return,
        Pos::class
    ) { filtersHidingPredicate(it) } as BaseGoogleMapObject?

    closestPos?.let {
        with(googleMapHelper) {
                moveCameraToZoom(
                    LatLng(
                        it.objectLatitude,
                        it.objectLongitude
                    ), 18f, false
                )
        }

        showPosDetails(it as Pos)
        pendingAlertAction = null
    }
}
