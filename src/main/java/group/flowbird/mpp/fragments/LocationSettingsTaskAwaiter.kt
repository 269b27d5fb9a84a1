/*
 * Turns the settings task's outcome into a value: it suspends until the task finishes, then
 * returns null on success or the caught exception on failure.
 */
package group.flowbird.mpp.fragments

import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.tasks.asDeferred

internal class LocationSettingsTaskAwaiter(private val task: Task<LocationSettingsResponse>) {

    suspend fun awaitResult(): Exception? = try {
        task.asDeferred().await()
        null
    } catch (exc: Exception) {
        exc
    }

}
