/*
 * Base RecyclerView view holder for journey lists. At construction it copies the configuration,
 * its colors, its feature flags and the optional tracker from JourneyUI.instance into fields that
 * subclasses bind with.
 */
package com.garlato.navitia.sdk.ui.journey.core.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garlato.navitia.sdk.ui.journey.core.JourneyColors
import com.garlato.navitia.sdk.ui.journey.core.JourneyConfiguration
import com.garlato.navitia.sdk.ui.journey.core.JourneyFeatures
import com.garlato.navitia.sdk.ui.journey.core.JourneyTracker
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI

open class JourneyBaseViewHolder(view: View)
    : RecyclerView.ViewHolder(view) {

    protected val config: JourneyConfiguration
    protected val colors: JourneyColors
    protected val features: JourneyFeatures
    /**
     * This is nullable, so binding code must handle a missing tracker.
     */
    protected val tracker: JourneyTracker?

    init {
        config = JourneyUI.instance.config
        colors = JourneyUI.instance.config.colors
        features = JourneyUI.instance.config.features
        tracker = JourneyUI.instance.tracker
    }

}
