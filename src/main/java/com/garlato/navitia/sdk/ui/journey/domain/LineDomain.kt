/*
 * Describes a transit line by code, colours, commercial and physical modes.
 */
package com.garlato.navitia.sdk.ui.journey.domain

data class LineDomain(
    val code: String,
    val color: String,
    val commercialMode: String,
    val id: String,
    val physicalMode: String,
    val textColor: String
)
