/*
 * Immutable value grouping a path's direction, duration, length and name, all required.
 */
package com.garlato.navitia.sdk.ui.journey.domain

data class PathDomain(
    val direction: Int,
    val duration: Int,
    val length: Int,
    val name: String
)
