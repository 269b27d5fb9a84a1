/*
 * Base for the journey screen fragments. Construction throws IllegalLaunchException unless
 * JourneyUI.instance is initialised. It then copies the configuration, colors, preferences, an
 * optional tracker and the back and navigate callbacks into fields. Subclasses use those fields
 * and do not touch the singleton.
 */
package com.garlato.navitia.sdk.ui.journey.core.base

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
import com.garlato.navitia.sdk.engine.design.base.BaseFragment
import com.garlato.navitia.sdk.engine.toolbox.preference.Preferences
import com.garlato.navitia.sdk.engine.toolbox.util.IllegalLaunchException
import com.garlato.navitia.sdk.ui.journey.core.JourneyColors
import com.garlato.navitia.sdk.ui.journey.core.JourneyConfiguration
import com.garlato.navitia.sdk.ui.journey.core.JourneyNavigation
import com.garlato.navitia.sdk.ui.journey.core.JourneyTracker
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI

abstract class JourneyBaseFragment : BaseFragment() {

    protected val config: JourneyConfiguration
    protected val colors: JourneyColors
    /**
     * Both callbacks take a JourneyNavigation and are copied from JourneyUI, so subclasses call
     * them rather than the singleton.
     */
    protected val onBack: (navigation: JourneyNavigation) -> Unit
    protected val onNavigate: (navigation: JourneyNavigation) -> Unit
    protected val prefs: Preferences.Wrap
    /**
     * This is null when JourneyUI holds no tracker, so subclasses must use safe calls on it.
     */
    protected val tracker: JourneyTracker?

    init {
        if (!JourneyUI.instance.isInit()) {
            throw IllegalLaunchException("Journey")
        }
        config = JourneyUI.instance.config
        colors = JourneyUI.instance.config.colors
        onBack = JourneyUI.instance.onBack
        onNavigate = JourneyUI.instance.onNavigate
        prefs = JourneyUI.instance.prefs
        tracker = JourneyUI.instance.tracker
    }

    /**
     * Silences lint's warning about locking the orientation from code.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    protected fun configureWindow() {
        val activity = requireActivity()
        activity.window?.setSoftInputMode(SOFT_INPUT_ADJUST_PAN)
        activity.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
    }

}
