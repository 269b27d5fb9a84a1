/*
 * Base for journey bottom sheets. Construction throws IllegalLaunchException unless
 * JourneyUI.instance reports it is initialised. Otherwise it copies the configuration and its
 * colors into fields that subclasses use.
 */
package com.garlato.navitia.sdk.ui.journey.core.base

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garlato.navitia.sdk.engine.toolbox.util.IllegalLaunchException
import com.garlato.navitia.sdk.ui.journey.core.JourneyColors
import com.garlato.navitia.sdk.ui.journey.core.JourneyConfiguration
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI

open class JourneyBaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    protected val config: JourneyConfiguration
    protected val colors: JourneyColors

    init {
        if (!JourneyUI.instance.isInit()) {
            throw IllegalLaunchException("Journey")
        }
        config = JourneyUI.instance.config
        colors = JourneyUI.instance.config.colors
    }

}
