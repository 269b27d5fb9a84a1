/*
 * Serializable table whose header and row lists default to empty when their keys are absent from
 * the input.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

@Serializable
data class Table(
    val headers: List<Header> = listOf(),
    val rows: List<Row> = listOf()
)
