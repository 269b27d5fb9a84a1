/*
 * Bundles everything a PosDetailsInitializer needs to fill a details sheet: the activity, the Pos,
 * the target CustomBottomSheet, theming, optional location and vehicle, and the continue
 * callbacks.
 */
package group.flowbird.mpp.initializers.pos

import android.location.Location

import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.views.CustomBottomSheet
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

data class PosDetailsInitData(
    val context: AbstractActivity,
    val pos: Pos,
    val parent: CustomBottomSheet,
    val uiParams: UiParams,
    val isWithEvent: Boolean,
    val currentLocation: Location? = null,
    val selectedVehicle: IdentifiedVehicle?,
    val continueAction: (Pos) -> Unit,
    val continueAsPmrAction: (Pos) -> Unit,
    val continueEVAction: () -> Unit
)
