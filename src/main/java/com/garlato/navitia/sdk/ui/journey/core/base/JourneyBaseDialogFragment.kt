/*
 * Base for journey dialogs built on BaseDialogFragment. At construction it reads the
 * configuration, its colors and the preferences wrapper from JourneyUI.instance into fields for
 * subclasses.
 */
package com.garlato.navitia.sdk.ui.journey.core.base

import com.garlato.navitia.sdk.engine.design.base.BaseDialogFragment
import com.garlato.navitia.sdk.engine.toolbox.preference.Preferences
import com.garlato.navitia.sdk.ui.journey.core.JourneyColors
import com.garlato.navitia.sdk.ui.journey.core.JourneyConfiguration
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI

abstract class JourneyBaseDialogFragment : BaseDialogFragment() {

    protected val config: JourneyConfiguration
    protected val colors: JourneyColors
    protected val prefs: Preferences.Wrap

    init {
        // These are read once, when the fragment is constructed, so the fields keep the references
        // JourneyUI.instance held at that moment.
        config = JourneyUI.instance.config
        colors = JourneyUI.instance.config.colors
        prefs = JourneyUI.instance.prefs
    }

}
