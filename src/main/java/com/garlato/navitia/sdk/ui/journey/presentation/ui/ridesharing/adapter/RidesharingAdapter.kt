/*
 * Shows ridesharing offers in a RecyclerView. `update` replaces the held list, and both it and the
 * accessibility flag setter redraw every row. `onBindViewHolder` passes each offer and the flag to
 * `RidesharingViewHolder.fillView`, with a callback that reports the clicked row's index to the
 * listener.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.ridesharing.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderRidesharingBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.RidesharingOfferModel

internal class RidesharingAdapter(private val itemClickListener: RidesharingOfferItemClickListener) :
        RecyclerView.Adapter<RidesharingViewHolder>() {

    /**
     * Filled only through `update`, so an index given to the listener points into the list last
     * passed there.
     */
    private val offers = mutableListOf<RidesharingOfferModel>()

    /**
     * `fillView` receives the flag on each bind, so changing it redraws all rows, even when the
     * value is unchanged.
     */
    var isAccessibilityEnabled: Boolean = false
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    @SuppressLint("NotifyDataSetChanged")
    fun update(ridesharingOfferModels: List<RidesharingOfferModel>) {
        offers.clear()
        offers.addAll(ridesharingOfferModels)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RidesharingViewHolder, position: Int) =
            holder.fillView(offers[holder.absoluteAdapterPosition], isAccessibilityEnabled) {
                itemClickListener.onOfferClick(holder.absoluteAdapterPosition)
            }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RidesharingViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = NavitiaJourneyHolderRidesharingBinding.inflate(layoutInflater, parent, false)
        return RidesharingViewHolder(binding)
    }

    override fun getItemCount(): Int = offers.size

    interface RidesharingOfferItemClickListener {
        fun onOfferClick(index: Int)
    }
}
