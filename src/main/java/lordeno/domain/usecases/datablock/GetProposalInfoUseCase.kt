/*
 * Fetches proposal information for a bought product by forwarding it, together with the caller's
 * callback, to DataBlockRepository.
 */
package lordeno.domain.usecases.datablock

import lordeno.domain.TicketingResult
import lordeno.domain.repository.DataBlockRepository
import lordeno.domain.usecases.UseCase
import lordeno.response.error.GetProposalInfoError
import lordeno.response.model.datablock.BoughtProduct
import lordeno.response.model.datablock.DataBlockInfo

class GetProposalInfoUseCase(
    private val boughtProduct: BoughtProduct,
    private val dataBlockRepository: DataBlockRepository
) : UseCase<DataBlockInfo, GetProposalInfoError> {
    override fun execute(ticketingResult: (TicketingResult<DataBlockInfo, GetProposalInfoError>) -> Unit) {
        // No mapping happens here, so whatever result the repository delivers reaches the caller
        // as is.
        dataBlockRepository.getProposalInfo(boughtProduct, ticketingResult)
    }
}
