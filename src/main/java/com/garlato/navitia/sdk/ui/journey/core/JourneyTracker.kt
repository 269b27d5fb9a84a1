package com.garlato.navitia.sdk.ui.journey.core

import com.garlato.navitia.sdk.engine.toolbox.io.EventTracker

/**
 * Receives the journey screens' user events (onJourney) once the host sets it on JourneyUI.
 */
interface JourneyTracker : EventTracker
