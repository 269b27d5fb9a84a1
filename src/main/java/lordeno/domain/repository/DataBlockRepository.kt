/*
 * Domain-facing contract for getting data block info for a bought product. Its callback result
 * type is the same as the remote data source's.
 */
package lordeno.domain.repository

import lordeno.domain.TicketingResult
import lordeno.response.error.GetProposalInfoError
import lordeno.response.model.datablock.BoughtProduct
import lordeno.response.model.datablock.DataBlockInfo

interface DataBlockRepository {

    fun getProposalInfo(
        boughtProduct: BoughtProduct,
        result: (TicketingResult<DataBlockInfo, GetProposalInfoError>) -> Unit
    )
}
