/*
 * Kinds of on-screen element an event can target, passed to EventTracker.
 */
package com.garlato.navitia.sdk.engine.toolbox.io

enum class ScreenObjectType {
    ACTION_SHEET,
    BOTTOM_SHEET,
    BUTTON,
    CHART,
    FIELD,
    ITEM,
    LIST,
    MAP,
    SWITCH,
    TAB,
}
