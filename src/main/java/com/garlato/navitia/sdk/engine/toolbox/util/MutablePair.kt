package com.garlato.navitia.sdk.engine.toolbox.util

/**
 * A [Pair] whose values can be changed after creation.
 */
data class MutablePair<A, B>(
    var first: A,
    var second: B
)
