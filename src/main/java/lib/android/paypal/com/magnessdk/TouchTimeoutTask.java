/*
 * Timer task run when a touch session's timeout elapses: under the tracker's lock it marks the
 * timer fired, closes the pending event and sends the batched touches once.
 */
package lib.android.paypal.com.magnessdk;

import java.util.TimerTask;

final class TouchTimeoutTask extends TimerTask {
    final TouchTracker tracker;

    TouchTimeoutTask(TouchTracker t) {
        super();
        this.tracker = t;
    }

    @Override
    public final void run() {
        synchronized (tracker) {
            tracker.timerFired = true;
            TouchTracker.endTouchSequence(tracker);
            TouchTracker.onTimeout(tracker);
        }
    }
}
