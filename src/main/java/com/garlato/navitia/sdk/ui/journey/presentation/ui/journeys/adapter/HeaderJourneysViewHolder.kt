/*
 * Shows a section title in the journeys list. The binding's root is itself the text view, which
 * gets the secondary theme color and the text of the given string resource.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter

import androidx.annotation.StringRes
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderJourneysHeaderBinding

internal class HeaderJourneysViewHolder(private val binding: NavitiaJourneyHolderJourneysHeaderBinding) :
    JourneysViewHolder(binding.root) {

    companion object {
        const val ID = 4
    }

    fun fillView(@StringRes titleRes: Int) {
        binding.root.let {
            it.setTextColor(colors.secondary.value)
            it.text = it.context.getString(titleRes)
        }
    }

}
