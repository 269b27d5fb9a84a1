/*
 * Builds a random string by drawing each character independently from a pool, by default ASCII
 * letters and digits.
 */
package com.garlato.navitia.sdk.engine.toolbox.util

import kotlin.random.Random

fun randomString(length: Int, characters: String = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"): String {
    // An empty pool would make Random.nextInt throw on a zero bound, and a zero or negative length
    // has nothing to build, so both return "".
    if (length <= 0 || characters.isEmpty()) return ""
    return StringBuilder().apply {
        repeat(length) {
            append(characters[Random.nextInt(characters.length)])
        }
    }.toString()
}
