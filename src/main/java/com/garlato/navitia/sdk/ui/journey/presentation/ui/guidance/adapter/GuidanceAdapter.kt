/*
 * Shows one row per walking-step GuidanceModel in a RecyclerView, inflating the walking-step
 * layout for each holder and passing each item to GuidanceViewHolder.fillView.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderGuidanceWalkingStepBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.GuidanceModel

class GuidanceAdapter(
    private val items: List<GuidanceModel>
) : RecyclerView.Adapter<GuidanceViewHolder>() {

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: GuidanceViewHolder, position: Int) {
        // The last-row flag compares the bound position with the list's last index, so with three
        // items only position 2 hides its divider.
        holder.fillView(items[holder.absoluteAdapterPosition], position == items.lastIndex)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuidanceViewHolder = GuidanceViewHolder(
        NavitiaJourneyHolderGuidanceWalkingStepBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )
}
