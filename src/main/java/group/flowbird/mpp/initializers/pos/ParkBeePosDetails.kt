/*
 * Supplies the ParkBee variant of the off-street details sheet on top of BaseOffStreetDetails. It
 * builds a how-to-park text view from the Pos parking description, and enables that view only when
 * the description has text. Whenever ParkReservationData is given, it swaps the bottom bar for
 * reservation controls, and otherwise falls back to the base bar. initPosDetails runs the base
 * setup before changing the parent sheet.
 */
package group.flowbird.mpp.initializers.pos

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.model.offstreet.models.ParkReservationData
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.views.BottomSheetControlsView
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

object ParkBeePosDetails : BaseOffStreetDetails() {

    override fun getHowToParkView(context: Context, pos: Pos, uiParams: UiParams): MTextView =
        MTextView(context)
            .also { txtName ->
                txtName.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // The same Spacing6 offset is used as padding on all four sides.
                val padding = context.resources.getDimensionPixelOffset(R.dimen.Spacing6)
                txtName.setPadding(padding, padding, padding, padding)
                txtName.setTextColor(uiParams.black100)
                // getDimension already returns pixels, so the size is set in PX units to avoid
                // scaling it a second time.
                txtName.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    context.resources.getDimension(R.dimen.detailsDescriptionFontSize)
                )
                // Throws if parkingData is null; isHowToParkEnabled is true only when the
                // description is non-null and non-empty.
                txtName.text = pos.parkingData!!.description
            }

    override fun isHowToParkEnabled(pos: Pos) =
        pos.parkingData?.description.isNullOrEmpty().not()

    private fun createControlsView(
        context: Context,
        parkAction: (Pos) -> Unit,
        parkReservationData: ParkReservationData
    ): BottomSheetControlsView {
        val controlsView = BottomSheetControlsView(context)
        controlsView.setData(parkAction, parkReservationData)
        return controlsView
    }

    override fun initPosDetails(
        posDetailsInitData: PosDetailsInitData,
        parkReservationData: ParkReservationData?
    ) {
        // Base setup runs first, then the close sticker on the parent sheet is enabled.
        super.initPosDetails(posDetailsInitData, parkReservationData)
        posDetailsInitData.parent.setEnableBtnCloseSticker()
    }

    override fun getBottomSheetBar(
        activity: AbstractActivity,
        pos: Pos?,
        parkAction: (Pos) -> Unit,
        parkReservationData: ParkReservationData?,
        uiParams: UiParams
    ): View? = if (parkReservationData != null) {
        // With reservation data the bar is a BottomSheetControlsView wired to parkAction; without
        // it the base class decides the bar.
        createControlsView(activity, parkAction, parkReservationData)
    } else {
        super.getBottomSheetBar(activity, pos, parkAction, parkReservationData, uiParams)
    }
}
