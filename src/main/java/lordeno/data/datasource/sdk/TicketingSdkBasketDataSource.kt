/*
 * Adds a product to a basket on the remote ticketing service and turns each connection outcome
 * into a TicketingResult passed to the callback. The request body wraps the JSON of the basket and
 * the product. A response body is first split into a result part and a data content part; the HTTP
 * code then decides whether the content is read as the updated basket or as a functional
 * add-to-basket error. Content that cannot be parsed, a failed split, network errors and unknown
 * errors all become Failure values.
 */
package lordeno.data.datasource.sdk

import lordeno.connection.TicketingConnection
import lordeno.data.parser.ResultAndDataContentParser
import lordeno.data.parser.TicketingDataContentParser
import lordeno.data.response.OnNetworkError
import lordeno.data.response.OnResponse
import lordeno.data.response.OnUnknownError
import lordeno.domain.Failure
import lordeno.domain.FunctionalError
import lordeno.domain.Success
import lordeno.domain.TicketingResult
import lordeno.domain.datasource.BasketDataSource
import lordeno.domain.error.NetworkError
import lordeno.domain.error.ParsingError
import lordeno.domain.error.UnknownError
import lordeno.response.error.AddProductToBasketError
import lordeno.response.model.Basket
import lordeno.response.model.Product

/**
 * Implementation of BasketDataSource.
 *
 * @property ticketingConnection Ticketing connection.
 */
class TicketingSdkBasketDataSource(private val ticketingConnection: TicketingConnection)
    : BasketDataSource {

    private val resultAndDataContentParser = ResultAndDataContentParser()
    private val dataContentParser = TicketingDataContentParser()

    private fun buildAddToBasketRequest(basket: Basket, product: Product): String {
        // The JSON is built by joining strings, so each jsonDataAsString must already be a valid
        // JSON value for the body to parse, e.g. {"basket":{...}, "productToAdd":{...}}.
        return "{\"basket\":${basket.jsonDataAsString}, \"productToAdd\":${product.jsonDataAsString}}"
    }

    override fun addProductToBasket(basket: Basket,
                                    product: Product,
                                    operatorId: String?,
                                    result: (TicketingResult<Basket, AddProductToBasketError>) -> Unit) {
        // The operator id may be null and is passed to the connection unchanged.
        ticketingConnection.addProductToBasket(buildAddToBasketRequest(basket, product), operatorId) {
            when (it) {
                is OnResponse -> resultAndDataContentParser.parseResultAndDataContent(it.responseBody,
                        onParse = { parsedResult, dataContent ->
                            result.invoke(if (it.httpCode < 400) {
                                // Codes below 400 count as success, e.g. 200 or 399; a data
                                // content that does not parse as a basket becomes a ParsingError,
                                // not a functional error.
                                dataContentParser.parseAddProductToBasketSuccessDataContent(dataContent)?.let { Success(it) }
                                        ?: Failure(ParsingError("Failed to parse basket from data response"))
                            } else {
                                // For 400 and above, e.g. 404 or 500, both the parsed result and
                                // the content are needed to build the error; if neither gives an
                                // error, a ParsingError is reported.
                                dataContentParser.parseAddProductToBasketProductError(parsedResult, dataContent)?.let { FunctionalError(error = it) }
                                        ?: Failure(ParsingError("Failed to parse add product to basket error response"))
                            })
                        },
                        onFailure = { result.invoke(Failure(it)) })
                is OnNetworkError -> result.invoke(Failure(NetworkError(it.message)))
                is OnUnknownError -> result.invoke(Failure(UnknownError(it.message)))
            }
        }
    }
}
