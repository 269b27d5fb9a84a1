package com.garlato.navitia.sdk.engine.toolbox.extension

import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * Rounds half up to [decimals] places, e.g. 0.456f.roundTo(2) gives 0.46f.
 */
fun Float.roundTo(decimals: Int): Float {
    val factor = 10f.pow(decimals)
    return (this * factor).roundToInt() / factor
}
