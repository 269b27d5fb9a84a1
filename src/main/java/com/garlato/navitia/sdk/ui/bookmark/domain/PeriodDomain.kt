/*
 * Immutable pair of begin and end Joda DateTime values, neither nullable.
 */
package com.garlato.navitia.sdk.ui.bookmark.domain

import org.joda.time.DateTime

data class PeriodDomain(
    val begin: DateTime,
    val end: DateTime
)
