package com.garlato.navitia.sdk.engine.toolbox.util

/**
 * A [Triple] whose values can be changed after creation.
 */
data class MutableTriple<A, B, C>(
    var first: A,
    var second: B,
    var third: C
)
