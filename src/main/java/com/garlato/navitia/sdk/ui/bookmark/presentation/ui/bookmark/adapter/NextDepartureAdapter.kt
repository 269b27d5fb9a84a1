/*
 * Feeds a fixed list of departure groups into a RecyclerView. It inflates one row binding per
 * created holder and lets each NextDepartureViewHolder fill itself from its item.
 */
package com.garlato.navitia.sdk.ui.bookmark.presentation.ui.bookmark.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garlato.navitia.sdk.ui.bookmark.databinding.NavitiaBookmarkHolderFavoriteStationNextDepartureBinding
import com.garlato.navitia.sdk.ui.bookmark.presentation.model.NextDeparturesModel

internal class NextDepartureAdapter (
    private val items: List<NextDeparturesModel>
) : RecyclerView.Adapter<NextDepartureViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NextDepartureViewHolder {
        // attachToParent is false because the RecyclerView attaches the row itself.
        val binding = NavitiaBookmarkHolderFavoriteStationNextDepartureBinding.inflate(
            /* inflater = */ LayoutInflater.from(parent.context),
            /* parent = */ parent,
            /* attachToParent = */ false
        )
        return NextDepartureViewHolder(binding = binding)
    }

    override fun onBindViewHolder(holder: NextDepartureViewHolder, position: Int) {
        // The item is picked by the holder's absolute adapter position rather than by the position
        // argument.
        holder.fillView(nextDeparturesModel = items[holder.absoluteAdapterPosition])
    }

    override fun getItemCount() = items.size
}
