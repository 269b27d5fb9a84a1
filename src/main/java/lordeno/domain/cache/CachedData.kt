package lordeno.domain.cache

/**
 * Holds one entity and its cache time; failed writes keep the old entity.
 */
interface CachedData<T> {

    /*
        if data is absent return null
     */
    fun get(): T?

    /*
        return updated entity if write was successful.
        If write was not successful then return old entity as it was
     */
    fun put(entity: T): T?

    /*
        return epoch of seconds when data was cached
     */
    fun lastUpdateInEpochSeconds(): Long
}
