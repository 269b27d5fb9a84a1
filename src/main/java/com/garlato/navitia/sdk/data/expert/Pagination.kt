/*
 * Carries paging counters for kotlinx serialization, mapping snake_case keys onto properties.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys default to -1, distinguishing unset from zero.
 */
@Serializable
data class Pagination(
    @SerialName("start_page")
    val startPage: Int = -1,
    @SerialName("items_on_page")
    val itemsOnPage: Int = -1,
    @SerialName("items_per_page")
    val itemsPerPage: Int = -1,
    @SerialName("total_result")
    val totalResult: Int = -1
)
