/*
 * Binds a service through the Context.bindService overload that delivers ServiceConnection
 * callbacks on the given executor, and returns its boolean result unchanged.
 */
package app.bind;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import java.util.concurrent.Executor;

public final class ServiceBindingHelper {

    public static boolean bindServiceWithExecutor(int flags, Context context, Intent intent,
                                                  ServiceConnection connection, Executor executor) {
        return context.bindService(intent, flags, executor, connection);
    }
}
