/*
 * Caches data block info for the whole process in one shared map, keyed by product code, operator
 * id and block status. get and put never return null: a bad key, a cache miss or empty info all
 * give a fresh empty CachedTicketingResponse, whose timestamp of -1 marks it as never stored. A
 * successful put replaces any earlier entry for that key with a new one stamped with the current
 * time.
 */
package lordeno.data.cache.datablock

import lordeno.data.cache.CachedTicketingResponse
import lordeno.domain.cache.CachedData
import lordeno.domain.cache.datablock.DataBlockInfoDAO
import lordeno.response.model.datablock.DataBlockContent
import lordeno.response.model.datablock.DataBlockInfo

/**
 * In memory implementation of Data block Info DAO.
 */
object InMemoryDataBlockInfoDAO : DataBlockInfoDAO {

    private val cacheByKey = LinkedHashMap<String, CachedTicketingResponse<DataBlockInfo>>()

    private fun buildKey(productCode: String?, productOperatorId: String?, dataBlockStatus: DataBlockContent.DataBlockStatus): String? {
        // A null or empty code or operator id gives no key, e.g. code "P1", operator "7" and a
        // status named X give "P1&7&X".
        if (productCode.isNullOrEmpty() || productOperatorId.isNullOrEmpty()) return null
        return "$productCode&$productOperatorId&${dataBlockStatus.name}"
    }

    override fun get(productCode: String?, productOperatorId: String?, dataBlockStatus: DataBlockContent.DataBlockStatus): CachedData<DataBlockInfo> {
        val key = buildKey(productCode, productOperatorId, dataBlockStatus) ?: return CachedTicketingResponse()
        return cacheByKey[key] ?: CachedTicketingResponse()
    }

    override fun put(productCode: String?,
                     productOperatorId: String?,
                     dataBlockStatus: DataBlockContent.DataBlockStatus,
                     dataBlockInfo: DataBlockInfo): CachedData<DataBlockInfo> {
        val key = buildKey(productCode, productOperatorId, dataBlockStatus) ?: return CachedTicketingResponse()
        // Empty info is not stored, and any existing entry for the key is kept rather than
        // cleared.
        if (dataBlockInfo.jsonDataAsMap.isEmpty()) return CachedTicketingResponse()

        // A new holder is built for each put so the timestamp is reset, instead of updating the
        // old holder in place.
        val newEntry = CachedTicketingResponse<DataBlockInfo>()
        newEntry.put(dataBlockInfo)
        cacheByKey[key] = newEntry
        return newEntry
    }

    internal fun clear() = cacheByKey.clear()
    internal val size: Int
        get() = cacheByKey.size
}
