/*
 * Binds one favorite station row: mode and line icons, the station name, and a collapsible area
 * below them. The model's isExpanded flag is the shared state. The arrow's click listener flips it
 * and animates the change, while each fillView call sets the views straight to the state the flag
 * holds, so a recycled holder shows what the model says. When the station has departures, the area
 * is a nested list driven by NextDepartureAdapter; otherwise it is an unavailable message.
 */
package com.garlato.navitia.sdk.ui.bookmark.presentation.ui.bookmark.adapter

import com.garlato.navitia.sdk.engine.design.component.VerticalSpaceItemDecoration
import com.garlato.navitia.sdk.engine.design.extension.collapse
import com.garlato.navitia.sdk.engine.design.extension.disableAnimOnRefresh
import com.garlato.navitia.sdk.engine.design.extension.expand
import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.forceVisible
import com.garlato.navitia.sdk.engine.design.extension.halfRotate
import com.garlato.navitia.sdk.engine.design.extension.hideAnim
import com.garlato.navitia.sdk.engine.design.extension.setItemDecoration
import com.garlato.navitia.sdk.engine.design.extension.showAnim
import com.garlato.navitia.sdk.ui.bookmark.core.util.drawLineIcon
import com.garlato.navitia.sdk.ui.bookmark.core.util.drawModeIcon
import com.garlato.navitia.sdk.ui.bookmark.databinding.NavitiaBookmarkHolderFavoriteStationBinding
import com.garlato.navitia.sdk.ui.bookmark.presentation.model.FavoriteStationModel
import com.garlato.navitia.sdk.ui.bookmark.presentation.model.NextDeparturesModel
import androidx.ui.unit.dp

internal class FavoriteStationViewHolder (
    private val binding: NavitiaBookmarkHolderFavoriteStationBinding
) : FavoriteViewHolder(
    itemView = binding.root
) {

    companion object {

        const val ID = 1
    }

    /**
     * Must run on every bind, since it reattaches listeners and resets the visibilities a previous
     * station may have left on this recycled holder.
     */
    fun fillView(favoriteStationModel: FavoriteStationModel, onFavoriteClick: () -> Unit) {
        val line = favoriteStationModel.line
        val nextDepartures = favoriteStationModel.nextDepartures

        binding.imageViewHolderFavoriteStationMode.drawModeIcon(
            physicalModeId = line.physicalModeId,
            commercialModeId = line.commercialModeId
        )
        binding.frameLayoutHolderFavoriteStationLine.drawLineIcon(
            code = line.code,
            commercialMode = line.commercialModeId,
            color = line.color,
            textColor = line.textColor
        )

        binding.textViewHolderFavoriteStationName.text = favoriteStationModel.name

        val imageButtonHolderFavoriteStationArrow = binding.imageButtonHolderFavoriteStationArrow
        val holder = this
        // Toggles the expanded state and animates either the departures list or the "unavailable" message
        imageButtonHolderFavoriteStationArrow.setOnClickListener {
            // The flag lives on the model, not the holder, so the next fillView for this station
            // reads the toggled state back.
            favoriteStationModel.isExpanded = !favoriteStationModel.isExpanded
            if (favoriteStationModel.isExpanded) {
                imageButtonHolderFavoriteStationArrow.halfRotate(true)
                // Same test as the bind code below, so the animated view is the one the bind
                // targets: a null or empty list animates the message, anything else animates the
                // list.
                if (!nextDepartures.isNullOrEmpty()) {
                    holder.binding.recyclerViewHolderFavoriteStationNextDepartures.expand()
                } else {
                    holder.binding.textViewHolderFavoriteStationNextDeparturesUnavailable.showAnim()
                }
            } else {
                imageButtonHolderFavoriteStationArrow.halfRotate(false)
                if (!nextDepartures.isNullOrEmpty()) {
                    holder.binding.recyclerViewHolderFavoriteStationNextDepartures.collapse()
                } else {
                    holder.binding.textViewHolderFavoriteStationNextDeparturesUnavailable.hideAnim()
                }
            }
        }

        val recyclerViewHolderFavoriteStationNextDepartures = binding.recyclerViewHolderFavoriteStationNextDepartures
        if (!nextDepartures.isNullOrEmpty()) {
            // A fresh adapter for this station's departures replaces the one a recycled holder
            // had.
            recyclerViewHolderFavoriteStationNextDepartures.adapter = NextDepartureAdapter(items = nextDepartures as List<NextDeparturesModel>)
            recyclerViewHolderFavoriteStationNextDepartures.setItemDecoration(
                decoration = VerticalSpaceItemDecoration(
                    spacing = 4.dp
                )
            )
            recyclerViewHolderFavoriteStationNextDepartures.disableAnimOnRefresh()
            // Visibility is set here without animation; only the arrow click animates.
            if (favoriteStationModel.isExpanded) {
                recyclerViewHolderFavoriteStationNextDepartures.forceVisible()
            } else {
                recyclerViewHolderFavoriteStationNextDepartures.forceGone()
            }
        } else {
            recyclerViewHolderFavoriteStationNextDepartures.forceGone()
        }

        val textViewHolderFavoriteStationNextDeparturesUnavailable = binding.textViewHolderFavoriteStationNextDeparturesUnavailable
        // The message shows only when there is nothing to list and the row is expanded. For
        // example, an expanded station with an empty list shows it, and a collapsed one hides it.
        if (nextDepartures.isNullOrEmpty() && favoriteStationModel.isExpanded) {
            textViewHolderFavoriteStationNextDeparturesUnavailable.forceVisible()
        } else {
            textViewHolderFavoriteStationNextDeparturesUnavailable.forceGone()
        }

        // The overlay click only invokes the callback and leaves the model untouched.
        binding.viewHolderFavoriteStationOverlay.setOnClickListener { onFavoriteClick.invoke() }
    }
}
