package com.garlato.navitia.sdk.engine.toolbox.io

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * An error code made of a label and a numeric value.
 */

@Parcelize
data class FailureCode(
    val label: String,
    val value: Int,
) : Parcelable {

    /**
     * FailureCode("A", 1) renders as "A (1)".
     */
    override fun toString() = "$label ($value)"
}
