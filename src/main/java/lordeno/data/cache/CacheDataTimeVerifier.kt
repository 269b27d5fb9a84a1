package lordeno.data.cache

import lordeno.domain.cache.CacheDataVerifier
import lordeno.domain.cache.CachedData
import lordeno.domain.time.CurrentTimeProvider

/**
 * Cache Data Verifier implementation.
 * Uses time delta calculation (if it's not more than the compared duration then cache is actual).
 *
 * @property actualDurationSeconds Interval of time during which cache data is valid (in seconds).
 * @property lifeDurationSeconds Interval of time during which cache data can be suitable for application flow (in seconds).
 * @property timeProvider Time provider (an API could be specific for a platform).
 */
class CacheDataTimeVerifier<T: Any>(private val actualDurationSeconds: Long,
                                    private val lifeDurationSeconds: Long,
                                    private val timeProvider: CurrentTimeProvider) : CacheDataVerifier<T> {

    private fun currentEpochSeconds(): Long = timeProvider.getCurrentEpochSeconds()

    /**
     * A null entry never counts as valid. The bound is inclusive: stored at 1000 with a limit of
     * 60, it is still valid at 1060 and stale from 1061.
     */
    private fun isDataWithinDuration(cachedData: CachedData<T>?, comparedDurationValue: Long): Boolean {
        if (cachedData == null) return false
        val currentDateTimeInSeconds = currentEpochSeconds()
        // An entry that never stored data reports -1, so the delta is the current epoch plus one
        // and fails any realistic limit.
        val timeDeltaInSeconds = currentDateTimeInSeconds - cachedData.lastUpdateInEpochSeconds()
        return timeDeltaInSeconds <= comparedDurationValue
    }

    override fun isDataActualToShow(cachedData: CachedData<T>?)
        = isDataWithinDuration(cachedData, actualDurationSeconds)

    override fun isDataActualToShowInCaseOfRemoteError(cachedData: CachedData<T>?)
        = isDataWithinDuration(cachedData, lifeDurationSeconds)
}
