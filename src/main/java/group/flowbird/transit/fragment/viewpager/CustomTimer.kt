/*
 * Delivers a periodic tick to a listener, switched on and off by startTimer and stopTimer and by
 * the owning lifecycle. One CountDownTimer runs from construction until ON_DESTROY, and the flags
 * only decide whether its ticks reach the listener. A pause while running records that ticks
 * should return on resume.
 */
package group.flowbird.transit.fragment.viewpager

import android.os.CountDownTimer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class CustomTimer (
    millisInFuture: Long  = Long.MAX_VALUE ,
    countDownInterval: Long = 1000L,
    lifecycle: Lifecycle,
    private val onTimerListener: (Boolean)->Unit){

    private var isRunning = false
    private var shouldResume = false

    private var notifyOnTick = false

    init {
        // The underlying timer starts at once and is cancelled when the lifecycle is destroyed.
        // Pausing only mutes callbacks, and nothing is delivered until startTimer.
        val timer = createTimer(millisInFuture, countDownInterval).start()

        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onPause() {
                if(isRunning){
                    stopTimer()
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
                // shouldResume is set only by stopTimer, so a manual stop is also undone by the
                // next resume; the listener is called at once so the view refreshes without
                // waiting a full interval.
                if(shouldResume){
                    onTimerListener(true)
                    startTimer()
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                timer.cancel()
            }
        })
    }

    fun startTimer(){
        notifyOnTick = true
        isRunning = true
        shouldResume = false
    }
    fun stopTimer(){
        notifyOnTick = false
        isRunning = false
        shouldResume = true
    }

    private fun createTimer(millisInFuture: Long, countDownInterval: Long): CountDownTimer {
        return object : CountDownTimer(millisInFuture, countDownInterval) {
            override fun onFinish() {}

            override fun onTick(millisUntilFinished: Long) {
                if(notifyOnTick){
                    // The listener only ever receives true.
                    onTimerListener(true)
                }
            }
        }
    }
}
