/*
 * Describes a priced ticket; hasProblem defaults to false when not given.
 */
package com.garlato.navitia.sdk.ui.journey.domain

data class TicketDomain(
    val currency: String,
    val hasProblem: Boolean = false,
    val id: String,
    val name: String,
    val price: Float,
    val productId: String
)
