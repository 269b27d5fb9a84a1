/*
 * Runs after a product validation call and fetches the bought product once validation has
 * answered.
 */
package lordeno

import lordeno.response.ErrorMsg
import lordeno.response.model.datablock.BoughtProduct

internal class ProductValidationHandler(
    private val connection: TicketingConnectionInvoke,
    private val token: String,
    private val customerId: String?,
    private val productId: String?,
    private val onBoughtProduct: (BoughtProduct) -> Unit,
    private val onError: (ErrorMsg) -> Unit,
) : (String) -> Unit {
    override operator fun invoke(validateProductResult: String) {
        // dispatchNonBlank gets the validation text, an empty-response message and onError. Its
        // success branch ignores the text and requests the bought product for token, customerId
        // and productId. Fetch errors are routed through doLambdaError.
        connection.dispatchNonBlank(
            validateProductResult,
            "Validate bought product response is empty",
            { _: String ->
                connection.getBoughtProduct(
                    token,
                    customerId,
                    productId,
                    { boughtProduct -> onBoughtProduct(boughtProduct) },
                    { connection.doLambdaError(it, onError) }
                )
            },
            onError
        )
    }
}
