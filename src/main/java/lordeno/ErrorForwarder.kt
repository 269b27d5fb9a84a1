/*
 * Routes a proposal request error to the requester's outer doLambdaError, together with the
 * requester's own onError callback.
 */
package lordeno

import lordeno.response.ErrorMsg

class ErrorForwarder(private val requester: ProposalRequester) : (ErrorMsg) -> Unit {

    override fun invoke(error: ErrorMsg) = with(requester) {
        outer.doLambdaError(error, onError)
    }

}
