/*
 * Starts a service in the foreground by passing the intent to Context.startForegroundService.
 */
package app.foreground;

import android.content.Context;
import android.content.Intent;

public final class ServiceStarter {
    public static void startForegroundService(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
}
