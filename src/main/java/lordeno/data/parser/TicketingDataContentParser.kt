/*
 * Turns the data section of a ticketing response into models or errors. The model methods pass a
 * null dataContent through as null. The error method never returns null and falls back to
 * NotAllowToBuyProductError when the content gives no better answer.
 */
package lordeno.data.parser

import lordeno.response.error.AddProductToBasketError
import lordeno.response.error.NotAllowToBuyProductError
import lordeno.response.error.ProductParameterError
import lordeno.response.json.Result
import lordeno.response.json.basketModelFromDataContent
import lordeno.response.json.toJson
import lordeno.response.model.Basket
import lordeno.response.model.ProfileData
import lordeno.response.model.datablock.DataBlockInfo
import kotlinx.serialization.json.JsonObject

class TicketingDataContentParser {

    fun parseAddProductToBasketSuccessDataContent(
        dataContent: String?
    ): Basket? =
        dataContent?.basketModelFromDataContent()

    /**
     * Picks the error type from the content. A JSON object with an "error" key gives
     * ProductParameterError built from the raw content. Null content, non-object JSON, or an
     * object without that key gives NotAllowToBuyProductError built from result.jsonDataAsString.
     * For example, {"error":"x"} becomes ProductParameterError, while {"code":1} becomes
     * NotAllowToBuyProductError.
     */
    fun parseAddProductToBasketProductError(
        result: Result,
        dataContent: String?
    ): AddProductToBasketError? =
        if (dataContent != null) {
            val json = dataContent.toJson()
            if (json is JsonObject) {
                if (json.containsKey("error")) {
                    ProductParameterError(dataContent)
                } else {
                    NotAllowToBuyProductError(result.jsonDataAsString)
                }
            } else {
                NotAllowToBuyProductError(result.jsonDataAsString)
            }
        } else {
            NotAllowToBuyProductError(result.jsonDataAsString)
        }

    /**
     * Content is wrapped as-is in the model constructor, with no JSON check made here.
     */
    fun parseGetProfileDataContent(
        dataContent: String?
    ): ProfileData? =
        dataContent?.let { ProfileData(it) }

    fun parseGetDataBlockInfoDataContent(
        dataContent: String?
    ): DataBlockInfo? =
        dataContent?.let { DataBlockInfo(it) }
}
