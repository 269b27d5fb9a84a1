/*
 * Requests proposals for one basket through the outer connection, using the type, adapter and
 * operator ids given at call time.
 */
package lordeno

import lordeno.response.ErrorMsg
import lordeno.response.model.Basket
import lordeno.response.model.ProductsData

class ProposalRequester(
        val outer: TicketingConnectionInvoke,
        val basket: Basket,
        val id: String?,
        val onSuccess: (ProductsData) -> Unit,
        val onError: (ErrorMsg) -> Unit
) : (String, String, String) -> Unit {

    override fun invoke(type: String, adapterId: String, proposalOperatorId: String) = with(outer) {
        // The basket JSON is wrapped in a body of the form {"basket":...}. Success goes through
        // getProposalsCallback, and errors go through an ErrorForwarder that reads outer and
        // onError back from this requester.
        connection.getProposals("{\"basket\":${basket.jsonDataAsString}}", type, adapterId, proposalOperatorId, id,
                getProposalsCallback(onSuccess, onError),
                ErrorForwarder(this@ProposalRequester))
    }

}
