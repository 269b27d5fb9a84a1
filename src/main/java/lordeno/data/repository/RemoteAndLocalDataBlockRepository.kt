/*
 * Serves proposal info for a bought product from a local cache backed by a remote source.
 * getProposalInfo reads the cache first. It calls the remote source only when nothing is cached or
 * the cached entry is not fresh enough to show. Each remote success is written back through
 * cacheProposalInfo before it is reported. Every outcome arrives through the result callback, not
 * a return value, so callers must not expect an answer before the data sources call back.
 */
package lordeno.data.repository

import lordeno.data.cache.CacheDataTimeVerifier
import lordeno.data.time.KotlinCurrentTimeProvider
import lordeno.domain.Success
import lordeno.domain.TicketingResult
import lordeno.domain.cache.CacheDataVerifier
import lordeno.domain.cache.CachedData
import lordeno.domain.datasource.RemoteDataBlockDataSource
import lordeno.domain.datasource.local.LocalDataBlockDataSource
import lordeno.domain.repository.DataBlockRepository
import lordeno.domain.time.CurrentTimeProvider
import lordeno.response.error.GetProposalInfoError
import lordeno.response.model.datablock.BoughtProduct
import lordeno.response.model.datablock.DataBlockInfo

class RemoteAndLocalDataBlockRepository(
    private val remoteDataSource: RemoteDataBlockDataSource,
    private val localDataSource: LocalDataBlockDataSource,
    timeProvider: CurrentTimeProvider = KotlinCurrentTimeProvider
) : DataBlockRepository {
    /**
     * Holds the freshness rules for cached entries. Its two checks, the normal one and the looser
     * one used after a remote error, are the only tests made on cached data.
     */
    private val cacheVerifier: CacheDataVerifier<DataBlockInfo> =
        CacheDataTimeVerifier(
            900L,
            1800L,
            timeProvider
        )

    /**
     * Stores a remote success, then reports the data that the cache hands back. If the cached
     * entry yields null, the original remote response is reported instead, so the caller still
     * gets the data.
     */
    private fun cacheProposalInfo(
        localDataSource: LocalDataBlockDataSource,
        boughtProduct: BoughtProduct,
        response: Success<DataBlockInfo, GetProposalInfoError>,
        result: (response: TicketingResult<DataBlockInfo, GetProposalInfoError>) -> Unit
    ) {
        localDataSource.putProposalInfo(
            boughtProduct,
            response.data
        ) { cachedData: CachedData<DataBlockInfo> ->
            val data = cachedData.get()
            if (data != null) {
                result(Success(data))
            } else {
                result(response)
            }
        }
    }

    override fun getProposalInfo(
        boughtProduct: BoughtProduct,
        result: (response: TicketingResult<DataBlockInfo, GetProposalInfoError>) -> Unit
    ) {
        localDataSource.getProposalInfo(boughtProduct) { cachedData: CachedData<DataBlockInfo> ->
            val data = cachedData.get()
            if (data != null) {
                // Fresh cached data is returned without calling the remote source.
                if (cacheVerifier.isDataActualToShow(cachedData)) {
                    result(Success(data))
                } else {
                    remoteDataSource.getProposalInfo(boughtProduct) { response ->

                        if (response is Success) {
                            cacheProposalInfo(localDataSource, boughtProduct, response, result)
                        } else if (cacheVerifier.isDataActualToShowInCaseOfRemoteError(cachedData)) {
                            result(Success(data))
                        } else {
                            result(response)
                        }
                    }
                }
            } else {
                // With an empty cache only the remote source can answer, and its errors are passed
                // on unchanged.
                remoteDataSource.getProposalInfo(boughtProduct) { response ->
                    if (response is Success) {
                        cacheProposalInfo(localDataSource, boughtProduct, response, result)
                    } else {
                        result(response)
                    }
                }
            }
        }
    }
}
