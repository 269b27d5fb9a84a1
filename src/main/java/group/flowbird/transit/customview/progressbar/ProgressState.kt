/*
 * Contract for progress states: init sets up from both times, and updateProgress feeds in later
 * times.
 */
package group.flowbird.transit.customview.progressbar

internal interface ProgressState {

    companion object{
        internal const val ZERO_STATE_TEXT = "0"
    }

    fun init(fullTime: Int, restTime: Int)

    fun updateProgress(time: Int)

}
