/*
 * Describes a disruption by effect, id, integer level, message, title and its PeriodDomain
 * periods.
 */
package com.garlato.navitia.sdk.ui.journey.domain

data class DisruptionDomain(
    val effect : String,
    val id : String,
    val level : Int,
    val message : String,
    val periods : List<PeriodDomain>,
    val title : String
)
