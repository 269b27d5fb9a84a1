/*
 * Immutable pairing of a Float amount with its currency given as a string.
 */
package com.garlato.navitia.sdk.ui.journey.domain

data class PriceDomain(
    val value: Float,
    val currency: String
)
