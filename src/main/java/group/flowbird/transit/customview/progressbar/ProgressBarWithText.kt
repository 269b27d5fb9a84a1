/*
 * Hosts a pluggable progress view and a swappable progress state. initProgress binds the view,
 * then applyState cancels any dynamic state and picks a new one from the two times. The states
 * then drive the view through the internal setters here, and decreaseIsFinished reports to the
 * callback from setOnCallbackFull.
 */
package group.flowbird.transit.customview.progressbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

class ProgressBarWithText(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {

    private var state: ProgressState? = null

    private lateinit var progressView: ProgressView

    private fun cancelCurrentState() {
        (state as? DynamicProgressState)?.cancel()
    }

    private fun bindProgressView(progressView: ProgressView, uiParams: UiParams) {
        // Only the first view is bound and inflated; later calls with another view are ignored.
        if (!this::progressView.isInitialized) {
            this.progressView = progressView
            this.progressView.inflate(context, this, uiParams)
        }
    }

    private fun createState(fullTime: Int, restTime: Int, needToRefresh: Boolean?): ProgressState =
        when {
            // An explicit false forces the static state; null falls through to the time
            // comparison. For example, fullTime 60 and restTime 90 pick the increasing state,
            // while 60 and 60 pick decreasing.
            needToRefresh == false -> obtainStaticState()
            restTime > fullTime -> IncreaseProgressState(this)
            fullTime >= restTime -> DecreaseProgressState(this)
            else -> obtainStaticState()
        }

    /**
     * Reuses the current state when it is already static, otherwise builds a new one.
     */
    private fun obtainStaticState() = state as? StaticProgressState
        ?: StaticProgressState(this)

    private lateinit var timeIsFinished: (Boolean) -> Unit

    internal fun applyState(fullTime: Int, restTime: Int, needToRefresh: Boolean? = true) {
        // The previous dynamic state is cancelled before a new one takes over the view.
        cancelCurrentState()
        createState(fullTime, restTime, needToRefresh).let { state ->
            this.state = state
            state.init(fullTime, restTime)
        }
    }

    internal fun decreaseIsFinished(){
        removeInfoText()
        // Throws if setOnCallbackFull was never called, because the callback is lateinit.
        timeIsFinished(true)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelCurrentState()
    }

    internal fun removeInfoText() {
        progressView.infoText?.visibility = View.GONE
    }


    internal fun getFullTime() = progressView.progressBar?.max

    internal fun setProgress(number: Int) {
        progressView.progressBar?.progress = number
    }

    internal fun setProgressMax(maxValue: Int) {
        progressView.progressBar?.max = maxValue
    }

    internal fun setProgressText(text: String) {
        progressView.progressText?.text = text
    }

    internal fun updateDecreaseInfoText() {
        progressView.infoText?.visibility = View.VISIBLE
        progressView.infoText?.text =
            context.getString(group.flowbird.transit.R.string.your_ticket_ends_in)
    }

    internal fun updateIncreaseInfoText() {
        progressView.infoText?.visibility = View.VISIBLE
        progressView.infoText?.text =
            context.getString(group.flowbird.transit.R.string.LANG_MOBAPP_TIME_ENDED_AGO)
    }

    internal fun updateProgress(restTime: Int) {
        state?.updateProgress(restTime)
    }

    fun initProgress(
        progressView: ProgressView,
        uiParams: UiParams,
        fullTime: Int,
        restProgressTime: Int,
        needToRefresh: Boolean? = true
    ) {
        bindProgressView(progressView, uiParams)
        applyState(fullTime, restProgressTime, needToRefresh)
    }

    fun setOnCallbackFull(callback: (Boolean) -> Unit) {
        timeIsFinished = callback
    }
}
