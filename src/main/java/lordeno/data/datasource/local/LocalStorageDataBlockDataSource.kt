/*
 * Reads and writes data block info in local storage for a bought product by taking the code,
 * operator id and status from its data block content and passing them to the DAO. Results come
 * back through the callback, which is called exactly once on each path. A product with no data
 * block or no content gets an empty CachedTicketingResponse rather than an error.
 */
package lordeno.data.datasource.local

import lordeno.data.cache.CachedTicketingResponse
import lordeno.domain.cache.CachedData
import lordeno.domain.cache.datablock.DataBlockInfoDAO
import lordeno.domain.datasource.local.LocalDataBlockDataSource
import lordeno.response.model.datablock.BoughtProduct
import lordeno.response.model.datablock.DataBlockInfo

/**
 * Local datasource for data block info.
 *
 * @property dataBlockInfoDAO Data block info DAO.
 */
class LocalStorageDataBlockDataSource(private val dataBlockInfoDAO: DataBlockInfoDAO) : LocalDataBlockDataSource {

    override fun getProposalInfo(boughtProduct: BoughtProduct,
                                 result: (CachedData<DataBlockInfo>) -> Unit) {
        // The inner return leaves the method right after the callback, so the empty fallback below
        // runs only when the content lookup gives null.
        findDataBlockContent(boughtProduct)?.let {
            dataBlockInfoDAO.get(productCode = it.dataBlockData?.code, productOperatorId = it.dataBlockData?.operatorId, dataBlockStatus = it.dataBlockStatus)
                    ?.let { cachedData -> result.invoke(cachedData); return }
        }
        // Reached only when the bought product has no data block or no content.
        return result.invoke(CachedTicketingResponse())
    }

    override fun putProposalInfo(boughtProduct: BoughtProduct,
                                 dataBlockInfo: DataBlockInfo,
                                 result: (CachedData<DataBlockInfo>) -> Unit) {
        findDataBlockContent(boughtProduct)?.let {
            // Null code or operator id are passed on as they are, and the in-memory DAO answers
            // those with an empty holder.
            dataBlockInfoDAO.put(productCode = it.dataBlockData?.code, productOperatorId = it.dataBlockData?.operatorId, dataBlockStatus = it.dataBlockStatus, dataBlockInfo = dataBlockInfo)
                    ?.let { cachedData -> result.invoke(cachedData); return }
        }
        return result.invoke(CachedTicketingResponse())
    }

    private fun findDataBlockContent(boughtProduct: BoughtProduct) = boughtProduct.dataBlock?.dataBlockContent
}
