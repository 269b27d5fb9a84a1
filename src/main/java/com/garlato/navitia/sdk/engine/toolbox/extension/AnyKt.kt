/*
 * Infix helpers that extend pairs into triples, build a MutablePair, and test a nullable value
 * against a predicate.
 */
package com.garlato.navitia.sdk.engine.toolbox.extension

import com.garlato.navitia.sdk.engine.toolbox.util.MutablePair
import com.garlato.navitia.sdk.engine.toolbox.util.MutableTriple

infix fun <A, B, C> MutablePair<A, B>.and(that: C) = MutableTriple(first, second, that)

infix fun <A, B, C> Pair<A, B>.and(that: C) = Triple(first, second, that)

infix fun <A, B> A.toMutable(that: B) = MutablePair(this, that)

/**
 * A null receiver yields false without calling the predicate.
 */
infix fun <T> T?.where(predicate: (T) -> Boolean): Boolean {
    return if (this == null) {
        false
    } else {
        predicate(this)
    }
}
