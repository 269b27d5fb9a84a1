/*
 * Pairs a list of passages with a Joda-Time DateTime for the current time.
 */
package com.garlato.navitia.sdk.ui.journey.domain

import org.joda.time.DateTime

data class DeparturesDomain (
    val currentDateTime: DateTime,
    val passages: List<PassageDomain>
)
