/*
 * Serializable model of a named group of lines, with comments and an optional main line.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field has a default, so JSON lacking any key still decodes; "main_line" fills mainLine.
 */
@Serializable
data class LineGroup(
    val name: String = "",
    val comments: List<Comment> = emptyList(),
    val id: String = "",
    val lines: List<Line> = emptyList(),

    @SerialName("main_line")
    val mainLine: Line? = null
)
