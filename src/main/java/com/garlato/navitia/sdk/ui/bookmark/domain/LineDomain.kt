/*
 * Immutable line record of code, colours and mode ids, whose opening and closing times may be
 * null.
 */
package com.garlato.navitia.sdk.ui.bookmark.domain

import org.joda.time.DateTime

data class LineDomain(
    val closingTime: DateTime?,
    val code: String,
    val color: String,
    val commercialModeId: String,
    val id: String,
    val openingTime: DateTime?,
    val physicalModeId: String,
    val textColor: String
)
