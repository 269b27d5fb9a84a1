package com.garlato.navitia.sdk.engine.router.core

/**
 * Data handed from one module to another through the router.
 */
object SharedData {

    /**
     * A ticket offered for a journey section, with its price in [currency].
     */
    data class Ticket(
        val id: String,
        val name: String,
        val currency: String,
        val value: Float
    )
}
