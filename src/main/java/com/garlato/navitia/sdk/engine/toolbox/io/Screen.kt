package com.garlato.navitia.sdk.engine.toolbox.io

/**
 * A screen reported through EventTracker; each module lists its screens in an enum implementing it.
 */
interface Screen
