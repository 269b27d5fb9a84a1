/*
 * Shared base type that lets RoadmapAdapter hold and bind every roadmap row holder.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.adapter

import android.view.View
import com.garlato.navitia.sdk.ui.journey.core.base.JourneyBaseViewHolder

abstract class RoadmapViewHolder(itemView: View) : JourneyBaseViewHolder(itemView)
