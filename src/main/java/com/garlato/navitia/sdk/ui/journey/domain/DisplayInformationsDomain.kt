/*
 * Carries a line's display data as plain strings, plus a LineCodeModeDomain and LinkDomain links.
 */
package com.garlato.navitia.sdk.ui.journey.domain

/**
 * Every field is required, with no default values.
 */
data class DisplayInformationsDomain(
    val code : String,
    val color : String,
    val commercialMode: String,
    val direction : String,
    val lineCodeMode : LineCodeModeDomain,
    val links : List<LinkDomain>,
    val network : String,
    val textColor : String
)
