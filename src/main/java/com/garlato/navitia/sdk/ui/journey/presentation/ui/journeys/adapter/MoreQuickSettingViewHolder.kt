/*
 * Renders one transport mode as a tinted image button whose look follows the mode's isSelected
 * flag. A click flips that flag on the mode object itself, restyles the button through
 * toggleQuickSetting and then calls onClick. The adapter's callback therefore reads the new
 * selection state.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter

import com.garlato.navitia.sdk.engine.design.extension.backgroundTint
import com.garlato.navitia.sdk.ui.journey.core.TransportMode
import com.garlato.navitia.sdk.ui.journey.core.base.JourneyBaseViewHolder
import com.garlato.navitia.sdk.ui.journey.core.util.toggleQuickSetting
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderJourneysTransportModeBinding

internal class MoreQuickSettingViewHolder(binding: NavitiaJourneyHolderJourneysTransportModeBinding) :
    JourneyBaseViewHolder(binding.root) {

    private val button = binding.root

    fun fillView(transportMode: TransportMode, onClick: () -> Unit) {
        button.run {
            backgroundTint(colors.primary.contrast)
            setImageResource(transportMode.iconRes)
            // The style comes from the current flag on each bind, so a recycled button shows the
            // state of the mode now bound rather than the previous one.
            toggleQuickSetting(transportMode.isSelected)
            // The flag is flipped and the button restyled before onClick runs, so the caller
            // always sees the updated selection.
            setOnClickListener {
                // Update transport mode selection status
                transportMode.isSelected = !transportMode.isSelected
                // Update color button
                toggleQuickSetting(transportMode.isSelected)
                // Request data refresh
                onClick()
            }
            // Gives the icon-only button a spoken label taken from the mode's title.
            contentDescription = transportMode.title
        }
    }

}
