/*
 * Drives a ViewPager2 of roadmap pages, one per RoadmapItemModel, each bound by
 * GuidancePagerViewHolder along with the pager, the map and the zoom and padding callbacks. The
 * caller first loads the whole list with update, then patches single pages as live data arrives.
 * Each patch method changes fields on the stored model object in place and asks the adapter to
 * rebind only that page.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.maps.GoogleMap
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyPagerGuidanceBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.AvailabilityModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.DeparturesModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.RoadmapItemModel
import org.joda.time.LocalDateTime

class GuidancePagerAdapter(
    private val viewPager2: ViewPager2,
    private val googleMap: GoogleMap,
    private val zoomOver: (Int) -> Unit,
    private val setPadding: (Int) -> Unit
) : RecyclerView.Adapter<GuidancePagerViewHolder>() {

    /**
     * Holds the same model objects the caller passed to update, so the in-place field changes
     * below also show through the caller's references.
     */
    private val roadmapItems: MutableList<RoadmapItemModel> = mutableListOf()

    @SuppressLint("NotifyDataSetChanged")
    fun update(sections: List<RoadmapItemModel>) {
        roadmapItems.clear()
        roadmapItems.addAll(sections)
        notifyDataSetChanged()
    }

    /**
     * sectionIndex must be a valid page index for the current list; an index outside 0 until
     * itemCount throws from the list lookup before anything is notified.
     */
    fun updateAvailability(sectionIndex: Int, availabilityModel: AvailabilityModel) {
        val roadmapItemModel = roadmapItems[sectionIndex]
        roadmapItemModel.carAvailability = availabilityModel
        notifyItemChanged(sectionIndex)
    }

    fun updateConnectionDepartures(sectionIndex: Int, departures: DeparturesModel?) {
        val roadmapItemModel = roadmapItems[sectionIndex]
        roadmapItemModel.connectionDepartures = departures
        notifyItemChanged(sectionIndex)
    }

    fun updatePRMAvailability(sectionIndex: Int, availabilityModel: AvailabilityModel) {
        val roadmapItemModel = roadmapItems[sectionIndex]
        roadmapItemModel.carPRMAvailability = availabilityModel
        notifyItemChanged(roadmapItems.indexOf(roadmapItemModel))
    }

    fun updatePublicTransportTimes(sectionIndex: Int, targetNextDeparture: LocalDateTime?, waiting: Int) {
        val roadmapItemModel = roadmapItems[sectionIndex]
        roadmapItemModel.updatedDepartureTime = targetNextDeparture
        roadmapItemModel.updatedWaiting = waiting
        notifyItemChanged(sectionIndex)
    }

    override fun getItemCount() = roadmapItems.size

    override fun onBindViewHolder(holder: GuidancePagerViewHolder, position: Int) {
        // Each page also receives the item after it, or null on the last page because getOrNull
        // returns null past the end; with three items, page 2 gets null.
        holder.fillView(
            roadmapItems[holder.absoluteAdapterPosition],
            roadmapItems.getOrNull(holder.absoluteAdapterPosition + 1),
            viewPager2,
            googleMap,
            zoomOver,
            setPadding
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = GuidancePagerViewHolder(
        NavitiaJourneyPagerGuidanceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )
}
