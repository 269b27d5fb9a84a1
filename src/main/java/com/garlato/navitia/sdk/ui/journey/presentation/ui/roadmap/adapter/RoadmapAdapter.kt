/*
 * Shows a journey's roadmap as a RecyclerView list, where each RoadmapItemModel's viewType picks
 * the holder and layout that render it. The adapter keeps its own item list: update replaces it
 * wholesale, while updateAvailability patches one item in place and redraws only that row. While
 * binding, it forwards row interactions from bike, public transport and blocking disruption
 * holders to the Callbacks given at construction. It also passes hasBssRealTime and
 * isAccessibilityEnabled into the holders that read them. Changing isAccessibilityEnabled rebinds
 * every row.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderRoadmapArrivalBinding
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderRoadmapBikeBinding
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderRoadmapBlockingDisruptionBinding
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderRoadmapCarBinding
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderRoadmapGenericBinding
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderRoadmapPublicTransportBinding
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderRoadmapRidesharingBinding
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderRoadmapRidesharingStepBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.AvailabilityModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.RoadmapItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.StopScheduleModel

/**
 * Both update and the isAccessibilityEnabled setter call notifyDataSetChanged; this annotation
 * silences the lint warning for those calls.
 */
@SuppressLint("NotifyDataSetChanged")
internal class RoadmapAdapter(
    private val callbacks: Callbacks,
    private val hasBssRealTime: Boolean
) : RecyclerView.Adapter<RoadmapViewHolder>() {

    /**
     * Holds a copy of the items, so later changes to the caller's list do not reach the adapter.
     * The item objects themselves are shared, and updateAvailability mutates them.
     */
    private val roadmapItems = mutableListOf<RoadmapItemModel>()
    /**
     * Only ridesharing offer rows read this value, and only when they are bound. The setter
     * therefore rebinds all rows so that rows already on screen pick up the new value.
     */
    var isAccessibilityEnabled: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    internal fun update(roadmapItems: List<RoadmapItemModel>) {
        // Replaces every item at once with no diffing, so all rows are rebound even if only one
        // item changed.
        this.roadmapItems.clear()
        this.roadmapItems.addAll(roadmapItems)
        notifyDataSetChanged()
    }

    internal fun updateAvailability(index: Int, availabilityModel: AvailabilityModel) {
        // index must be a valid position in the current list, or this throws. The value is written
        // into the model, so the next bind of that row shows it.
        roadmapItems[index].ridesharingAvailability = availabilityModel
        notifyItemChanged(index)
    }

    internal fun updateOccupancy(index: Int, stopScheduleModel: StopScheduleModel) {
        // Nothing to do here
    }

    override fun getItemCount(): Int = roadmapItems.size

    /**
     * The returned value must be one of the types onCreateViewHolder handles, or creating the
     * holder throws.
     */
    override fun getItemViewType(position: Int): Int = roadmapItems[position].viewType

    override fun onBindViewHolder(holder: RoadmapViewHolder, position: Int) {
        // The item is looked up by the holder's absoluteAdapterPosition, not the position
        // argument. Holder types missing from the when below are left unbound.
        val item = roadmapItems[holder.absoluteAdapterPosition]
        when (holder) {
            is ArrivalRoadmapViewHolder -> holder.fillView(item)
            is BikeRoadmapViewHolder -> holder.fillView(item, hasBssRealTime) { callbacks.onChartTouch() }
            is CarRoadmapViewHolder -> holder.fillView(item)
            is GenericRoadmapViewHolder -> holder.fillView(item)
            is PublicTransportRoadmapViewHolder -> holder.fillView(item) { callbacks.onOccupancyClick() }
            is RidesharingOfferRoadmapViewHolder -> holder.fillView(item, isAccessibilityEnabled)
            is RidesharingStepRoadmapViewHolder -> holder.fillView(item)
            is StationInOutRoadmapViewHolder -> holder.fillView(item)
            is BlockingDisruptionRoadmapViewHolder -> holder.fillView(item) { callbacks.onDisruptionClick() }
        }
    }

    /**
     * Each type but 6 is its holder's ID constant; all must stay in step with
     * RoadmapItemDecoration. Types 4 and 8 inflate the same generic layout. Any other value
     * throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoadmapViewHolder =
        when (viewType) {
            // attachToRoot is false because RecyclerView adds the view itself. parent is still
            // passed so the layout's params are resolved against it.
            ArrivalRoadmapViewHolder.ID -> ArrivalRoadmapViewHolder(
                NavitiaJourneyHolderRoadmapArrivalBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
            BikeRoadmapViewHolder.ID -> BikeRoadmapViewHolder(
                NavitiaJourneyHolderRoadmapBikeBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
            BlockingDisruptionRoadmapViewHolder.ID -> BlockingDisruptionRoadmapViewHolder(
                NavitiaJourneyHolderRoadmapBlockingDisruptionBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
            CarRoadmapViewHolder.ID -> CarRoadmapViewHolder(
                NavitiaJourneyHolderRoadmapCarBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
            GenericRoadmapViewHolder.ID -> GenericRoadmapViewHolder(
                NavitiaJourneyHolderRoadmapGenericBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
            PublicTransportRoadmapViewHolder.ID -> PublicTransportRoadmapViewHolder(
                NavitiaJourneyHolderRoadmapPublicTransportBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
            6 -> RidesharingOfferRoadmapViewHolder(
                NavitiaJourneyHolderRoadmapRidesharingBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
            RidesharingStepRoadmapViewHolder.ID -> RidesharingStepRoadmapViewHolder(
                NavitiaJourneyHolderRoadmapRidesharingStepBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
            StationInOutRoadmapViewHolder.ID -> StationInOutRoadmapViewHolder(
                NavitiaJourneyHolderRoadmapGenericBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
            else -> throw RuntimeException("Wrong viewType: $viewType")
        }

    /**
     * Each method is reached through a lambda passed at bind time: onChartTouch from bike rows,
     * onOccupancyClick from public transport rows and onDisruptionClick from blocking disruption
     * rows.
     */
    internal interface Callbacks {
        fun onChartTouch()

        fun onOccupancyClick()

        fun onDisruptionClick()
    }
}
