/*
 * Uploads a file for one step in a list of operators and chains to the next step on success. It
 * receives third-party adapter and operator ids, sends the triple's second and third values with
 * them, and then either finishes or asks the connection to check ids for the following index. With
 * three operators, indexes 0 and 1 each continue the chain, and index 2 reports through onResult.
 */
package lordeno

import lordeno.response.ErrorMsg
import lordeno.response.model.Product

internal class OperatorRetryLambda(
    private val triple: Triple<Product, String, String>,
    private val connection: TicketingConnectionInvoke,
    private val adapterId: String,
    private val index: Int,
    private val operators: List<Triple<Product, String, String>>,
    private val onResult: (Boolean) -> Unit,
    private val onError: (ErrorMsg) -> Unit,
) : (String, String) -> Unit {
    override operator fun invoke(thirdPartyAdapterId: String, thirdPartyOperatorId: String) {
        // Upload failures are passed through doLambdaError to onError, which ends the chain at
        // that step.
        connection.uploadFile(
            this.adapterId,
            thirdPartyAdapterId,
            thirdPartyOperatorId,
            triple.second,
            triple.third,
            {
                // The last operator reports the result, every other one hands over to the next
                if (index == operators.size - 1) onResult(it)
                else connection.checkThirdPartyIds(
                    index + 1,
                    this.adapterId,
                    operators,
                    onResult,
                    onError
                )
            },
            { connection.doLambdaError(it, onError) }
        )
    }
}
