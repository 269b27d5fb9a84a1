/*
 * Builds the "how to park" view for a point of sale as a vertical list of its validation steps,
 * enabled only when that list has entries.
 */
package group.flowbird.mpp.initializers.pos

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import group.flowbird.mpp.fragments.tickets.arrive.garage_details.ValidationStepsAdapter
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

object ArrivePosDetails : BaseOffStreetDetails() {

    /**
     * Expects isHowToParkEnabled to be true first: the !! on parkingData and validation throw if
     * either is null.
     */
    override fun getHowToParkView(context: Context, pos: Pos, uiParams: UiParams): RecyclerView {
        val recyclerView = RecyclerView(context)
        recyclerView.apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutManager = LinearLayoutManager(context)
            adapter = ValidationStepsAdapter(
                context, pos.parkingData!!.validation!!.validation_steps
            )
        }
        return recyclerView
    }

    override fun isHowToParkEnabled(pos: Pos): Boolean {
        // Null parkingData, validation or steps, or an empty list, all give false.
        return !pos.parkingData?.validation?.validation_steps.isNullOrEmpty()
    }

}
