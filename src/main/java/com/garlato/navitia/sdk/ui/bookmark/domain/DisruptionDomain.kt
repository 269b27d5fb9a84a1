/*
 * Ties a line and a stop area to a list of periods.
 */
package com.garlato.navitia.sdk.ui.bookmark.domain

data class DisruptionDomain(
        val id: String,
        val lineId: String,
        val stopAreaId: String,
        val periods: List<PeriodDomain>
)
