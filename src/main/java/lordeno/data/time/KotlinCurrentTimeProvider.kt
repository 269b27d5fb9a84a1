/*
 * Supplies the current time as whole seconds since the Unix epoch, read from the kotlinx.datetime
 * system clock.
 */
package lordeno.data.time

import lordeno.domain.time.CurrentTimeProvider
import kotlinx.datetime.Clock

internal object KotlinCurrentTimeProvider : CurrentTimeProvider {

    override fun getCurrentEpochSeconds(): Long =
        Clock.System.now().epochSeconds
}
