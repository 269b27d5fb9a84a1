/*
 * Fills the "my position" row by setting its accessibility description from a string resource,
 * tinting the icon with the primary theme color, and showing or hiding the progress bar according
 * to isLoading.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter

import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.forceVisible
import com.garlato.navitia.sdk.engine.design.extension.tint
import com.garlato.navitia.sdk.ui.journey.R
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderJourneysMyPositionBinding

internal class MyPositionJourneysViewHolder(private val binding: NavitiaJourneyHolderJourneysMyPositionBinding) :
    JourneysViewHolder(binding.root) {

    companion object {
        const val ID = 6
    }

    fun fillView(isLoading: Boolean) {
        binding.let {
            it.root.contentDescription = it.root.context.getString(R.string.my_position)
            it.imageViewHolderAutoCompletionMyPositionIcon.tint(colors.primary.value)
            // Visibility is set on both branches, so a recycled holder never keeps a spinner left
            // over from an earlier loading state.
            it.contentLoadingProgressBarHolderAutoCompletionMyPosition.run { if (isLoading) forceVisible() else forceGone() }
        }
    }

}
