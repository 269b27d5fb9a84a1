/*
 * Receives the result of a proposal info request and passes it to the outer handleResult, together
 * with onSuccess and onError. A BoughtProductUpdater built on this handler serves as the
 * DataBlockInfo callback, so a received block updates product and then triggers onUpdated.
 */
package lordeno

import lordeno.domain.TicketingResult
import lordeno.domain.error.TicketingTechnicalError
import lordeno.response.ErrorMsg
import lordeno.response.error.GetProposalInfoError
import lordeno.response.model.datablock.BoughtProduct
import lordeno.response.model.datablock.DataBlockInfo

class ProposalInfoHandler(
        private val outer: TicketingConnectionInvoke,
        val onUpdated: (BoughtProduct) -> Unit,
        val product: BoughtProduct,
        val onSuccess: (GetProposalInfoError) -> Unit,
        val onError: (TicketingTechnicalError) -> Unit)
    : (TicketingResult<DataBlockInfo, GetProposalInfoError>) -> Unit {

    override operator fun invoke(value: TicketingResult<DataBlockInfo, GetProposalInfoError>) = with(outer) {
        // The updater reads product and onUpdated back from this handler, so those fields stay
        // public while outer stays private.
        handleResult(value,
                BoughtProductUpdater(this@ProposalInfoHandler), onSuccess, onError)
    }

}
