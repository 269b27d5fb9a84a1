/*
 * Measures how long a screen takes to load and reports it once, under the screen name, through
 * ApplicationParkeon.sendUserTimings. Call handleScreenLoadingStart before
 * handleScreenLoadingFinished; later finish calls do nothing.
 */
package group.flowbird.mpp.utils

import android.content.Context

import androidx.annotation.StringRes

import group.flowbird.mpp.ApplicationParkeon

class ScreenLoadingTracker(val context: Context, private val trackScreenName: String) {
    constructor(context: Context, @StringRes trackScreenNameResId: Int)
            : this(context, context.getString(trackScreenNameResId))

    private var reported = false
    /**
     * If finish runs without a start, -1 stays here and the elapsed value becomes the current time
     * plus 1 ms.
     */
    private var startTimeMillis = -1L

    fun handleScreenLoadingStart() {
        startTimeMillis = System.currentTimeMillis()
    }

    fun handleScreenLoadingFinished() {
        if (!reported) {
            val elapsedMillis =
                System.currentTimeMillis() - startTimeMillis
            (context.applicationContext as ApplicationParkeon).sendUserTimings(
                elapsedMillis,
                trackScreenName
            )

            reported = true
        }
    }
}
