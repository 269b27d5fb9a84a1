/*
 * Keeps at most one ticketing response in memory with the epoch second it was stored; a response
 * whose JSON map is null or empty is ignored, so the earlier value and its timestamp stay.
 */
package lordeno.data.cache

import lordeno.data.time.KotlinCurrentTimeProvider
import lordeno.domain.cache.CachedData
import lordeno.domain.time.CurrentTimeProvider
import lordeno.response.json.TicketingResponseData

/**
 * CachedData implementation that holds in memory one ticketing response.
 *
 * @property timeProvider Time provider.
 */
class CachedTicketingResponse<T: TicketingResponseData>(private val timeProvider: CurrentTimeProvider = KotlinCurrentTimeProvider) : CachedData<T> {

    private var data: T? = null
    /**
     * -1 means nothing stored yet, so a verifier computing now minus this value gets now + 1 and
     * treats an empty holder as older than any shorter duration.
     */
    private var lastUpdateEpochSeconds: Long = -1

    override fun get(): T? = data

    override fun put(entity: T): T? {
        val checkedEntity = entity ?: return this.data
        if (!checkedEntity.jsonDataAsMap.isNullOrEmpty()) {
            this.data = checkedEntity
            this.lastUpdateEpochSeconds = currentEpochSeconds()
        }
        return this.data
    }

    private fun currentEpochSeconds(): Long = timeProvider.getCurrentEpochSeconds()

    override fun lastUpdateInEpochSeconds(): Long = lastUpdateEpochSeconds
}
