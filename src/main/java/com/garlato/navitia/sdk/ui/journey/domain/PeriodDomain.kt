/*
 * Immutable time span whose begin is always set while its end may be null.
 */
package com.garlato.navitia.sdk.ui.journey.domain

import org.joda.time.DateTime

data class PeriodDomain(
    val begin: DateTime,
    val end: DateTime?
)
