/*
 * Runs a callback on the main thread after a delay, three seconds by default.
 */
package com.garlato.navitia.sdk.engine.toolbox.util

import android.os.Handler
import android.os.Looper

fun delay(duration: Int = 3000, function: () -> Unit = {}) {
    Handler(Looper.getMainLooper())
        .postDelayed({ function() }, duration.toLong())
}
