/*
 * Fetches proposal info for a bought product directly from the remote data source and forwards the
 * callback unchanged. Every call goes to the remote side, with no cache in front of it.
 */
package lordeno.data.repository

import lordeno.domain.TicketingResult
import lordeno.domain.datasource.RemoteDataBlockDataSource
import lordeno.domain.repository.DataBlockRepository
import lordeno.response.error.GetProposalInfoError
import lordeno.response.model.datablock.BoughtProduct
import lordeno.response.model.datablock.DataBlockInfo

class RemoteOnlyDataBlockRepository(
    private val dataSource: RemoteDataBlockDataSource
) : DataBlockRepository {

    override fun getProposalInfo(
        boughtProduct: BoughtProduct,
        result: (response: TicketingResult<DataBlockInfo, GetProposalInfoError>) -> Unit
    ) {
        dataSource.getProposalInfo(boughtProduct, result)
    }
}
