/*
 * Common supertype of the favorite-place, header, history and my-position holders; it adds nothing
 * to JourneyBaseViewHolder.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter

import android.view.View
import com.garlato.navitia.sdk.ui.journey.core.base.JourneyBaseViewHolder

abstract class JourneysViewHolder(itemView: View) : JourneyBaseViewHolder(itemView)
