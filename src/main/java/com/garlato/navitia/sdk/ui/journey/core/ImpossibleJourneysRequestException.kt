package com.garlato.navitia.sdk.ui.journey.core

/**
 * Thrown when the journeys screen is opened in search-only mode without both an origin and a
 * destination.
 */
class ImpossibleJourneysRequestException :
    RuntimeException("Make sure your journeys request has both an origin and a destination when the search only feature is enabled")
