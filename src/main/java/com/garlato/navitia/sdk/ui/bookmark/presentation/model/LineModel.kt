/*
 * Immutable display data for one transit line: ids, short code, mode ids, and badge and text
 * colors held as packed ARGB ints.
 */
package com.garlato.navitia.sdk.ui.bookmark.presentation.model

import androidx.annotation.ColorInt

@SuppressWarnings("ConstructorParameterNaming")
data class LineModel(
    val id: String,
    val code: String,
    @ColorInt val color: Int,
    @ColorInt val textColor: Int,
    val commercialModeId: String,
    val physicalModeId: String
)
