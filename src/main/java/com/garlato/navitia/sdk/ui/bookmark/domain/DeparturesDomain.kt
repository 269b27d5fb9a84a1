/*
 * Bundles a Joda current date-time with a list of passages.
 */
package com.garlato.navitia.sdk.ui.bookmark.domain

import org.joda.time.DateTime

data class DeparturesDomain(
        val currentDateTime: DateTime,
        val passages: List<PassageDomain>
)
