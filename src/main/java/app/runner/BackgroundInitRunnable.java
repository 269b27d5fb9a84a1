/*
 * With type 0, hands profile writing for the held context to a new single-thread executor. Any
 * other type calls k.B with the context directly on the current thread.
 */
package app.runner;

import android.content.Context;

import com.batch.android.m0.k;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class BackgroundInitRunnable implements Runnable {
    public final int type;
    public final Context context;

    public BackgroundInitRunnable(Context context, int type) {
        this.type = type;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.type) {
            // The pool has no core threads, at most one worker and zero keep-alive, so its thread
            // can end once the queue empties. run() returns without waiting for the write.
            case 0: {
                // Writes the profile on a single background thread
                new ThreadPoolExecutor(0, 1,
                        0L, TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<>())
                        .execute(new ObjectRunnable(this.context, 0));
                return;
            }
            default:
                k.B(this.context);
                return;
        }
    }
}
