/*
 * Kinds of gesture or display event reported to EventTracker.
 */
package com.garlato.navitia.sdk.engine.toolbox.io

enum class EventType {
    DRAG,
    EDIT,
    SCROLL,
    SHOW,
    SWIPE,
    TAP,
    TYPE,
    ZOOM,
}
