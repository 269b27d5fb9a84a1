/*
 * Both branches of the type switch run the command synchronously, so the type never changes
 * behaviour, and any exception from the task reaches the caller of execute.
 */
package app.runner;

import java.util.concurrent.Executor;

// Runs each task directly on the calling thread.
public final class DirectExecutor implements Executor {
    public final int type;

    public DirectExecutor(int type) {
        this.type = type;
    }

    @Override
    public final void execute(Runnable command) {
        switch (this.type) {
            case 0:
                command.run();
                return;
            default:
                command.run();
                return;
        }
    }
}
