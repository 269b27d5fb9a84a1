/*
 * Stores and looks up cached data block info, keyed by product code, product operator id and data
 * block status. Both ids may be null and are still used as key parts.
 */
package lordeno.domain.cache.datablock

import lordeno.domain.cache.CachedData
import lordeno.response.model.datablock.DataBlockContent
import lordeno.response.model.datablock.DataBlockInfo

interface DataBlockInfoDAO {

    /**
     * The returned wrapper is never null itself. A missing entry shows up as the wrapper's get()
     * returning null.
     */
    fun get(
        productCode: String?,
        productOperatorId: String?,
        dataBlockStatus: DataBlockContent.DataBlockStatus
    ) : CachedData<DataBlockInfo>

    fun put(
        productCode: String?,
        productOperatorId: String?,
        dataBlockStatus: DataBlockContent.DataBlockStatus,
        dataBlockInfo: DataBlockInfo
    ) : CachedData<DataBlockInfo>
}
