/*
 * Local cache counterpart for data block info, keyed by bought product. Both reads and writes
 * answer through a callback with a CachedData wrapper, so freshness can be checked from its last
 * update time.
 */
package lordeno.domain.datasource.local

import lordeno.domain.cache.CachedData
import lordeno.response.model.datablock.BoughtProduct
import lordeno.response.model.datablock.DataBlockInfo

interface LocalDataBlockDataSource {

    fun getProposalInfo(boughtProduct: BoughtProduct, result: (CachedData<DataBlockInfo>) -> Unit)

    fun putProposalInfo(
        boughtProduct: BoughtProduct,
        dataBlockInfo: DataBlockInfo,
        result: (CachedData<DataBlockInfo>) -> Unit
    )
}
