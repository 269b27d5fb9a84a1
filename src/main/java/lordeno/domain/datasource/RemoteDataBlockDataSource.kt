/*
 * Remote source of data block info for a bought product. The callback receives the info, a
 * proposal-info error or a technical failure.
 */
package lordeno.domain.datasource

import lordeno.domain.TicketingResult
import lordeno.response.error.GetProposalInfoError
import lordeno.response.model.datablock.BoughtProduct
import lordeno.response.model.datablock.DataBlockInfo

interface RemoteDataBlockDataSource {

    fun getProposalInfo(
        boughtProduct: BoughtProduct,
        result: (TicketingResult<DataBlockInfo, GetProposalInfoError>) -> Unit
    )
}
