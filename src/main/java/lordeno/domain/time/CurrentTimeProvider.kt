package lordeno.domain.time

/**
 * Clock source kept behind an interface so implementations can be swapped.
 */
interface CurrentTimeProvider {
    /**
     * Return the current date time in epoch seconds
     *
     * @return epoch second of the current date time
     */
    fun getCurrentEpochSeconds(): Long
}
