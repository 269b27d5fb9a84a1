/*
 * Decides whether cached data, which may be null, can be shown, either normally or after a remote
 * error.
 */
package lordeno.domain.cache

interface CacheDataVerifier<T> {

    fun isDataActualToShowInCaseOfRemoteError(cachedData: CachedData<T>?): Boolean

    fun isDataActualToShow(cachedData: CachedData<T>?): Boolean
}
