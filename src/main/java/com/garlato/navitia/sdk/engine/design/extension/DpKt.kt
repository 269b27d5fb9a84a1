/*
 * Converts between pixels and Dp using the system display density. Converting Dp to pixels
 * truncates: 10dp at density 2.75 is 27.5, which becomes 27.
 */
package com.garlato.navitia.sdk.engine.design.extension

import android.content.res.Resources
import androidx.ui.unit.Dp

val Int.toDp: Dp
    get() = Dp(this.toFloat() / Resources.getSystem().displayMetrics.density)

val Float.toDp: Dp
    get() = Dp(this / Resources.getSystem().displayMetrics.density)

val Dp.toPx: Int
    get() = (value * Resources.getSystem().displayMetrics.density).toInt()
