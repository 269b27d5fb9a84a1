/*
 * Receives user interaction events for each app section, each with the screen, the kind of
 * gesture, and the touched object and its type.
 */
package com.garlato.navitia.sdk.engine.toolbox.io

interface EventTracker {
    /**
     * Every method has an empty default body, so implementers override only the sections they
     * track.
     */
    fun onNearby(screen: Screen, type: EventType, input: ScreenObject?, inputType: ScreenObjectType?) {}
    fun onTraffic(screen: Screen, type: EventType, input: ScreenObject?, inputType: ScreenObjectType?) {}
    fun onSchedule(screen: Screen, type: EventType, input: ScreenObject?, inputType: ScreenObjectType?) {}
    fun onJourney(screen: Screen, type: EventType, input: ScreenObject?, inputType: ScreenObjectType?) {}
    fun onCrowdsourcing(
        screen: Screen,
        type: EventType,
        input: ScreenObject?,
        inputType: ScreenObjectType?
    ) {
    }

    fun onAccount(screen: Screen, type: EventType, input: ScreenObject?, inputType: ScreenObjectType?) {}
    fun onBookmark(screen: Screen, type: EventType, input: ScreenObject?, inputType: ScreenObjectType?) {}
}
