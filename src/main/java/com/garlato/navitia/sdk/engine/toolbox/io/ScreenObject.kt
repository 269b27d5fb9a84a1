package com.garlato.navitia.sdk.engine.toolbox.io

/**
 * An element of a [Screen] passed as input to EventTracker handlers.
 */
interface ScreenObject
