/*
 * Counts a progress bar down in real time. init sets the maximum, then a coroutine lowers the bar
 * and time text once per second and signals the end. updateProgress passes a new time to
 * applyState with the stored full time, and does nothing if none is stored.
 */
package group.flowbird.transit.customview.progressbar

import group.flowbird.transit.utils.DateUtil
import group.flowbird.transit.utils.roundToMinutes

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DecreaseProgressState(private val progressBarWithText: ProgressBarWithText) : DynamicProgressState() {
    override fun init(fullTime: Int, restTime: Int) {
        progressBarWithText.updateDecreaseInfoText()
        var restSec = restTime
        progressBarWithText.apply {
            setProgressMax(fullTime)
            launch {
                var progress = restTime
                coroutineScope {
                    // Count down once per second until the remaining time drops below zero
                    while (restSec >= 0) {
                        setProgressText(if (restSec == 0) "0" else DateUtil.getDateHolder(context, restSec.roundToMinutes()))
                        // With restTime 300 the bar shows 300, 299, down to 0. The loop runs 301
                        // times, about 300 seconds, before decreaseIsFinished.
                        this@apply.setProgress(progress--)
                        restSec--
                        delay(1000)
                    }
                    this@apply.decreaseIsFinished()
                }
            }
        }
    }

    override fun updateProgress(time: Int) {
        progressBarWithText.getFullTime()?.let {
            progressBarWithText.applyState(it, time)
        }
    }

}
