/*
 * Shows a fixed snapshot with no timer. init sets the max and chooses the info text from how the
 * times compare, and each updateProgress redraws the bar and text once.
 */
package group.flowbird.transit.customview.progressbar

import group.flowbird.transit.utils.DateUtil
import group.flowbird.transit.utils.roundToMinutes

internal class StaticProgressState(private val progressBar: ProgressBarWithText) : ProgressState {

    override fun init(
        fullTime: Int,
        restTime: Int,
    ) {
        progressBar.setProgressMax(fullTime)
        when {
            restTime > fullTime -> progressBar.updateIncreaseInfoText()
            restTime == fullTime -> progressBar.removeInfoText()
            else -> progressBar.updateDecreaseInfoText()
        }
        updateProgress(restTime)
    }

    override fun updateProgress(time: Int) {
        // Skips the update when the view has no bar. The bar is clamped to the max, so time 90
        // with max 60 shows 60.
        progressBar.getFullTime()?.let { fullTime ->
            progressBar.setProgress(if (time <= fullTime) time else fullTime)
            val text =
                if (time == 0) ProgressState.ZERO_STATE_TEXT else DateUtil.getDateHolder(progressBar.context, time.roundToMinutes())
            progressBar.setProgressText(text)
        }
    }
}
