/*
 * Adapts a Runnable to a Choreographer frame callback, running it each time a frame is delivered
 * and ignoring the frame time.
 */
package app.runner;

import android.view.Choreographer;

public final class RunnableFrameCallback implements Choreographer.FrameCallback {

    public final Runnable task;

    public RunnableFrameCallback(Runnable task) { this.task = task; }

    @Override
    public final void doFrame(long frameTimeNanos) {
        this.task.run();
    }
}
