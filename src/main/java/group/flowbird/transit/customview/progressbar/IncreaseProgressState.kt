/*
 * Counts time upward past the full duration. The bar stays at its maximum while a loop started in
 * init rewrites the text every second from a counter, and updateProgress can reset that counter at
 * any time.
 */
package group.flowbird.transit.customview.progressbar

import group.flowbird.transit.utils.DateUtil
import group.flowbird.transit.utils.roundToMinutes
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.properties.Delegates

class IncreaseProgressState(
    private val progressBar: ProgressBarWithText
) : DynamicProgressState() {

    private var progressTimeText: Int by Delegates.notNull()

    override fun init(fullTime: Int, restTime: Int) {
        if (restTime >= fullTime) {
            progressBar.updateIncreaseInfoText()
        }
        progressTimeText = restTime
        progressBar.setProgressMax(fullTime)
        // Progress equals max, so the bar stays full while the text keeps counting.
        progressBar.setProgress(fullTime)
        // Counts the elapsed time up once per second
        launch {
            coroutineScope {
                while (true) {
                    progressBar.setProgressText(
                        DateUtil.getDateHolder(
                            progressBar.context,
                            progressTimeText.roundToMinutes()
                        )
                    )
                    // The counter moves up by one on each one-second pass and only stops when the
                    // coroutine is cancelled.
                    progressTimeText += 1
                    delay(1000)
                }
            }
        }
    }

    override fun updateProgress(time: Int) {
        progressTimeText = time
    }
}
